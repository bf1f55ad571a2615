// Stand-in for the Baidu search SDK's route planning, an online service: every search answers "not found".
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Unlike Baidu's online route planning, every driving search here ignores its options and posts a
 * not-found result on the main looper.
 */
public class RoutePlanSearch {
	private OnGetRoutePlanResultListener mListener;

	private RoutePlanSearch() {
	}

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		mListener = listener;
	}

	public void drivingSearch(DrivingRoutePlanOption option) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				DrivingRouteResult result = new DrivingRouteResult();
				result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
				mListener.onGetDrivingRouteResult(result);
			}
		});
	}
}
