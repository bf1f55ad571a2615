// Stand-in for ShareSDK's entry point: it hands out platforms by name.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	/**
	 * Does nothing here, unlike ShareSDK, which sets the SDK up.
	 */
	public static void initSDK(Context context) {
	}

	public static void registerService(Class<?> service) {
	}

	public static Platform getPlatform(String name) {
		return new Platform(name);
	}
}
