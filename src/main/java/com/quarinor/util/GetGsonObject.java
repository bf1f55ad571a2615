/*
 * Hands out one shared Gson, created on the first call and reused afterwards.
 */
package com.quarinor.util;

import com.google.gson.Gson;

public class GetGsonObject {
	private static Gson gson;
	public static Gson getObject(){
		if(gson==null){
			gson = new Gson();
		}
		return gson;
	}

}
