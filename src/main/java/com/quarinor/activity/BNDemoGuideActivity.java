/*
 * Shows Baidu's built-in turn-by-turn guidance for a route node handed over by the starting
 * intent; the activity makes no network requests of its own.
 */
package com.quarinor.activity;

import android.os.Bundle;

import com.android.volley.VolleyError;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.quarinor.base.BaseActivity;

/**
 * 内置导航页面
 */
public class BNDemoGuideActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The starting intent must carry a BNRoutePlanNode under
		// Pick_Up_Passengers.ROUTE_PLAN_NODE; the cast assumes that exact type.
		BNRoutePlanNode node = (BNRoutePlanNode) getIntent().getExtras()
				.getSerializable(Pick_Up_Passengers.ROUTE_PLAN_NODE);
		// The whole screen is the guide view that BaiduNaviManager builds for this node, so no
		// layout resource is used.
		setContentView(BaiduNaviManager.getInstance().createGuideView(this, node));
	}

	@Override
	protected void setSuccessRequest(int type, String response) {

	}

	@Override
	protected void setErrorRequest(int type, VolleyError response) {

	}
}
