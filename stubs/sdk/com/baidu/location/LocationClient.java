// Stand-in for the Baidu location SDK's client: it passes the platform's GPS fixes on as BDLocations.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final LocationManager mManager;
	private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
	private LocationClientOption mOption = new LocationClientOption();
	private boolean mStarted;

	private final LocationListener mGpsListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			// Raw GPS coordinates are passed on whatever coor type was set, unlike the Baidu SDK,
			// which converts fixes to the requested type.
			BDLocation bdLocation = new BDLocation(location.getLatitude(), location.getLongitude(), location.getAccuracy());
			for (BDLocationListener listener : mListeners) {
				listener.onReceiveLocation(bdLocation);
			}
		}
	};

	public LocationClient(Context context) {
		mManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		mListeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		mOption = option;
	}

	public boolean isStarted() {
		return mStarted;
	}

	public void start() {
		mManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, mOption.scanSpan, 0, mGpsListener, Looper.getMainLooper());
		mStarted = true;
	}

	public void stop() {
		mManager.removeUpdates(mGpsListener);
		mStarted = false;
	}
}
