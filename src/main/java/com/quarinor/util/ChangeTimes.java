/*
 * Turns a Unix time in seconds, given as a decimal string, into a yyyy-MM-dd HH:mm:ss string in
 * the default time zone.
 */
package com.quarinor.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ChangeTimes {

	public static String chuangTime(String startTime) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Throws NumberFormatException for null or non-numeric input; "60" formats as 1970-01-01
		// 00:01:00 in UTC.
		long i = Long.parseLong(startTime);
		String time = sdf.format(new Date(i*1000));
		return time;

	}

}
