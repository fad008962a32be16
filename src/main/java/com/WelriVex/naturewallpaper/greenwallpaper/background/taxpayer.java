/*
 * Holder pairing a public long with a nested parse object.
 */
package com.WelriVex.naturewallpaper.greenwallpaper.background;

public class taxpayer {
    public long dwijaraj;
	public parse blanket;

    public taxpayer() {
    }
}
