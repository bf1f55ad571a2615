// Stand-in for the Baidu navigation SDK's manager: init always succeeds, navigation opens the app's guide screen.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public class BaiduNaviManager {
	public interface NaviInitListener {
		void onAuthResult(int status, String msg);

		void initStart();

		void initSuccess();

		void initFailed();
	}

	public interface RoutePlanListener {
		void onJumpToNavigator();

		void onRoutePlanFailed();
	}

	private static final BaiduNaviManager sInstance = new BaiduNaviManager();
	private static boolean sInited;

	private BaiduNaviManager() {
	}

	public static BaiduNaviManager getInstance() {
		return sInstance;
	}

	public static boolean isNaviInited() {
		return sInited;
	}

	/**
	 * Ignores every argument but the listener and never calls onAuthResult or initFailed, whereas
	 * the SDK reports authentication and loads its engine before success.
	 */
	public void init(Activity activity, String sdcardRootPath, String appFolderName, NaviInitListener listener,
			BNOuterTTSPlayerCallback ttsCallback) {
		listener.initStart();
		sInited = true;
		listener.initSuccess();
	}

	public void uninit() {
		sInited = false;
	}

	// 不规划路线，直接进入导航界面
	public void launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference, boolean isGPSNav,
			RoutePlanListener listener) {
		listener.onJumpToNavigator();
	}

	// 导航界面：只显示目的地坐标
	public View createGuideView(Context context, BNRoutePlanNode node) {
		TextView view = new TextView(context);
		view.setText("导航至 " + node.getLatitude() + "," + node.getLongitude());
		return view;
	}
}
