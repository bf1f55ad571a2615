/*
 * Reads the current hour from the device's default calendar and time zone: isNeight is true for
 * hours 23 through 5, and isHigh for 7 through 10 and 17 through 19.
 */
package com.quarinor.util;

import java.util.Calendar;

public class GetTime {
	
	public static int getHour() {
		Calendar calendar = Calendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		return hour;
	}

	public static boolean isNeight() {
		int hour = getHour();
		if(hour == 23 ||
			hour == 0 ||
			hour == 1 ||
			hour == 2 ||
			hour == 3 ||
			hour == 4 ||
			hour == 5){
			return true;
		}
		return false;
	}

	public static boolean isHigh() {
		int hour = getHour();
		if(hour == 7 ||
				hour == 8 ||
				hour == 9 ||
				hour == 10 ||
				hour == 17 ||
				hour == 18 ||
				hour == 19){
				return true;
			}
			return false;
	}

}
