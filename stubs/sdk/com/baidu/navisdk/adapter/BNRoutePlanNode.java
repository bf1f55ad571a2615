// Stand-in for the Baidu navigation SDK's route node: it keeps its latitude and longitude.
package com.baidu.navisdk.adapter;

import java.io.Serializable;

public class BNRoutePlanNode implements Serializable {
	private static final long serialVersionUID = 1L;

	public enum CoordinateType {
		BD09LL
	}

	private final double mLatitude;
	private final double mLongitude;

	/**
	 * Drops the name, description and coordinate type, which the SDK node keeps.
	 */
	public BNRoutePlanNode(double latitude, double longitude, String name, String description, CoordinateType coType) {
		mLatitude = latitude;
		mLongitude = longitude;
	}

	public double getLatitude() {
		return mLatitude;
	}

	public double getLongitude() {
		return mLongitude;
	}
}
