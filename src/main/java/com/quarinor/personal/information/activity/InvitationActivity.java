/*
 * Invitation screen that loads a registration web page in a WebView, with the driver's user_id put
 * into the Url_Info.Carer_H5Register template. The only native control is the back arrow, which
 * closes the screen.
 */
package com.quarinor.personal.information.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.quarinor.R;
import com.quarinor.base.BaseActivity;
import com.quarinor.url.Url_Info;

/**
 * 邀请司机注册
 */
public class InvitationActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_title_left, tv_title_txt, tv_title_right;
	private ImageView image_title_left;
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must run before the page loads, since it assigns webView; the intent must carry
		// a user_id extra, because replace throws NullPointerException on null.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invitation_activity);
		initView();
		// %@ 替换为司机id
		webView.loadUrl(Url_Info.Carer_H5Register.replace("%@", getIntent().getStringExtra("user_id")));
	}

	private void initView() {
		tv_title_left = (TextView) findViewById(R.id.tv_title_left);
		tv_title_txt = (TextView) findViewById(R.id.tv_title_txt);
		tv_title_right = (TextView) findViewById(R.id.tv_title_right);
		image_title_left = (ImageView) findViewById(R.id.image_title_left);
		webView = (WebView) findViewById(R.id.webView);
		tv_title_left.setVisibility(View.GONE);
		tv_title_right.setVisibility(View.GONE);
		image_title_left.setVisibility(View.VISIBLE);
		tv_title_txt.setText("邀请");
		image_title_left.setOnClickListener(this);
		// JavaScript is turned on for the loaded page.
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
		// an external browser.
		webView.setWebViewClient(new WebViewClient());
	}

	/**
	 * No Volley requests are made here, so both callbacks are empty.
	 */
	@Override
	protected void setSuccessRequest(int type, String response) {

	}

	@Override
	protected void setErrorRequest(int type, VolleyError response) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_title_left:
			finish();
			break;
		default:
			break;
		}
	}
}
