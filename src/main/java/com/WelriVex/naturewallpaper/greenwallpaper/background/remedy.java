package com.WelriVex.naturewallpaper.greenwallpaper.background;

/**
 * Holder for the "pakistan" JSON. The public fields and empty constructor let Gson build and fill it.
 */
public class remedy {
	public String vrishin31,vrishin32,subclass,chase;
	public long employ;

	public remedy() {
	}   //remedy end
}   //class end
