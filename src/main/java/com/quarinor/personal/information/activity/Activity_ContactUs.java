/*
 * Shows a static contact page that makes no network requests; tapping the left title text closes
 * it.
 */
package com.quarinor.personal.information.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.quarinor.R;
import com.quarinor.base.BaseActivity;

/**
 * 联系我们
 */

public class Activity_ContactUs extends BaseActivity implements View.OnClickListener {

	private TextView tv_title_left, tv_title_txt, tv_title_right;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact_us);
		initView();
	}

	private void initView() {
		tv_title_left = (TextView) findViewById(R.id.tv_title_left);
		tv_title_txt = (TextView) findViewById(R.id.tv_title_txt);
		tv_title_right = (TextView) findViewById(R.id.tv_title_right);
		tv_title_right.setVisibility(View.GONE);
		tv_title_txt.setText("联系我们");
		// The left title text is the only view with a listener, and onClick finishes the screen
		// for any view, so no id check is needed.
		tv_title_left.setOnClickListener(this);
	}

	@Override
	protected void setSuccessRequest(int type, String response) {

	}

	@Override
	protected void setErrorRequest(int type, VolleyError response) {

	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
