// Stand-in for the Baidu map SDK's map: it keeps what the app sets so it can be read back; nothing is drawn.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	// 没有绘制标记，不会回调
	public interface OnMarkerClickListener {
	}

	private LatLng mTarget;
	private float mZoom;
	private boolean mMyLocationEnabled;
	private MyLocationData mMyLocationData;
	private MyLocationConfiguration mMyLocationConfiguration;
	private final List<OverlayOptions> mOverlays = new ArrayList<OverlayOptions>();
	private InfoWindow mInfoWindow;
	private boolean mTrafficEnabled;
	private OnMarkerClickListener mOnMarkerClickListener;

	BaiduMap() {
	}

	public void setMapStatus(MapStatusUpdate update) {
		if (update.target != null) {
			mTarget = update.target;
		}
		if (update.zoom > 0) {
			mZoom = update.zoom;
		}
	}

	// 没有动画，直接设置
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public LatLng getTarget() {
		return mTarget;
	}

	public float getZoom() {
		return mZoom;
	}

	public void setMyLocationEnabled(boolean enabled) {
		mMyLocationEnabled = enabled;
	}

	public boolean isMyLocationEnabled() {
		return mMyLocationEnabled;
	}

	public void setMyLocationData(MyLocationData data) {
		mMyLocationData = data;
	}

	public MyLocationData getMyLocationData() {
		return mMyLocationData;
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		mMyLocationConfiguration = configuration;
	}

	public MyLocationConfiguration getMyLocationConfiguration() {
		return mMyLocationConfiguration;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		mOnMarkerClickListener = listener;
	}

	public OnMarkerClickListener getOnMarkerClickListener() {
		return mOnMarkerClickListener;
	}

	/**
	 * Returns nothing in this stub, unlike the Baidu SDK, whose addOverlay returns the Overlay it
	 * created; here the options are only kept for getOverlays.
	 */
	public void addOverlay(OverlayOptions options) {
		mOverlays.add(options);
	}

	public List<OverlayOptions> getOverlays() {
		return mOverlays;
	}

	public void clear() {
		mOverlays.clear();
	}

	public void showInfoWindow(InfoWindow infoWindow) {
		mInfoWindow = infoWindow;
	}

	public void hideInfoWindow() {
		mInfoWindow = null;
	}

	public InfoWindow getInfoWindow() {
		return mInfoWindow;
	}

	public void setTrafficEnabled(boolean enabled) {
		mTrafficEnabled = enabled;
	}

	public boolean isTrafficEnabled() {
		return mTrafficEnabled;
	}
}
