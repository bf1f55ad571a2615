/*
 * Loads the message list from the server when the screen is created and shows it in a ListView
 * through News_CoreList_Adapter. The reply comes back to setSuccessRequest as request type 1 and
 * is parsed with Gson into message only when its data field is 1. The right title text, labelled
 * 清空, empties that list on the device and redraws it; the shown code sends no request for this.
 */
package com.quarinor.personal.information.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.quarinor.R;
import com.quarinor.adapter.News_CoreList_Adapter;
import com.quarinor.base.BaseActivity;
import com.quarinor.entity.Get_newsMessage;
import com.quarinor.url.Url_Info;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息中心
 */

public class Activity_News_Core extends BaseActivity implements View.OnClickListener {

	private TextView tv_title_left, tv_title_txt, tv_title_right;
	private ImageView image_title_left;
	private ListView listView;
	private Gson gson;
	private Get_newsMessage message;
	private News_CoreList_Adapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_core);
		// The list request goes out with an empty parameter map and is posted before initView
		// binds the views.
		postNewRequest(1, Url_Info.News_Core, new HashMap<String, String>());
		initView();
	}

	private void initView() {
		tv_title_left = (TextView) findViewById(R.id.tv_title_left);
		tv_title_txt = (TextView) findViewById(R.id.tv_title_txt);
		tv_title_right = (TextView) findViewById(R.id.tv_title_right);
		image_title_left = (ImageView) findViewById(R.id.image_title_left);
		listView = (ListView) findViewById(R.id.listView);
		tv_title_left.setVisibility(View.GONE);
		tv_title_right.setText("清空");
		image_title_left.setVisibility(View.VISIBLE);
		tv_title_txt.setText("消息中心");
		image_title_left.setOnClickListener(this);
		tv_title_right.setOnClickListener(this);
	}

	@Override
	protected void setSuccessRequest(int type, String response) {
		switch (type) {
		case 1:
			try {
				JSONObject jsonObject = new JSONObject(response);
				// A data value other than 1 leaves the list empty and message null, so the clear
				// button then does nothing.
				if (1 == jsonObject.getInt("data")) {
					gson = new Gson();
					message = gson.fromJson(response, Get_newsMessage.class);
					adapter = new News_CoreList_Adapter(this,
							message.getInfo());
					listView.setAdapter(adapter);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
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
		case R.id.tv_title_right:
			// 清空
			if (message != null && adapter != null) {
				// Emptying the list the adapter was built from and then notifying the adapter
				// clears the rows on screen.
				message.getInfo().clear();
				adapter.notifyDataSetChanged();
			}
			break;
		default:
			break;
		}
	}
}
