/*
 * Shows a settings screen whose title bar hides its text buttons and keeps only a back image; each
 * row either opens another screen, swaps an icon, or opens a feedback dialog. The feedback dialog
 * posts the typed text, together with the user_id taken from the launching intent, through
 * postNewRequest2. setSuccessRequest, the success callback overridden from BaseActivity, handles
 * the reply and closes the dialog saved in the dialog field. That field is assigned when the
 * dialog is shown, and the request can only be sent from the dialog's own button.
 */
package com.quarinor.personal.information.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.quarinor.R;
import com.quarinor.activity.Activity_Text;
import com.quarinor.base.BaseActivity;
import com.quarinor.url.Url_Info;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置
 */
public class Setting_Activity extends BaseActivity implements View.OnClickListener {
	private TextView tv_title_left,tv_title_txt,tv_title_right;
	private ImageView image_title_left,image_daohang,
					 image_yinxiao,image_zhendong;
	/**
	 * Starts false, so the first tap on image_daohang shows image_guan; each later tap swaps the
	 * drawable back and flips this flag.
	 */
	private boolean isDaohang ;
	
	private RelativeLayout Rela_feedback,rela_jiedan,about_us,rela_contactUs ;
	private Dialog dialog;
	private AlertDialog.Builder builder;
	/**
	 * Read from the launching intent's "user_id" extra; if the extra is absent this is null and
	 * null is put into the feedback map.
	 */
	private String user_id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_activity);
		user_id = getIntent().getStringExtra("user_id");
		initView();
	}
	
	private void initView(){
		tv_title_left = (TextView)findViewById(R.id.tv_title_left);
		tv_title_txt = (TextView)findViewById(R.id.tv_title_txt);
		tv_title_right = (TextView)findViewById(R.id.tv_title_right);
		image_title_left = (ImageView)findViewById(R.id.image_title_left);
		image_daohang = (ImageView)findViewById(R.id.image_daohang);
		Rela_feedback = (RelativeLayout)findViewById(R.id.Rela_feedback);
		rela_jiedan = (RelativeLayout)findViewById(R.id.rela_jiedan);
		rela_contactUs = (RelativeLayout)findViewById(R.id.rela_contactUs);
		about_us = (RelativeLayout)findViewById(R.id.about_us);
		
		tv_title_left.setVisibility(View.GONE);
		tv_title_txt.setText("设置");
		tv_title_right.setVisibility(View.GONE);
		image_title_left.setVisibility(View.VISIBLE);
		image_title_left.setOnClickListener(this);
		image_daohang.setOnClickListener(this);
		Rela_feedback.setOnClickListener(this);
		rela_jiedan.setOnClickListener(this);
		rela_contactUs.setOnClickListener(this);
		about_us.setOnClickListener(this);
	}

	
	@Override
	public void onClick(View v) {
		// One Intent is built for every click, though only the three navigation cases use it.
		Intent intent = new Intent();
		 switch (v.getId()) {
		case R.id.image_daohang:
			if(!isDaohang){
				image_daohang.setImageResource(R.drawable.image_guan);
				isDaohang = true;
			}else {
				image_daohang.setImageResource(R.drawable.image_kai);
				isDaohang = false;
			}
			break;
		case R.id.Rela_feedback:
			builder = new AlertDialog.Builder(this);
			builder.setTitle("意见反馈");
			LayoutInflater inflater = LayoutInflater.from(this);
			View views = inflater.inflate(R.layout.feedbacl_edit, null);
			final EditText ed_feedback = (EditText) views.findViewById(R.id.ed_feedback);
			builder.setView(views);   
			builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Empty text sends nothing, and the dialog still closes because the positive
					// button dismisses it; whitespace-only text is still sent.
					if(!"".equals(ed_feedback.getText().toString())){
						Map<String, String> oMap = new HashMap<String, String>();
						oMap.put("user_id", user_id);
						oMap.put("content", ed_feedback.getText().toString());
						// Request type 1 is passed, but setSuccessRequest never checks the type,
						// so any successful reply on this screen is handled as the feedback
						// result.
						postNewRequest2(1, Url_Info.FeedBack, oMap);
					}
				
				}
			});
			builder.setNegativeButton("取消",null);
			// Keeping the shown dialog lets setSuccessRequest dismiss it once the server replies.
			dialog = builder.show();
			break;
		case R.id.rela_jiedan:
			intent.setClass(this, Activity_JieDan.class);
			startActivity(intent);
			break;
		case R.id.rela_contactUs:
			intent.setClass(this, Activity_ContactUs.class);
			startActivity(intent);
			break;
		case R.id.about_us:
			intent.setClass(this, Activity_Text.class);
			intent.putExtra("type", 2);
			startActivity(intent);
			break;
		case R.id.image_title_left:
			// Falls through into default, which only breaks, so no other case runs after finish.
			finish();
		default:
			break;
		}
	}

	
	@Override
	protected void setErrorRequest(int type,VolleyError response) {
		
	}

	@Override
	protected void setSuccessRequest(int type,String response) {
		
		
		try {
			// The reply must be JSON with a "data" field. If parsing fails or the field is absent,
			// the failure is told and the dialog stays open.
			JSONObject json = new JSONObject(response);
			String data = json.getString("data");
			// Only the string "1" shows the success toast; any other value, for example "0",
			// closes the dialog without a message.
			if("1".equals(data)){
				showToast(this, "意见反馈成功！");
				dialog.dismiss();
			}else{
				dialog.dismiss();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			showToast(this, "意见反馈失败");
		}
	}

}
