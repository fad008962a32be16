package com.WelriVex.naturewallpaper.greenwallpaper.background;

/**
 * An ad record in parakram's comma form, under the type name arthritis reads.
 */
public class naman extends parakram {
	public naman(String data){
		super(data);
	}   //naman end
}   //class end
