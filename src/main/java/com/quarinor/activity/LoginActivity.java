/*
 * Driver login screen: it checks the two input boxes, posts the credentials, and on a successful
 * reply saves the driver's identity into the "person" preferences before routing on. The request
 * goes out through postNewRequest with type 1, and the reply arrives in setSuccessRequest or
 * setErrorRequest. Whether the reply carries a licence plate decides the next screen: drivers with
 * a plate go to MainActivity with their details, others go to CarInfo_Activity. The saved account
 * and password are read back into the boxes on every onResume.
 */
package com.quarinor.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.quarinor.R;
import com.quarinor.base.BaseActivity;
import com.quarinor.entity.Personal_Information;
import com.quarinor.url.Url_Info;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_title_left, tv_title_txt, tv_title_right;
	private ImageView image_title_left;
	private EditText et_login_num, et_login_psd;
	private Button btn_login_login;
	private Context context;
	/**
	 * Same "person" file that the document upload screen reads user_id from, so what is written
	 * here feeds later requests.
	 */
	private SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		context = this;
		// Must be opened before onResume runs, since onResume reads the saved account and password
		// from it.
		preferences = getSharedPreferences("person", MODE_PRIVATE);
		initView();
	}

	private void initView() {
		tv_title_left = (TextView) findViewById(R.id.tv_title_left);
		tv_title_txt = (TextView) findViewById(R.id.tv_title_txt);
		tv_title_right = (TextView) findViewById(R.id.tv_title_right);
		image_title_left = (ImageView) findViewById(R.id.image_title_left);
		et_login_num = (EditText) findViewById(R.id.et_login_num);
		et_login_psd = (EditText) findViewById(R.id.et_login_psd);
		btn_login_login = (Button) findViewById(R.id.btn_login_login);
		tv_title_left.setVisibility(View.GONE);
		tv_title_right.setVisibility(View.GONE);
		image_title_left.setVisibility(View.VISIBLE);
		tv_title_txt.setText("登录");
		image_title_left.setOnClickListener(this);
		btn_login_login.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 退出登录后账号密码被清空，回到此页时显示为空
		et_login_num.setText(preferences.getString("zhanghao", ""));
		et_login_psd.setText(preferences.getString("psd", ""));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_title_left:
			finish();
			break;
		case R.id.btn_login_login:
			login();
			break;
		default:
			break;
		}
	}

	// 登录
	private void login() {
		// Checks run in order and stop at the first empty field, so an empty account hides a
		// missing password; only the exact empty string is rejected, and spaces pass.
		String num = et_login_num.getText().toString();
		String psd = et_login_psd.getText().toString();
		if ("".equals(num)) {
			showToast(context, "请输入账号");
		} else if ("".equals(psd)) {
			showToast(context, "请输入密码");
		} else {
			Map<String, String> oMap = new HashMap<String, String>();
			oMap.put("mobile", num);
			oMap.put("user_pwd", psd);
			// group_id is always sent as "3" with every login.
			oMap.put("group_id", "3");
			postNewRequest(1, Url_Info.login_url, oMap);
		}
	}

	/**
	 * Only a result of "1" counts as success; any other value shows the server's own info text as
	 * a toast.
	 */
	@Override
	protected void setSuccessRequest(int type, String response) {
		try {
			JSONObject object = new JSONObject(response);
			if ("1".equals(object.getString("result"))) {
				Personal_Information person = new Gson().fromJson(object.getString("data"),
						Personal_Information.class);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("user_id", person.getUser_id());
				editor.putString("user_name", person.getUser_name());
				// Account and password are read from the boxes when the reply arrives, not from
				// the values that were sent.
				editor.putString("zhanghao", et_login_num.getText().toString());
				editor.putString("psd", et_login_psd.getText().toString());
				editor.commit();
				// A null or empty licence_plate sends the driver to CarInfo_Activity instead of
				// MainActivity; this activity stays open in both cases.
				if (!TextUtils.isEmpty(person.getLicense_plate())) {
					// 已加盟司机，进入主页
					Intent intent = new Intent(context, MainActivity.class);
					intent.putExtra("license_plate", person.getLicense_plate());
					intent.putExtra("person", person);
					intent.putExtra("snum", person.getSnum());
					intent.putExtra("point", person.getPoint());
					startActivity(intent);
				} else {
					// 未加盟，进入司机加盟
					startActivity(new Intent(context, CarInfo_Activity.class));
				}
			} else {
				showToast(context, object.getString("info"));
			}
		} catch (JSONException e) {
			// A malformed reply is only logged; the user sees no toast.
			e.printStackTrace();
		}
	}

	@Override
	protected void setErrorRequest(int type, VolleyError response) {
		// Every network error shows the same toast, whatever the request type.
		showToast(context, "登录失败");
	}
}
