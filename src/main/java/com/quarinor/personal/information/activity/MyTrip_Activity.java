package com.quarinor.personal.information.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.quarinor.R;
import com.quarinor.base.BaseActivity;
import com.quarinor.entity.OrdersMessage;
import com.quarinor.url.Url_Info;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的行程
 */
public class MyTrip_Activity extends BaseActivity implements View.OnClickListener {

	private TextView tv_title_left, tv_title_txt, tv_title_right;
	private ImageView image_title_left;
	private TextView tx_allDistance, tx_allNumber, tx_all_Carbon_Emission;
	private ListView lv_my_trips;
	private Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mytrip_activity);
		context = this;
		initView();
		getMyTrips();
	}

	private void initView() {
		tv_title_left = (TextView) findViewById(R.id.tv_title_left);
		tv_title_txt = (TextView) findViewById(R.id.tv_title_txt);
		tv_title_right = (TextView) findViewById(R.id.tv_title_right);
		image_title_left = (ImageView) findViewById(R.id.image_title_left);
		tx_allDistance = (TextView) findViewById(R.id.tx_allDistance);
		tx_allNumber = (TextView) findViewById(R.id.tx_allNumber);
		tx_all_Carbon_Emission = (TextView) findViewById(R.id.tx_all_Carbon_Emission);
		lv_my_trips = (ListView) findViewById(R.id.lv_my_trips);
		tv_title_left.setVisibility(View.GONE);
		tv_title_right.setVisibility(View.GONE);
		image_title_left.setVisibility(View.VISIBLE);
		tv_title_txt.setText("我的行程");
		image_title_left.setOnClickListener(this);
	}

	// 获取行程
	private void getMyTrips() {
		Map<String, String> oMap = new HashMap<String, String>();
		oMap.put("user_id", getSharedPreferences("person", MODE_PRIVATE).getString("user_id", null));
		postNewRequest(1, Url_Info.MyTrips, oMap);
	}

	@Override
	protected void setSuccessRequest(int type, String response) {
		OrdersMessage message = new Gson().fromJson(response, OrdersMessage.class);
		if (message.getStatus() == 1) {
			tx_allDistance.setText(message.getDistance() + "公里");
			tx_allNumber.setText(message.getNum() + "次");
			tx_all_Carbon_Emission.setText(message.getCarbon_emission() + "kg");
			lv_my_trips.setAdapter(new TripAdapter(message.getInfo().getDetaile()));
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
		default:
			break;
		}
	}

	// 行程列表
	private class TripAdapter extends BaseAdapter {
		private List<OrdersMessage.Detaile> list;

		public TripAdapter(List<OrdersMessage.Detaile> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.mytrip_list_item, parent, false);
			}
			OrdersMessage.Detaile trip = list.get(position);
			((TextView) convertView.findViewById(R.id.tx_start_address)).setText(trip.getOrigin_name());
			((TextView) convertView.findViewById(R.id.tx_end_address)).setText(trip.getEnd_name());
			((TextView) convertView.findViewById(R.id.tx_Distance)).setText(trip.getMileage() + "公里");
			((TextView) convertView.findViewById(R.id.tx_carbon_emission)).setText(trip.getCarbon_emission() + "kg");
			return convertView;
		}
	}
}
