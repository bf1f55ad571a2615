/*
 * Lists the user's vouchers passed in as a Get_Voucher argument and shows their summed price. The
 * exchange button sends request 1 with the user id, and a reply whose "data" is 1 empties the list
 * and sets the total to zero.
 */
package com.quarinor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.quarinor.R;
import com.quarinor.adapter.My_Voucher_ListAdapter;
import com.quarinor.base.BaseFragment;
import com.quarinor.entity.Get_Voucher;
import com.quarinor.url.Url_Info;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class My_VoucherFragment extends BaseFragment implements View.OnClickListener {

	private View view;
	private ListView listView;
	private String user_id;
	private My_Voucher_ListAdapter adapter;
	private Get_Voucher message;
	private Button bt_exChange;
	private TextView tx_Price;
	/**
	 * Sum of the voucher prices shown in tx_Price, as an integer.
	 */
	private int price = 0;
	private TextView text;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.my_voucher_fragment, null);
		user_id = getArguments().getString("user_id");
		message = (Get_Voucher) getArguments().getSerializable("message");
		initView();
		return view;
	}

	private void initView() {
		listView = (ListView) view.findViewById(R.id.listView);
		bt_exChange = (Button) view.findViewById(R.id.bt_exChange);
		tx_Price = (TextView) view.findViewById(R.id.tx_Price);
		text = (TextView) view.findViewById(R.id.text);
		// Without a message, the empty hint is shown, the total reads 0 and the exchange button
		// gets no listener, so taps do nothing.
		if(message!=null){
			bt_exChange.setOnClickListener(this);
			adapter = new My_Voucher_ListAdapter(getActivity(), message.getInfo());
			listView.setAdapter(adapter);
			// The sum starts again each time the view is made.
			price = 0;
			for (int i = 0; i < message.getInfo().size(); i++) {
				String strPrice = message.getInfo().get(i).getPrice();
				// Each price must be an integer string, for example "10" and "5" give a total of
				// 15; text such as "9.5" makes parseInt throw.
				int allPrice = Integer.parseInt(strPrice);
				price += allPrice;
			}
			tx_Price.setText(price + "");
		}else{
			text.setVisibility(View.VISIBLE);
			tx_Price.setText("0");
		}
	
	}

	@Override
	protected void setSuccessRequest(int type, String response) {
		switch (type) {
		case 1:
			try {
				JSONObject jsonObject = new JSONObject(response);
				// Only an integer 1 in "data" counts as success. A missing or non-numeric field
				// throws JSONException, so the list is kept.
				if (1 == jsonObject.getInt("data")) {
					showToast(getActivity(), "兑换成功");
					// Empties the list handed to the adapter, then redraws the list view and its
					// total.
					message.getInfo().clear();
					adapter.notifyDataSetChanged();
					price = 0;
					tx_Price.setText(price + "");
				}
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
		case R.id.bt_exChange:
			exChangeBalance();
			break;
		}

	}

	private void exChangeBalance() {
		Map<String, String> oMap = new HashMap<String, String>();
		oMap.put("user_id", user_id);
		postNewRequest(1, Url_Info.ExChange, oMap);
	}
}
