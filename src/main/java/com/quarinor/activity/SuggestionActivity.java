/*
 * Lets the driver type a new destination city and address, then hands both back to the caller
 * through setResult. No request is made; the only output is the result intent, and the back arrow
 * leaves without setting one.
 */
package com.quarinor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.quarinor.R;
import com.quarinor.base.BaseActivity;

/**
 * 修改目的地：输入城市和地址后返回
 */
public class SuggestionActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_title_left, tv_title_txt, tv_title_right;
	private ImageView image_title_left;
	private EditText edit_city;
	private AutoCompleteTextView actv_suggestion;
	private Button bt_queren;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggestion);
		initView();
	}

	private void initView() {
		tv_title_left = (TextView) findViewById(R.id.tv_title_left);
		tv_title_txt = (TextView) findViewById(R.id.tv_title_txt);
		tv_title_right = (TextView) findViewById(R.id.tv_title_right);
		image_title_left = (ImageView) findViewById(R.id.image_title_left);
		// The city box is bound to the view id edit_name.
		edit_city = (EditText) findViewById(R.id.edit_name);
		actv_suggestion = (AutoCompleteTextView) findViewById(R.id.actv_suggestion);
		bt_queren = (Button) findViewById(R.id.bt_queren);
		tv_title_left.setVisibility(View.GONE);
		tv_title_right.setVisibility(View.GONE);
		image_title_left.setVisibility(View.VISIBLE);
		tv_title_txt.setText("修改目的地");
		image_title_left.setOnClickListener(this);
		bt_queren.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_title_left:
			// Leaving here sets no result, so the caller gets RESULT_CANCELED with no data.
			finish();
			break;
		case R.id.bt_queren:
			// Checks city before address and rejects only the exact empty string, so input made
			// only of spaces is returned as is.
			String city = edit_city.getText().toString();
			String address = actv_suggestion.getText().toString();
			if ("".equals(city)) {
				showToast(this, "请输入城市");
			} else if ("".equals(address)) {
				showToast(this, "请输入地址");
			} else {
				// 结果码 1，由接乘客页面读取 city 和 address
				Intent intent = new Intent();
				intent.putExtra("city", city);
				intent.putExtra("address", address);
				setResult(1, intent);
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void setSuccessRequest(int type, String response) {

	}

	@Override
	protected void setErrorRequest(int type, VolleyError response) {

	}
}
