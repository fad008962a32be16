package com.WelriVex.naturewallpaper.greenwallpaper.background;

/**
 * Parses a comma-separated record of at least eight fields. If the checks fail, all numbers stay 0
 * and both strings stay empty.
 */
public class parakram {
	long tarpan,wheaton,expresses,motivate,jairaj,shower;
	String fresno,garisht;
	public parakram(String data){

		// Spaces are removed from each field before use, so " 12 " parses as 12.
		String arr[]=data.split(",");

		if(arr.length>7) {
			// Fields 0–5 are tested as numbers.
			if((isNumeric(arr[0].replace(" ","")))&&(isNumeric(arr[1].replace(" ","")))&&
					(isNumeric(arr[2].replace(" ","")))&&(isNumeric(arr[3].replace(" ","")))&& (isNumeric(arr[4].replace(" ","")))&& (isNumeric(arr[5].replace(" ","")))

			) {
				tarpan = Long.parseLong(arr[0].replace(" ",""));
				wheaton = Long.parseLong(arr[1].replace(" ",""));
				expresses = Long.parseLong(arr[2].replace(" ",""));
				motivate = Long.parseLong(arr[3].replace(" ",""));
				jairaj = Long.parseLong(arr[4].replace(" ",""));
				// After a successful parse jairaj is at least 1, e.g. "-3" becomes 1. The fallback
				// leaves it 0.
				if(jairaj<1) jairaj=1;
				shower = Long.parseLong(arr[5].replace(" ",""));
				fresno = arr[6].replace(" ","").toLowerCase();garisht = arr[7].replace(" ","");
			} else {
				tarpan = 0;
				wheaton = 0;
				expresses = 0;
				motivate = 0;
				jairaj =0;
				shower = 0;
				fresno = "";garisht = "";
			}
		} else {
			tarpan = 0;
			wheaton = 0;
			expresses = 0;
			motivate = 0;
			jairaj =0;
			shower = 0;
			fresno = "";garisht = "";
		}
	}   //parakram end

	public boolean isNumeric(String str) {
		try {
			Long.parseLong(str);
			return true;
		} catch(NumberFormatException e){
			return false;
		}
	}
}   //class end
