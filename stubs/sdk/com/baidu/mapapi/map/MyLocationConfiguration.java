// Stand-in for the Baidu map SDK's my-location display settings.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
	/**
	 * Only NORMAL here; the SDK enum also has FOLLOWING and COMPASS.
	 */
	public enum LocationMode {
		NORMAL
	}

	private final LocationMode mLocationMode;
	private final boolean mEnableDirection;
	private final BitmapDescriptor mCustomMarker;

	public MyLocationConfiguration(LocationMode locationMode, boolean enableDirection, BitmapDescriptor customMarker) {
		mLocationMode = locationMode;
		mEnableDirection = enableDirection;
		mCustomMarker = customMarker;
	}

	public LocationMode getLocationMode() {
		return mLocationMode;
	}

	public boolean isEnableDirection() {
		return mEnableDirection;
	}

	public BitmapDescriptor getCustomMarker() {
		return mCustomMarker;
	}
}
