// Stand-in for the Baidu map SDK's driving route overlay: no route is drawn.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.search.route.DrivingRouteLine;

public abstract class DrivingRouteOverlay implements BaiduMap.OnMarkerClickListener {

	public DrivingRouteOverlay(BaiduMap baiduMap) {
	}

	public abstract BitmapDescriptor getStartMarker();

	public abstract BitmapDescriptor getTerminalMarker();

	// 不绘制路线
	public void setData(DrivingRouteLine routeLine) {
	}

	public void addToMap() {
	}

	/**
	 * Does nothing; the SDK overlay zooms the map to fit the route.
	 */
	public void zoomToSpan() {
	}
}
