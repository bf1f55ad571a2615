/*
 * Lets the user change their password by typing the current one and then the new one twice.
 * changePsd checks the three fields and posts them with the user_id from the starting intent.
 * setSuccessRequest reads the reply's data field as a string and shows a success or a failure
 * toast. The screen stays open after either result.
 */
package com.quarinor.personal.information.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.quarinor.R;
import com.quarinor.base.BaseActivity;
import com.quarinor.url.Url_Info;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */

public class Activity_ChangePsd extends BaseActivity implements View.OnClickListener {

	private TextView tv_title_left, tv_title_txt, tv_title_right;
	private ImageView image_title_left;
	private Button bt_change;
	private Context context;
	private String user_id;
	private EditText ed_psd,ed_newpsd,ed_newpsdTwo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_psd);
		// context is set before initView so that the toasts in changePsd and setSuccessRequest
		// have it.
		context = this;
		user_id=getIntent().getStringExtra("user_id");
		initView();
	}

	private void initView() {
		tv_title_left = (TextView) findViewById(R.id.tv_title_left);
		tv_title_txt = (TextView) findViewById(R.id.tv_title_txt);
		tv_title_right = (TextView) findViewById(R.id.tv_title_right);
		image_title_left = (ImageView) findViewById(R.id.image_title_left);
		bt_change=(Button) findViewById(R.id.bt_change);
		ed_psd=(EditText) findViewById(R.id.ed_name);
		ed_newpsd=(EditText) findViewById(R.id.ed_newName);
		ed_newpsdTwo=(EditText) findViewById(R.id.ed_newNameTwo);
		tv_title_left.setVisibility(View.GONE);
		tv_title_right.setVisibility(View.GONE);
		image_title_left.setVisibility(View.VISIBLE);
		tv_title_txt.setText("修改密码");
		image_title_left.setOnClickListener(this);
		bt_change.setOnClickListener(this);
	}

	@Override
	protected void setSuccessRequest(int type, String response) {
		// The reply is handled the same way whatever the request type, because this screen sends
		// only type 1.
		try {
			JSONObject object=new JSONObject(response);
			// Only the data values "1" and "0" produce a toast; any other value shows nothing.
			if ("1".equals(object.getString("data"))) {
				showToast(context, "修改成功");
			}else if("0".equals(object.getString("data"))){
				showToast(context, "修改失败");
			}
		} catch (JSONException e) {
			e.printStackTrace();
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
		case R.id.bt_change:
			changePsd();
			break;
		default:
			break;
		}
	}

	/**
	 * 更改密码
	 */
	private void changePsd() {
		String psd=ed_psd.getText().toString();
		String newpsd=ed_newpsd.getText().toString();
		String newpsdTwo=ed_newpsdTwo.getText().toString();
		// Empty fields are checked first, in the order current, new, repeat, and each gives the
		// same prompt.
		if ("".equals(psd)) {
			showToast(context, "输入密码");
		}else if ("".equals(newpsd)) {
			showToast(context, "输入密码");
		}else if ("".equals(newpsdTwo)) {
			showToast(context, "输入密码");
		}else if (newpsd.length()<6||newpsd.length()>20||newpsdTwo.length()<6||newpsdTwo.length()>20) {
			showToast(context, "输入密码的长度不规范");
		}else if (!newpsd.equals(newpsdTwo)) {
			showToast(context, "两次输入的新密码不一致");
		}else{
			// These keys must match what the ChangePsd endpoint reads. new_pwd is taken from the
			// second new-password field, which matches the first.
			Map<String, String>oMap=new HashMap<String, String>();
			// group_id is always sent as "3", and the user id goes under the key id rather than
			// user_id.
			oMap.put("group_id", "3");
			oMap.put("id", user_id);
			oMap.put("user_pwd", psd);
			oMap.put("new_pwd", newpsdTwo);
			postNewRequest(1, Url_Info.ChangePsd, oMap);
		}
	}
}
