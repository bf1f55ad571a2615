// Stand-in for the Baidu map SDK's initializer: it only remembers that it ran.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
	private static boolean sInitialized;

	public static void initialize(Context context) {
		// Only sets a flag, unlike the Baidu SDK, which also loads its native engine.
		sInitialized = true;
	}

	public static boolean isInitialized() {
		return sInitialized;
	}
}
