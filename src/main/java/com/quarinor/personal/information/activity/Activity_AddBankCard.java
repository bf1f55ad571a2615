/*
 * Collects a cardholder name, card number, card type and reserved phone number, checks them, and
 * posts them with the user_id that the starting intent passed in. onClick sends the add button to
 * addBankCard, which sends a request only when every check passes. The reply comes back through
 * setSuccessRequest as request type 1. A data value of 1 shows the server's info text and closes
 * the screen; any other value shows the info text and keeps the form open for another try.
 */
package com.quarinor.personal.information.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.quarinor.R;
import com.quarinor.base.BaseActivity;
import com.quarinor.url.Url_Info;
import com.quarinor.util.IsBankCard;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加银行卡
 */

public class Activity_AddBankCard extends BaseActivity implements View.OnClickListener {

	private TextView tv_title_left, tv_title_txt, tv_title_right;
	private ImageView image_title_left;
	private EditText ed_Name, ed_Card_Num, ed_Card_Type, ed_PhoneNumber;
	private Button bt_Add;
	private String user_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_bank_card);
		// user_id is read once here and sent unchanged with every add request; it is null if the
		// starting intent carried no such extra.
		user_id = getIntent().getStringExtra("user_id");
		initView();
	}

	private void initView() {
		tv_title_left = (TextView) findViewById(R.id.tv_title_left);
		tv_title_txt = (TextView) findViewById(R.id.tv_title_txt);
		tv_title_right = (TextView) findViewById(R.id.tv_title_right);
		image_title_left = (ImageView) findViewById(R.id.image_title_left);
		ed_Name = (EditText) findViewById(R.id.ed_Name);
		ed_Card_Num = (EditText) findViewById(R.id.ed_Card_Num);
		ed_Card_Type = (EditText) findViewById(R.id.ed_Card_Type);
		ed_PhoneNumber = (EditText) findViewById(R.id.ed_PhoneNumber);
		bt_Add = (Button) findViewById(R.id.bt_Add);
		tv_title_left.setVisibility(View.GONE);
		tv_title_right.setVisibility(View.GONE);
		image_title_left.setVisibility(View.VISIBLE);
		tv_title_txt.setText("添加银行卡");
		image_title_left.setOnClickListener(this);
		bt_Add.setOnClickListener(this);
	}

	@Override
	protected void setSuccessRequest(int type, String response) {
		switch (type) {
		case 1:
			try {
				JSONObject object = new JSONObject(response);
				// Both branches show the server's info message, but only data 1 closes the screen,
				// which lets Activity_BankKa reload its list in onResume.
				if (1 == object.getInt("data")) {
					// 跳转我的银行卡
					showToast(this, object.getString("info"));
					finish();
				} else {
					showToast(this, object.getString("info"));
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
		case R.id.bt_Add:
			addBankCard();
			break;
		default:
			break;
		}
	}

	/**
	 * 添加银行卡
	 */
	private void addBankCard() {
		// Checks run in order and stop at the first failure, so each tap shows at most one toast;
		// IsBankCard checks the card number's format only once all four fields are non-empty.
		if (TextUtils.isEmpty(ed_Name.getText().toString()))
			showToast(this, "请输入姓名");
		else if (TextUtils.isEmpty(ed_Card_Num.getText().toString()))
			showToast(this, "请输入卡号");
		else if (TextUtils.isEmpty(ed_Card_Type.getText().toString()))
			showToast(this, "请输入银行卡类型");
		else if (TextUtils.isEmpty(ed_PhoneNumber.getText().toString()))
			showToast(this, "请输入预留手机号");
		else if (!IsBankCard.checkBankCard(ed_Card_Num.getText().toString()))
			showToast(this, "请输入正确的卡号");
		else {
			Map<String, String> oMap = new HashMap<String, String>();
			oMap.put("user_id", user_id);
			oMap.put("real_name", ed_Name.getText().toString());
			// The card number goes under the key car_num and the typed card type under bank_name,
			// the same names the list screen's entity exposes through getCar_num and getBank_name.
			oMap.put("car_num", ed_Card_Num.getText().toString());
			oMap.put("bank_name", ed_Card_Type.getText().toString());
			oMap.put("mobile", ed_PhoneNumber.getText().toString());
			// Request type 1 here pairs with case 1 in setSuccessRequest.
			postNewRequest(1, Url_Info.AddBankCard, oMap);
		}
	}
}
