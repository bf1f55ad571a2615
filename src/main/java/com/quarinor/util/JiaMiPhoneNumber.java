/*
 * Masks an 11-character phone number as its first three characters, four asterisks and its last
 * four, e.g. 12345678901 becomes 123****8901; other lengths come back unchanged.
 */
package com.quarinor.util;

public class JiaMiPhoneNumber {
	
	public static String jiaMi(String phoneNumber){
		if(phoneNumber.length() ==11){   //手机号码
			String start = phoneNumber.substring(0, 3);
			String end = phoneNumber.substring(7, 11);
			phoneNumber = start +"****"+ end;
		}
		return phoneNumber;
	}
}
