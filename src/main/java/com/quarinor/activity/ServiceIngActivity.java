/*
 * End-of-trip screen: it shows the start and end addresses taken from the intent and, when a bill
 * was passed, the total fare rounded to whole yuan. Both the back arrow and the finish button
 * simply close it.
 */
package com.quarinor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.quarinor.R;
import com.quarinor.base.BaseActivity;
import com.quarinor.entity.Order_Bill;

/**
 * 订单完成，显示起终点和费用
 */
public class ServiceIngActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_title_left, tv_title_txt, tv_title_right;
	private ImageView image_title_left;
	private TextView start_text, end_text, tx_totalPrice;
	private Button bt_finish;
	private Order_Bill order_Bill;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_payment_info);
		// Read before initView, because initView formats the price from it.
		order_Bill = (Order_Bill) getIntent().getSerializableExtra("order_Bill");
		initView();
	}

	private void initView() {
		tv_title_left = (TextView) findViewById(R.id.tv_title_left);
		tv_title_txt = (TextView) findViewById(R.id.tv_title_txt);
		tv_title_right = (TextView) findViewById(R.id.tv_title_right);
		image_title_left = (ImageView) findViewById(R.id.image_title_left);
		start_text = (TextView) findViewById(R.id.start_text);
		end_text = (TextView) findViewById(R.id.end_text);
		tx_totalPrice = (TextView) findViewById(R.id.tx_totalPrice);
		bt_finish = (Button) findViewById(R.id.finish);
		tv_title_left.setVisibility(View.GONE);
		tv_title_right.setVisibility(View.GONE);
		image_title_left.setVisibility(View.VISIBLE);
		tv_title_txt.setText("行程结束");
		// Missing address extras give null text, which leaves the fields empty.
		start_text.setText(getIntent().getStringExtra("startAddress"));
		end_text.setText(getIntent().getStringExtra("endAddress"));
		// 账单未返回时 order_Bill 为空
		if (order_Bill != null) {
			// total_price is parsed as a double and rounded to the nearest whole number, e.g.
			// "23.5" becomes 24 and shows as "24元"; text that is not a number throws
			// NumberFormatException.
			tx_totalPrice.setText(Math.round(Double.parseDouble(order_Bill.getInfo().getTotal_price())) + "元");
		}
		image_title_left.setOnClickListener(this);
		bt_finish.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Falls through, so the back arrow and the finish button both just close the screen.
		case R.id.image_title_left:
		case R.id.finish:// 返回主页
			finish();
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
