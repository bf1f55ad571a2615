package com.quarinor.util;

import android.view.View;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.MapView;

/**
 * 隐藏地图自带的缩放控件
 */
public class GoneMapView {

	public static void gone(MapView mapView) {
		for (int i = 0; i < mapView.getChildCount(); i++) {
			View child = mapView.getChildAt(i);
			if (child instanceof ZoomControls) {
				child.setVisibility(View.GONE);
			}
		}
	}
}
