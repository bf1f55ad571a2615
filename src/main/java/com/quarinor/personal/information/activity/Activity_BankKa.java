/*
 * Shows the user's bank cards, lets a card be deleted, opens the add-card screen and hands a
 * tapped card back to the caller. onResume posts the list request each time the screen comes
 * forward, so a card added in Activity_AddBankCard appears on return. setSuccessRequest parses the
 * reply with Gson into message and builds a BankListAdapter over its info list. Each row's delete
 * goes through its own xUtils HTTP call, which on success removes the row from the adapter's list
 * and redraws. Tapping a row puts that card's fields in a result intent with code 1 and finishes.
 */
package com.quarinor.personal.information.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.quarinor.R;
import com.quarinor.base.BaseActivity;
import com.quarinor.entity.BankaCardMessage;
import com.quarinor.url.Url_Info;
import com.quarinor.util.GetGsonObject;
import com.quarinor.view.QQListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的银行卡
 */

public class Activity_BankKa extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {

	private TextView tv_title_left, tv_title_txt, tv_title_right;
	private ImageView image_title_left;
	private QQListView qqlistView;
	private ImageButton imageButton;
	private String user_id;
	/**
	 * message holds the last parsed list reply; onItemClick reads card fields from it by position.
	 */
	private BankaCardMessage message;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_ka);
		user_id = getIntent().getStringExtra("user_id");
		initView();
	}

	private void initView() {
		tv_title_left = (TextView) findViewById(R.id.tv_title_left);
		tv_title_txt = (TextView) findViewById(R.id.tv_title_txt);
		tv_title_right = (TextView) findViewById(R.id.tv_title_right);
		image_title_left = (ImageView) findViewById(R.id.image_title_left);
		qqlistView=(QQListView) findViewById(R.id.qqListView);
		imageButton=(ImageButton) findViewById(R.id.imageButton);
		tv_title_left.setVisibility(View.GONE);
		tv_title_right.setVisibility(View.GONE);
		image_title_left.setVisibility(View.VISIBLE);
		tv_title_txt.setText("我的银行卡");
		image_title_left.setOnClickListener(this);
		imageButton.setOnClickListener(this);
	}
	
	/**
	 * 获取银行卡信息
	 */
	private void getBankCardMessage() {
		Map<String, String> oMap=new HashMap<String, String>();
		oMap.put("user_id", user_id);
		// Request type 1 is the only case that setSuccessRequest handles.
		postNewRequest(1, Url_Info.SelectBankCard, oMap);
	}

	@SuppressLint("NewApi")
	@Override
	protected void setSuccessRequest(int type, String response) {
		switch (type) {
		case 1:
			try {
				JSONObject object=new JSONObject(response);
				// Only a data value of 1 rebuilds the list; any other value leaves the previous
				// adapter, if there is one, in place and shows no message.
				if (1==object.getInt("data")) {
					Gson gson=GetGsonObject.getObject();
					message=gson.fromJson(response, BankaCardMessage.class);
					BankListAdapter adapter=new BankListAdapter(this, message.getInfo());
					qqlistView.setAdapter(adapter);
					// The item listener is registered only after message is assigned, so
					// onItemClick never runs with a null message.
					qqlistView.setOnItemClickListener(this);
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
		case R.id.imageButton:
			// The current user_id is passed on so the add screen can send it with the new card.
			Intent intent=new Intent(Activity_BankKa.this,Activity_AddBankCard.class);
			intent.putExtra("user_id", user_id);
			startActivity(intent);
			break;
		default:
			break;
		}	
	}
	/**
	 * 获取卡的尾号四位
	 */
	private String getFourNumber(String num) {
		// Numbers shorter than four characters come back whole; otherwise only the last four are
		// kept, so "6222021234567890" gives "7890" and "123" stays "123".
		if (num.length() < 4) {
			return num;
		}
		return num.substring(num.length() - 4);
	}
	/**
	 * 自定义适配器
	 *
	 * */
	private class BankListAdapter extends BaseAdapter{
        private Context context;
        private  List<BankaCardMessage.Info> info;
        private LayoutInflater inflater;
		/**
		 * The adapter keeps the list it is given and removes rows from that list directly when a
		 * delete succeeds.
		 */
		public BankListAdapter(Context context, List<BankaCardMessage.Info> info) {
			super();
			this.context = context;
			this.info = info;
			this.inflater=LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			return info.size();
		}
		@Override
		public Object getItem(int position) {
			return info.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View v, ViewGroup parent) {
			// A recycled row carries its ViewHolder in its tag, so findViewById runs only when a
			// row is first inflated.
			ViewHolder holder=null;
			if (v==null) {
				holder=new  ViewHolder();
				v=inflater.inflate(R.layout.bankcard_listitem, null);
				holder.tv_CardType=(TextView) v.findViewById(R.id.tv_CardType);
				holder.tv_CardNum=(TextView) v.findViewById(R.id.tv_CardNum);
				holder.delete=(TextView) v.findViewById(R.id.delete);
				v.setTag(holder);
			}else{
				holder=(ViewHolder) v.getTag();
			}
			holder.tv_CardType.setText(info.get(position).getBank_name());
			String car_num=info.get(position).getCar_num();
			// For the card number "6222021234567890" this row shows (尾号为7890).
			holder.tv_CardNum.setText("(尾号为"+getFourNumber(car_num)+")");
			// The delete listener is set again on every bind because a recycled row may now stand
			// for a different position.
			holder.delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					RequestParams params=new RequestParams();
					params.addBodyParameter("bank_id", info.get(position).getBank_id());
					HttpUtils http=new HttpUtils();
					http.send(HttpRequest.HttpMethod.POST, Url_Info.DeleteBankCard, params, new RequestCallBack<String>() {
						@Override
						public void onFailure(HttpException arg0, String arg1) {
							Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
						}
						@Override
						public void onSuccess(ResponseInfo<String> arg0) {
							// The row goes only when the body reports data 1.
							try {
								// A missing or non-integer data field throws JSONException and is
								// handled like a value other than 1. Both paths call onFailure
								// with a null exception, which only shows the failure toast.
								if (1 != new JSONObject(arg0.result).getInt("data")) {
									onFailure(null, arg0.result);
									return;
								}
							} catch (JSONException e) {
								onFailure(null, arg0.result);
								return;
							}
							// The row leaves the local list only after the server reports success.
							// The adapter then redraws, and turnToNormal is called on the list
							// view.
							info.remove(position);
							notifyDataSetChanged();
							qqlistView.turnToNormal();
							Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
						}
					});
				}
			});
			return v;
		}
		private class ViewHolder{
			TextView tv_CardType,tv_CardNum,delete;
		}	
	}
	@Override
	protected void onResume() {
		// Loading here rather than in onCreate refreshes the list every time the screen returns to
		// the front.
		getBankCardMessage();
		super.onResume();
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent=new Intent();
		intent.putExtra("real_name", message.getInfo().get(position).getReal_name());
		intent.putExtra("car_num",message.getInfo().get(position).getCar_num());
		intent.putExtra("bank_name",message.getInfo().get(position).getBank_name());
		intent.putExtra("mobile",message.getInfo().get(position).getMobile());
		// The caller receives result code 1 with the real_name, car_num, bank_name and mobile
		// extras of the chosen card.
		setResult(1,intent);
		finish();
	}
}
