/*
 * Keeps one Volley RequestQueue for the process, built on the first call from the application
 * context so no Activity is held; later calls ignore their context.
 */
package com.quarinor.util;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

//获取RequestQueue的单例
public class GetRequestQueueObject  {
	
	private static RequestQueue queue;
	
	public static RequestQueue GetRequestQueue(Context context){
		
		if (queue == null) {
			queue = Volley.newRequestQueue(context.getApplicationContext());
		}
		
		return queue;
	}

}
