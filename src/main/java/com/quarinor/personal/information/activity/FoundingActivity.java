/*
 * Shows a static discovery page titled 发现, with only a back image in the title bar. It sends no
 * requests, so both request callbacks are left empty.
 */
package com.quarinor.personal.information.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.quarinor.R;
import com.quarinor.base.BaseActivity;

public class FoundingActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_title_left, tv_title_txt, tv_title_right;
	private ImageView image_title_left;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.founding_activity);
		initView();
	}

	private void initView() {
		tv_title_left = (TextView) findViewById(R.id.tv_title_left);
		tv_title_txt = (TextView) findViewById(R.id.tv_title_txt);
		tv_title_right = (TextView) findViewById(R.id.tv_title_right);
		image_title_left = (ImageView) findViewById(R.id.image_title_left);
		tv_title_left.setVisibility(View.GONE);
		tv_title_right.setVisibility(View.GONE);
		image_title_left.setVisibility(View.VISIBLE);
		tv_title_txt.setText("发现");
		image_title_left.setOnClickListener(this);
	}

	@Override
	protected void setSuccessRequest(int type, String response) {

	}

	@Override
	protected void setErrorRequest(int type, VolleyError response) {

	}

	@Override
	public void onClick(View v) {
		// Only the back image is registered with this listener, so the switch has one real case;
		// any other view id falls to default and does nothing.
		switch (v.getId()) {
		case R.id.image_title_left:
			finish();
			break;
		default:
			break;
		}

	}

}
