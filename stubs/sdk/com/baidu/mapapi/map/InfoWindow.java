// Stand-in for the Baidu map SDK's info window: it carries its image, position and y offset.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
	// 信息窗口不显示，不会回调
	public interface OnInfoWindowClickListener {
	}

	private final BitmapDescriptor mBitmapDescriptor;
	private final LatLng mPosition;
	private final int mYOffset;

	public InfoWindow(BitmapDescriptor bitmapDescriptor, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
		mBitmapDescriptor = bitmapDescriptor;
		mPosition = position;
		mYOffset = yOffset;
	}

	public BitmapDescriptor getBitmapDescriptor() {
		return mBitmapDescriptor;
	}

	public LatLng getPosition() {
		return mPosition;
	}

	public int getYOffset() {
		return mYOffset;
	}
}
