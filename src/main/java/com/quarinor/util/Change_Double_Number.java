/*
 * Rounds a double to one decimal place: 2.46 becomes 24.6, rounds to 25, and returns 2.5.
 */
package com.quarinor.util;

public class Change_Double_Number {
	public static double getNumber(double number) {
		long result = Math.round(number * 10);
		double num = (double) result / 10;
		return num;
	}
}
