/*
 * Downloads and decodes an image from a URL, blocking the caller until done, so it belongs off the
 * main thread; any failure is printed and null is returned.
 */
package com.quarinor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;

public class SetAllImageView {
	public static Bitmap setImage(String imageUrl) {
		Bitmap stockIcon = null;
		try {
			URL url = new URL(imageUrl);
			InputStream in = url.openStream();
			stockIcon = BitmapFactory.decodeStream(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return stockIcon;
	}
}
