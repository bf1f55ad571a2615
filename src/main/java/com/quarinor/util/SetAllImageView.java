package com.quarinor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.net.URL;

public class SetAllImageView {
	public static Bitmap setImage(String imageUrl) {
		Bitmap stockIcon = null;
		try {
			URL url = new URL(imageUrl);
			stockIcon = BitmapFactory.decodeStream(url
					.openStream());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return stockIcon;
	}
}
