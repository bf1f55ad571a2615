package com.quarinor.util;

import android.graphics.Bitmap;

/**
 * 压缩图片：长边不超过480像素
 */
public class ImageYaSuo {

	private static final int MAX_SIZE = 480;

	public Bitmap yaSuo(Bitmap bitmap) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int max = Math.max(width, height);
		if (max <= MAX_SIZE) {
			return bitmap;
		}
		float scale = (float) MAX_SIZE / max;
		return Bitmap.createScaledBitmap(bitmap, Math.round(width * scale), Math.round(height * scale), true);
	}
}
