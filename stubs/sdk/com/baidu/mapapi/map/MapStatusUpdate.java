// Stand-in for the Baidu map SDK's map status change: a new centre, a new zoom level, or both.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
	// target 为 null、zoom 为 0 表示不变
	final LatLng target;
	final float zoom;

	MapStatusUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
