/*
 * Shows the user's wallet balance and a list of account entries, and lets the user ask for a
 * withdrawal. The creator passes the user id and a GetAccountMessage, whose info list fills the
 * list view, while the balance itself is fetched as request 1. The withdrawal dialog's bank label
 * opens a card picker whose result fills the bank fields. The confirm button then sends them with
 * the amount as request 2, and the server's reply is shown as a toast.
 */
package com.quarinor.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.quarinor.R;
import com.quarinor.adapter.My_BalanceListAdapter;
import com.quarinor.base.BaseFragment;
import com.quarinor.entity.GetAccountMessage;
import com.quarinor.personal.information.activity.Activity_BankKa;
import com.quarinor.url.Url_Info;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class My_BalanceFragment extends BaseFragment implements
		View.OnClickListener {

	private View view;
	private TextView tx_tixian;
	private String user_id;
	/**
	 * These four bank fields are filled only by onActivityResult. Before a card is picked they are
	 * null, and they keep the last pick across dialogs.
	 */
	private String real_name;
	private String bank_name;
	private String car_num;
	private String mobile;
	private My_BalanceListAdapter adapter;
	private ListView listView;
	private GetAccountMessage message;
	/**
	 * Belongs to the most recently opened dialog, since each tap on tx_tixian inflates a new
	 * layout and reassigns it.
	 */
	private TextView text_select_bank;
	private TextView tx_Price;
	private String userMoney;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.my_balance_fragment, null);
		user_id = getArguments().getString("user_id");
		// The "message" argument must be present, because initView reads its info list straight
		// away.
		message = (GetAccountMessage) getArguments().getSerializable("message");
		initView();
		getUserMoney();
		return view;
	}

	private void initView() {
		tx_tixian = (TextView) view.findViewById(R.id.tx_tixian);
		tx_Price = (TextView) view.findViewById(R.id.tx_Price);
		listView = (ListView) view.findViewById(R.id.listView);
		adapter = new My_BalanceListAdapter(getActivity(), message.getInfo());
		listView.setAdapter(adapter);
		tx_tixian.setOnClickListener(this);
	}

	private void getUserMoney() {
		Map<String, String> oMap = new HashMap<String, String>();
		oMap.put("user_id", user_id);
		// Fixed values sent with every balance query: type "4" and group_id "3".
		oMap.put("type", "4");
		oMap.put("group_id", "3");
		postNewRequest2(1, Url_Info.UserWallet, oMap);
	}

	@Override
	protected void setSuccessRequest(int type, String response) {
		switch (type) {
		case 1:
			try {
				JSONObject jsonObject = new JSONObject(response);
				// Any other result leaves the balance text as laid out.
				if ("1".equals(jsonObject.getString("result"))) {
					userMoney = jsonObject.getString("money");
					tx_Price.setText(userMoney);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 2:
			try {
				JSONObject jsonObject = new JSONObject(response);
				showToast(getActivity(), jsonObject.getString("info"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}

	}

	@Override
	protected void setErrorRequest(int type, VolleyError response) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the dialog's bank label reaches this case, because this fragment is set as its
		// listener when the dialog is built.
		case R.id.text_select_bank:
			Intent intent = new Intent(getActivity(), Activity_BankKa.class);
			intent.putExtra("user_id", user_id);
			// Request code 1 is the one onActivityResult checks for.
			startActivityForResult(intent, 1);
			break;
		case R.id.tx_tixian:
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.layout_withdrawals, null);
			final EditText editText = (EditText) view
					.findViewById(R.id.ed_money);
			text_select_bank = (TextView) view
					.findViewById(R.id.text_select_bank);
			builder.setTitle("提现");
			builder.setView(view);
			// Back and outside taps cannot close the dialog, so only its two buttons end it.
			builder.setCancelable(false);
			text_select_bank.setOnClickListener(this);
			builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					// An empty amount sends nothing, and the dialog still closes as the button is
					// pressed.
					if (!TextUtils.isEmpty(editText.getText().toString())) {
						tiXian(editText.getText().toString());
					}
				}
			});
			builder.setNegativeButton("取消", null);
			builder.show();
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the request code and the picker's result code must be 1, otherwise the bank fields
		// and label are left unchanged.
		if (requestCode == 1 && resultCode == 1) {
			real_name = data.getExtras().getString("real_name");
			car_num = data.getExtras().getString("car_num");
			bank_name = data.getExtras().getString("bank_name");
			mobile = data.getExtras().getString("mobile");
			text_select_bank.setText(bank_name + "(尾号为" + getFourNumber(car_num)
					+ ")");
		}
	}

	// last four digits of the card number
	private String getFourNumber(String num) {
		// For example, "6222021234567890" gives "7890", while "123" is returned whole because it
		// has four or fewer characters.
		return num.length() > 4 ? num.substring(num.length() - 4) : num;
	}

	private void tiXian(String money) {
		Map<String, String> oMap = new HashMap<String, String>();
		oMap.put("user_id", user_id);
		oMap.put("money", money);
		oMap.put("bank_name", bank_name);
		oMap.put("bank_account", car_num);
		oMap.put("bank_user", real_name);
		// Request type 2; case 2 of setSuccessRequest shows the server's "info" text, whatever the
		// outcome.
		postNewRequest(2, Url_Info.tiXian, oMap);
	}

}
