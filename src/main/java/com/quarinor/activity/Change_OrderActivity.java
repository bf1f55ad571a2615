/*
 * Shows a trip's fare breakdown and lets the driver confirm it. onCreate takes the route and trip
 * details from the intent and asks for the bill with type 2; the response is parsed into
 * order_Bill and its amounts are rounded into the text views. go_adress asks for confirmation and
 * posts route status "5" as type 1; success forwards the addresses, phone, route id and stored
 * bill to ServiceIngActivity and closes this screen. order_Bill is the state the two requests
 * share: confirming is refused until it has loaded.
 */
package com.quarinor.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.quarinor.R;
import com.quarinor.base.BaseActivity;
import com.quarinor.entity.Order_Bill;
import com.quarinor.url.Url_Info;

import java.util.HashMap;
import java.util.Map;

public class Change_OrderActivity extends BaseActivity implements OnClickListener {

	private TextView  tv_title_right, tv_title_left, tv_title_txt,
			all_price,tx_distance,start_price,distance_price,disu_time,disu_price,night_price,long_price;
	private ImageView image_title_left;
	private Order_Bill order_Bill;
	/**
	 * Taken from the incoming intent to pass on to ServiceIngActivity; route_id also keys both
	 * requests.
	 */
	private String startAddress,endAddress,mobile_phone,route_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_change_orders);
		mobile_phone=getIntent().getStringExtra("mobile_phone");
		startAddress=getIntent().getStringExtra("startAddress");
		endAddress=getIntent().getStringExtra("endAddress");
		route_id=getIntent().getStringExtra("route_id");
		initView();
		// Comes after initView because the bill response writes into the views initView looks up.
		getOrderPrice();
	}

	// 获取订单费用
	private void getOrderPrice() {
		Map<String, String> oMap = new HashMap<>();
		oMap.put("route_id", route_id);
		// Type 2 selects the bill branch of setSuccessRequest and the only toast in
		// setErrorRequest.
		postNewRequest2(2, Url_Info.Order_Bill, oMap);
	}
	private void initView() {
		tv_title_right = (TextView) findViewById(R.id.tv_title_right);
		tv_title_left = (TextView) findViewById(R.id.tv_title_left);
		tv_title_txt = (TextView) findViewById(R.id.tv_title_txt);
		all_price = (TextView) findViewById(R.id.all_price);
		tx_distance = (TextView) findViewById(R.id.tx_distance);
		start_price = (TextView) findViewById(R.id.start_price);// 起步价
		distance_price = (TextView) findViewById(R.id.distance_price);// 路程价
		disu_time = (TextView) findViewById(R.id.disu_time);
		disu_price = (TextView) findViewById(R.id.disu_price);
		night_price = (TextView) findViewById(R.id.night_price);
		long_price = (TextView) findViewById(R.id.long_price);


		image_title_left = (ImageView) findViewById(R.id.image_title_left);

		tv_title_txt.setText("修改账单");
		tv_title_right.setText("清除修改");
		tv_title_left.setVisibility(View.GONE);
		image_title_left.setVisibility(View.VISIBLE);
		// Only the back image gets a listener, and it closes the screen without confirming.
		image_title_left.setOnClickListener(this);

	}

	// 确认费用，提交订单状态 5
	public void go_adress(View v) {
		// Without the bill there is no fare to confirm, so it is asked for again.
		if (order_Bill == null) {
			showToast(this, "账单未加载，请稍后再试");
			getOrderPrice();
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(Change_OrderActivity.this);
		builder.setIcon(R.drawable.appoint);
		View view = LayoutInflater.from(Change_OrderActivity.this).inflate(R.layout.dialog_layout, null);
		TextView two = (TextView) view.findViewById(R.id.two);
		TextView three = (TextView) view.findViewById(R.id.three);
		two.setText("请您确认费用无误，并且提示乘客先付款后下车");
		// INVISIBLE rather than GONE keeps the third line's space in the dialog.
		three.setVisibility(View.INVISIBLE);
		builder.setView(view);
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Map<String, String> oMap = new HashMap<>();
				oMap.put("route_id", route_id);
				// The request carries only the route id and status 5; the confirmed amounts are
				// not sent back.
				oMap.put("route_status", "5");
				postNewRequest2(1, Url_Info.OnTheCar, oMap);
			}
		});
		builder.setNegativeButton("取消", null);
		builder.show();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_title_left:
			finish();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	

	@Override
	protected void setSuccessRequest(int type, String response) {
		switch (type) {
		case 1:// 费用确认后进入服务页面
			// Reached only after confirmation, which go_adress allows once order_Bill is set, so
			// the bill passed on is the loaded one.
			Intent  ggg=new Intent(Change_OrderActivity.this,ServiceIngActivity.class);
			ggg.putExtra("startAddress", startAddress);
			ggg.putExtra("endAddress", endAddress);
			ggg.putExtra("mobile_phone", mobile_phone);
			// The bill the type 2 response stored; confirming waits for it.
			ggg.putExtra("order_Bill", order_Bill);
			ggg.putExtra("route_id", route_id);
			startActivity(ggg);
			finish();
			break;
		case 2:
			Gson gson2222 = new Gson();
			// Storing the parsed bill is what lets go_adress proceed; a reload after an earlier
			// failure simply overwrites it.
			order_Bill= gson2222.fromJson(response, Order_Bill.class);
			// The amounts arrive as strings, and Double.parseDouble throws on a null or
			// non-numeric value.
			double total_price = Double.parseDouble(order_Bill.getInfo().getTotal_price());
			String start_price2 = order_Bill.getInfo().getStart_price();
			double mileage = Double.parseDouble(order_Bill.getInfo().getMileage());
			double mileage_priceS = Double.parseDouble(order_Bill.getInfo().getMileage_price());
			String low_time = order_Bill.getInfo().getLow_time();
			double low_priceS = Double.parseDouble(order_Bill.getInfo().getLow_price());
			double night_priceS = Double.parseDouble(order_Bill.getInfo().getNight_price());
			double far_priceS = Double.parseDouble(order_Bill.getInfo().getFar_price());
			

			double low_time2 = Double.parseDouble(low_time);
			// Math.round shows whole numbers: a total of "36.4" shows 36 and "36.5" shows 37;
			// start_price alone is shown exactly as received.
			all_price.setText(Math.round(total_price) + "");
			start_price.setText(start_price2);
			tx_distance.setText(Math.round(mileage)+"");
			distance_price.setText(Math.round(mileage_priceS) + "");
			// low_time is divided by 60 before rounding, so "150" gives 2.5 and shows 3.
			disu_time.setText((Math.round(low_time2/60))+"");
			disu_price.setText((Math.round(low_priceS))+"");
			night_price.setText(Math.round(night_priceS) + "");
			long_price.setText((Math.round(far_priceS))+"");


			break;

		default:
			break;
		}
	}

	/**
	 * A failed bill is told, and confirming asks for it again. A failed confirmation leaves the
	 * screen as it is.
	 */
	@Override
	protected void setErrorRequest(int type, VolleyError response) {
		if (type == 2) {
			showToast(this, "账单加载失败");
		}
	}

}
