// Stand-in for the Baidu search SDK's geocoder, an online service: every search answers "not found".
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
	private OnGetGeoCoderResultListener mListener;

	private GeoCoder() {
	}

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		mListener = listener;
	}

	public void geocode(GeoCodeOption option) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				GeoCodeResult result = new GeoCodeResult();
				result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
				mListener.onGetGeoCodeResult(result);
			}
		});
	}
}
