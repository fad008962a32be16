/*
 * Stand-in for Facebook Audience Network, which no registry here serves: no network and no ad is
 * drawn. Only the members this app calls.
 */
package com.facebook.ads;

public interface Ad {
}
