// Stand-in for the Baidu map SDK's my-location data: latitude, longitude and accuracy.
package com.baidu.mapapi.map;

public class MyLocationData {
	private final double mLatitude;
	private final double mLongitude;
	private final float mAccuracy;

	private MyLocationData(Builder builder) {
		mLatitude = builder.mLatitude;
		mLongitude = builder.mLongitude;
		mAccuracy = builder.mAccuracy;
	}

	public double getLatitude() {
		return mLatitude;
	}

	public double getLongitude() {
		return mLongitude;
	}

	public float getAccuracy() {
		return mAccuracy;
	}

	/**
	 * Keeps only accuracy and position; the SDK builder also takes direction and speed.
	 */
	public static class Builder {
		private double mLatitude;
		private double mLongitude;
		private float mAccuracy;

		public Builder accuracy(float accuracy) {
			mAccuracy = accuracy;
			return this;
		}

		public Builder latitude(double latitude) {
			mLatitude = latitude;
			return this;
		}

		public Builder longitude(double longitude) {
			mLongitude = longitude;
			return this;
		}

		public MyLocationData build() {
			return new MyLocationData(this);
		}
	}
}
