/*
 * Parses one comma-separated settings line into six long counters, a network name and an ad unit
 * id. All fields come from the text only when there are at least eight parts and each of the first
 * six parses as a long once spaces are removed. In every other case the counters are 0 and the
 * strings are empty.
 */
package com.WelriVex.naturewallpaper.greenwallpaper.background;

public class parakram {
	long maxDailyShows,countdownSeconds,maxDailyClicks,skipRequests,showEvery,storiesLimit;
	String network,adUnitId;
	public parakram(String data){

		// Example: "3, 10,2,0,-3,5, Net ,u1" gives 3, 10, 2, 0, showEvery 1, 5, network "net" and
		// adUnitId "u1".
		String arr[]=data.split(",");

		// Parts beyond index 7 are ignored.
		if(arr.length>7) {
			// Fields 0–5 are tested as numbers.
			if((isNumeric(arr[0].replace(" ","")))&&(isNumeric(arr[1].replace(" ","")))&&
					(isNumeric(arr[2].replace(" ","")))&&(isNumeric(arr[3].replace(" ","")))&& (isNumeric(arr[4].replace(" ","")))&& (isNumeric(arr[5].replace(" ","")))

			) {
				maxDailyShows = Long.parseLong(arr[0].replace(" ",""));
				countdownSeconds = Long.parseLong(arr[1].replace(" ",""));
				maxDailyClicks = Long.parseLong(arr[2].replace(" ",""));
				skipRequests = Long.parseLong(arr[3].replace(" ",""));
				showEvery = Long.parseLong(arr[4].replace(" ",""));
				// After a successful parse showEvery is at least 1, e.g. "-3" becomes 1. The fallback
				// leaves it 0.
				if(showEvery<1) showEvery=1;
				storiesLimit = Long.parseLong(arr[5].replace(" ",""));
				network = arr[6].replace(" ","").toLowerCase();adUnitId = arr[7].replace(" ","");
			} else {
				maxDailyShows = 0;
				countdownSeconds = 0;
				maxDailyClicks = 0;
				skipRequests = 0;
				showEvery =0;
				storiesLimit = 0;
				network = "";adUnitId = "";
			}
		} else {
			maxDailyShows = 0;
			countdownSeconds = 0;
			maxDailyClicks = 0;
			skipRequests = 0;
			showEvery =0;
			storiesLimit = 0;
			network = "";adUnitId = "";
		}
	}   //parakram end

	/**
	 * True for an optional sign followed by digits within long range. Empty, decimal, spaced or
	 * overflowing text gives false.
	 */
	public boolean isNumeric(String str) {
		try {
			Long.parseLong(str);
			return true;
		} catch(NumberFormatException e){
			return false;
		}
	}
}   //class end
