package com.WelriVex.naturewallpaper.greenwallpaper.background;

/**
 * An ad record in parakram's comma form, under the names arthritis reads.
 */
public class naman {
	long poems,reptiles,alter,composers,deaths,wolfgang;
	String nikhil,licensee;
	public naman(String data){
		parakram record=new parakram(data);
		poems=record.tarpan;
		reptiles=record.wheaton;
		alter=record.expresses;
		composers=record.motivate;
		deaths=record.jairaj;
		wolfgang=record.shower;
		nikhil=record.fresno;
		licensee=record.garisht;
	}   //naman end
}   //class end
