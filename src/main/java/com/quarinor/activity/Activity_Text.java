/*
 * Shows one of two fixed text pages, chosen by the int extra "type": 1 puts up the service
 * agreement title and text, 2 the about-us title and text. initView must run after setContentView
 * because it looks up the layout's views, and the back image closes the screen.
 */
package com.quarinor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinor.R;

/**
 * 
 * 条约页面 关于我们
 * 
 */
public class Activity_Text extends Activity {

	private int type;// 页面类型 1 条约 2关于我们
	private TextView text;
	private TextView tv_title_left, tv_title_right, tv_title_txt;
	private ImageView image_title_left;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_text);
		// A missing extra gives 0, which matches no case in the switch, so the title and body keep
		// the layout's own text.
		type = getIntent().getIntExtra("type", 0);
		initView();
	}

	private void initView() {
		text = (TextView) findViewById(R.id.text);
		tv_title_left = (TextView) findViewById(R.id.tv_title_left);
		tv_title_right = (TextView) findViewById(R.id.tv_title_right);
		image_title_left = (ImageView) findViewById(R.id.image_title_left);
		tv_title_txt = (TextView) findViewById(R.id.tv_title_txt);

		// Both title texts are hidden and only the back image shows, whatever the type.
		tv_title_left.setVisibility(View.GONE);
		tv_title_right.setVisibility(View.GONE);
		image_title_left.setVisibility(View.VISIBLE);
		switch (type) {
		case 1:
			tv_title_txt.setText("码尚通企业服务协议");
			text.setText(R.string.zerenyuedingText);
			break;
		case 2:
			tv_title_txt.setText("关于我们");
			text.setText(R.string.guanyuwomen);
			break;

		}

		image_title_left.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
