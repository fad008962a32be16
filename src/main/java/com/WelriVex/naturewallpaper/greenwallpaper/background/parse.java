/*
 * Plain holder for the "mega" JSON read with Gson. Keys absent from the JSON leave fields null or
 * zero.
 */
package com.WelriVex.naturewallpaper.greenwallpaper.background;

public class parse {
	public long barber,devkumar,disney,hesitate,therapists;
	public String airfare,gathered,shui,wilmington, boarding11,boarding12,boarding13,boarding14,boarding15,boarding16,
			boarding21,boarding22,boarding23,boarding24,boarding25,boarding26,
			boarding31,boarding32,boarding33,boarding34,boarding35,boarding36;


	public parse() {
	}   //parse end
}   //class end
