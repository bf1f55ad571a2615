// Stand-in for the Baidu map SDK's marker image: it carries the drawable id or the view it was made from.
package com.baidu.mapapi.map;

import android.view.View;

public class BitmapDescriptor {
	private final int mResourceId;
	private final View mView;

	BitmapDescriptor(int resourceId, View view) {
		mResourceId = resourceId;
		mView = view;
	}

	public int getResourceId() {
		return mResourceId;
	}

	public View getView() {
		return mView;
	}
}
