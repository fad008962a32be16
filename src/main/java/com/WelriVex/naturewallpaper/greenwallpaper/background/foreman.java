package com.WelriVex.naturewallpaper.greenwallpaper.background;

/**
 * Holds a remedy in mentors together with a long value, subhan.
 */
public class foreman {
    public remedy mentors;
    public long subhan;
}
