/*
 * Shows the driver's side menu: a header filled from the fragment arguments, a profile loaded from
 * the server and a banner picture, plus rows that open other screens. Each resume starts a chain
 * of two requests. The picture request (type 4) goes first, and its success or failure triggers
 * the profile request (type 1). Both answers arrive in setSuccessRequest or setErrorRequest, keyed
 * by those numbers. The profile answer is kept in info and passed on when the profile row is
 * tapped, and the logout button blanks the stored login before it closes the host activity.
 */
package com.quarinor.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.google.gson.Gson;
import com.quarinor.R;
import com.quarinor.base.BaseFragment;
import com.quarinor.base.CircleImageView;
import com.quarinor.entity.GetGeRenInfo;
import com.quarinor.personal.information.activity.Activity_News_Core;
import com.quarinor.personal.information.activity.FoundingActivity;
import com.quarinor.personal.information.activity.InvitationActivity;
import com.quarinor.personal.information.activity.MyTrip_Activity;
import com.quarinor.personal.information.activity.My_Account_Activity;
import com.quarinor.personal.information.activity.My_CommentActivity;
import com.quarinor.personal.information.activity.Personal_informationActivity;
import com.quarinor.personal.information.activity.Setting_Activity;
import com.quarinor.personal.information.activity.ShareActivity;
import com.quarinor.url.Url_Info;
import com.quarinor.util.GetRequestQueueObject;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LeftFragment extends BaseFragment implements View.OnClickListener {
	private View view;
	private LinearLayout comment;
	private LinearLayout invitation;
	private LinearLayout myAccount;
	private LinearLayout found;
	private RelativeLayout relative_gerenInfo;
	private LinearLayout my_Trip;
	private Button goOut;
	private LinearLayout set;
	private LinearLayout share;
	private LinearLayout tx_news;
	private Gson gson;
	private TextView tv_name;
	private SharedPreferences perference;
	private String user_id;
	private SharedPreferences.Editor editor;
	/**
	 * Stays null until a profile answer with result "1" has been parsed, so a tap on the profile
	 * row before that passes null as the "info" extra.
	 */
	private GetGeRenInfo info;
	private CircleImageView image_person_photo;
	private TextView tv_plate_number;
	private TextView tv_num;
	private RatingBar ratingBar1;
	private String license_plate;
	private String snum;
	private String point;
	/**
	 * The host activity, captured in onCreateView, used for two of the intents and for the toast
	 * in setErrorRequest.
	 */
	private Context context;
	private  ImageView image_pager ;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.person_information, null);
		context=getActivity();
		// Arguments must have been set by whoever creates this fragment, since the three values
		// fill the header in initView.
		license_plate = getArguments().getString("license_plate");
		snum = getArguments().getString("snum");
		point = getArguments().getString("point");
		// initView must run before the next line, because it is what assigns perference. An absent
		// "user_id" key gives "".
		initView();
		user_id = perference.getString("user_id", "");
		return view;
	}
	//获取图片
	private void getImage() {
		// Request type 4 with an empty parameter map; its answer is handled by case 4 of
		// setSuccessRequest and setErrorRequest.
		getNewRequest2(4, Url_Info.Adv_Host + "/m.php?m=OrderApi&a=adv&adv_id=5",
				new HashMap<String, String>());
	}
	private void initView() {
		goOut = (Button) view.findViewById(R.id.goOut);
		image_person_photo = (CircleImageView) view
				.findViewById(R.id.image_person_photo);
		// The same "person" file holds user_id and the login keys that goOut blanks.
		perference = getActivity()
				.getSharedPreferences("person", getActivity().MODE_PRIVATE);
		editor = perference.edit();
		comment = (LinearLayout) view.findViewById(R.id.tx_comment);
		relative_gerenInfo = (RelativeLayout) view
				.findViewById(R.id.gerenInfo);
		tv_name = (TextView) view.findViewById(R.id.tv_name);
		my_Trip = (LinearLayout) view.findViewById(R.id.my_Trip);
		myAccount = (LinearLayout) view.findViewById(R.id.tx_myAccount);
		invitation = (LinearLayout) view.findViewById(R.id.tx_invitation);
		set = (LinearLayout) view.findViewById(R.id.set);
		found = (LinearLayout) view.findViewById(R.id.found);
		share = (LinearLayout) view.findViewById(R.id.share);
		tx_news = (LinearLayout) view.findViewById(R.id.tx_news);
		tv_plate_number = (TextView) view.findViewById(R.id.tv_plate_number);
		image_pager =  (ImageView)view.findViewById(R.id.image_pager);
		ratingBar1 = (RatingBar) view.findViewById(R.id.ratingBar1);
		tv_num = (TextView) view.findViewById(R.id.tv_num);
		tv_plate_number.setText(license_plate);
		// point must be a number string, for example "4.5" shows four and a half stars; null or
		// non-numeric text makes parseFloat throw. The bar is then disabled so it only displays
		// the rating.
		ratingBar1.setRating(Float.parseFloat(point));
		ratingBar1.setEnabled(false);
		// For example, snum "12" shows "12单".
		tv_num.setText(snum+"单");
		// Every row and the logout button share this fragment as listener, so onClick tells them
		// apart by view id.
		my_Trip.setOnClickListener(this);
		comment.setOnClickListener(this);
		relative_gerenInfo.setOnClickListener(this);
		myAccount.setOnClickListener(this);
		invitation.setOnClickListener(this);
		goOut.setOnClickListener(this);
		set.setOnClickListener(this);
		found.setOnClickListener(this);
		share.setOnClickListener(this);
		tx_news.setOnClickListener(this);
	}

	private void getGeRenInfo() {
		Map<String, String> oMap = new HashMap<String, String>();
		oMap.put("user_id", user_id);
		// Request type 1; case 1 of setSuccessRequest parses the answer.
		postNewRequest2(1, Url_Info.GetUserInfo, oMap);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tx_comment:
			Intent intent2 = new Intent(getActivity(),
					My_CommentActivity.class);
			intent2.putExtra("user_id", user_id);
			startActivity(intent2);
			break;
		case R.id.gerenInfo:
			Intent intent = new Intent(getActivity(),
					Personal_informationActivity.class);
			intent.putExtra("user_id", user_id);
			// The parsed profile is passed whole, so the next screen need not ask the server
			// again.
			intent.putExtra("info", info);
			intent.putExtra("point", point);
			startActivity(intent);
			break;
		case R.id.my_Trip:
			Intent mytrip = new Intent(context,
					MyTrip_Activity.class);
			startActivity(mytrip);
			break;
		case R.id.tx_myAccount:
			Intent intent3 = new Intent(getActivity(),
					My_Account_Activity.class);
			intent3.putExtra("user_id", user_id);
			startActivity(intent3);
			break;
		case R.id.tx_invitation:
			Intent intent4 = new Intent(getActivity(),
					InvitationActivity.class);
			intent4.putExtra("user_id", user_id);
			startActivity(intent4);
			break;
		case R.id.tx_news:
			startActivity(new Intent(context,Activity_News_Core.class));
			break;
		case R.id.share:
			startActivity(new Intent(getActivity(),ShareActivity.class));
			break;
		case R.id.found:
			Intent intent5 = new Intent(getActivity(),
					FoundingActivity.class);
			intent5.putExtra("user_id", user_id);
			startActivity(intent5);
			break;
		case R.id.set:
			Intent intent_set = new Intent(getActivity(),
					Setting_Activity.class);
			intent_set.putExtra("user_id", user_id);
			startActivity(intent_set);

			break;
		case R.id.goOut:
			// Only the "zhanghao" and "psd" keys are blanked. commit writes them synchronously, so
			// they are saved before finish ends the activity.
			editor.putString("zhanghao", "");
			editor.putString("psd", "");
			editor.commit();
			getActivity().finish();
			break;
		}
	}

	@Override
	protected void setSuccessRequest(int type, String response) {
		// Branches on the request numbers this class uses: 1 for the profile, 4 for the banner
		// picture.
		switch (type) {
		case 1:
			try {
				JSONObject jsonObject = new JSONObject(response);
				// Any other result leaves the name and photo as they were, and info keeps its
				// previous value.
				if ("1".equals(jsonObject.getString("result"))) {
					gson = new Gson();
					// The whole response is mapped onto GetGeRenInfo, not just the data part, so
					// that object mirrors the full answer.
					info = gson.fromJson(response, GetGeRenInfo.class);
					tv_name.setText(info.getData().getUser_name());
					// An empty head image shows the iconfont_icon default. A failed download shows
					// the quarinor drawable instead.
					if (!"".equals(info.getData().getHead_image())) {
						RequestQueue mQueue = GetRequestQueueObject
								.GetRequestQueue(getActivity());// 创建一个请求对列
						// Width and height 0 ask Volley for no scaling, and RGB_565 decodes at two
						// bytes per pixel. The callbacks run on the main thread, so they may set
						// the view directly.
						ImageRequest imageRequest = new ImageRequest(info
								.getData().getHead_image(),
								new Response.Listener<Bitmap>() {
									@Override
									public void onResponse(Bitmap response) {
										image_person_photo
												.setImageBitmap(response);
									}
								}, 0, 0, Bitmap.Config.RGB_565,
								new Response.ErrorListener() {
									@Override
									public void onErrorResponse(
											VolleyError error) {
										image_person_photo
												.setImageResource(R.drawable.quarinor);
									}
								});
						mQueue.add(imageRequest);
					} else {
						image_person_photo
								.setImageResource(R.drawable.iconfont_icon);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 4:
			// The profile request goes out before the answer is parsed, so a malformed picture
			// answer still leads to a profile load.
			getGeRenInfo(); 
			try {
			JSONObject jsonobjet =new  JSONObject(response);
			RequestQueue mQueue = GetRequestQueueObject.GetRequestQueue(getActivity());// 创建一个请求对列
			 // The answer's "info" field is used as the picture address; if it is missing,
			 // getString throws and the banner keeps its current image.
			 ImageRequest imageRequest = new ImageRequest(jsonobjet.getString("info"), new Response.Listener<Bitmap>() {
				@Override
				public void onResponse(Bitmap response) {
					image_pager.setImageBitmap(response);
				}
			}, 0, 0, Bitmap.Config.RGB_565,
			new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					image_pager.setImageResource(R.drawable.quarinor);
				}
			});
			mQueue.add(imageRequest);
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
		switch (type) {
		// Only failures of request 4 show a toast. The profile is asked for all the same, as
		// after a picture.
		case 4:
			showToast(context, "2");
			getGeRenInfo();
			break;
		default:
			break;
		}
	}
@Override
public void onResume() {
	// Runs on every resume, so returning from any opened screen refreshes both the banner and the
	// profile.
	getImage();
	super.onResume();
}
}
