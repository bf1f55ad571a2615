/*
 * Shows a user's profile and lets them edit it. The user id, a serialized profile object and a
 * point score come from the launching Intent and fill the labels. The nickname is edited in an
 * AlertDialog, while sex, age band and province share one bottom PickerView popup. The `tab`
 * field, set when that popup opens, tells the confirm button which field the picker's last
 * reported value belongs to. Each edit is posted through postNewRequest2 with a type from 2 to 5,
 * and setSuccessRequest receives the reply under the same type; type 6 fetches an advertisement
 * image URL that Volley then loads. An avatar picked from the gallery (request code 1) or the
 * camera (request code 2) is compressed, Base64-encoded and sent through UploadImage.
 */
package com.quarinor.personal.information.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.lidroid.xutils.http.RequestParams;
import com.quarinor.R;
import com.quarinor.base.BaseActivity;
import com.quarinor.base.CircleImageView;
import com.quarinor.entity.GetGeRenInfo;
import com.quarinor.url.Url_Info;
import com.quarinor.util.Change_Double_Number;
import com.quarinor.util.DBManager;
import com.quarinor.util.GetRequestQueueObject;
import com.quarinor.util.ImageToBase64;
import com.quarinor.util.ImageYaSuo;
import com.quarinor.util.JiaMiPhoneNumber;
import com.quarinor.util.UploadImage;
import com.quarinor.view.PickerView;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息
 */
public class Personal_informationActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * A second, separately inflated copy of the page layout, distinct from the one set by
	 * setContentView; it is passed to showAtLocation as the anchor for both popups.
	 */
	private View views = null;
	private TextView tv_title_left,tv_title_right,tv_title_txt;
	private ImageView image_title_left,image_geren;
	private RatingBar ratingBar;
	private PickerView timepicker_left;
	/**
	 * tx_no and tx_yes are found in popupView, the picker popup; the other labels are found in the
	 * activity layout.
	 */
	private TextView tx_no,tx_yes,tx_user_name,tx_user_sex,tx_user_age,tx_user_Address,tx_user_phone,tx_user_status;
	private String New_user_name;
	private CircleImageView image_touXiang;
	private PopupWindow popup;
	private View popupView;
	private TextView tx_point;
	/**
	 * The last value the picker reported through onSelect for each field; each keeps its previous
	 * value, null at first, until onSelect fires.
	 */
	private String sex,age,sheng;
	/**
	 * Which field the shared picker popup is editing: 1 sex, 2 age, 3 province, 0 before any has
	 * been opened. The tv_yes branch reads it.
	 */
	private int tab = 0;
	private RelativeLayout change_psd;
	
	private GetGeRenInfo info;
	private String point;
	/**
	 * Static, and set to this activity in onCreate; dialogs, inflaters and toasts use it.
	 */
	private static Context context;
	private String user_id;
	private PopupWindow touxiang_popupWindow;
	/**
	 * A file path read from the MediaStore DATA column in onActivityResult and decoded again by
	 * uploadImage.
	 */
	private String picturePath;
	
	/**拿到广告图片链接路径**/
	private String getImagePath = Url_Info.Adv_Host + "/m.php?m=OrderApi&a=adv&adv_id=6";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.geren_info_layout);
		views = LayoutInflater.from(Personal_informationActivity.this).inflate(R.layout.geren_info_layout, null);
		popupView = LayoutInflater.from(this).inflate(R.layout.pickerview, null);
		
		context = this;
		// Extras must be present before initView: point is parsed as a number and info is
		// dereferenced there.
		user_id = this.getIntent().getStringExtra("user_id");
		info = (GetGeRenInfo) super.getIntent().getSerializableExtra("info");//获取个人信息接口
		point = this.getIntent().getStringExtra("point");//积分
		
		initView();
		
		loadGuangGaoImage();
	}
	
	private void initView() {
		//新加的广告图
		image_geren = (ImageView) findViewById(R.id.image_geren);
		
		/**头像**/
		image_touXiang = (CircleImageView) findViewById(R.id.image_touXiang);
		/**用户所在的地址**/
		tx_user_Address = (TextView) findViewById(R.id.tx_user_Address);
		/**选择器**/
		timepicker_left = (PickerView) popupView.findViewById(R.id.timepicker_left);
		/**取消**/
		tx_no = (TextView) popupView.findViewById(R.id.tv_no);
		/**确定**/
		tx_yes = (TextView) popupView.findViewById(R.id.tv_yes);
		/**个性签名**/
		tx_user_status = (TextView) findViewById(R.id.tx_user_status);
		/**手机号的**/
		tx_user_phone = (TextView) findViewById(R.id.tx_user_phone);
		/**年龄**/
		tx_user_age = (TextView) findViewById(R.id.tx_user_age);
		/**用户名**/
		tx_user_name = (TextView) findViewById(R.id.tx_user_name);
		/**用户的性别**/
		tx_user_sex = (TextView) findViewById(R.id.tx_user_sex);
		/**左边的头部布局**/
		tv_title_left = (TextView) findViewById(R.id.tv_title_left);
		/**右边的头部布局**/
		tv_title_right = (TextView) findViewById(R.id.tv_title_right);
		/**头部的文字布局**/
		tv_title_txt = (TextView) findViewById(R.id.tv_title_txt);
		/**头部的图标**/
		image_title_left = (ImageView) findViewById(R.id.image_title_left);
		change_psd = (RelativeLayout) findViewById(R.id.change_psd);
		
		/**评分栏**/
		ratingBar = (RatingBar) findViewById(R.id.ratingBar);
		/**积分**/
		tx_point = (TextView) findViewById(R.id.tx_point);
		// point is parsed twice, as a Double for the label and as a Float for the stars; for
		// example "4.5" shows 4.5 stars. A null extra throws NullPointerException and a
		// non-numeric one throws NumberFormatException, either of which ends onCreate.
		tx_point.setText(Change_Double_Number.getNumber(Double.parseDouble(point))+"分");
		ratingBar.setRating(Float.parseFloat(point));
		ratingBar.setEnabled(false);
		
		// The final true makes the picker popup focusable, so it takes key and touch focus while
		// shown.
		popup = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		popup.setTouchable(true);
		popup.setOutsideTouchable(true);
		popup.setBackgroundDrawable(new BitmapDrawable(info.getData().getHead_image()));  
		
		
		tv_title_txt.setText("个人信息");
		tv_title_left.setVisibility(View.GONE);
		tv_title_right.setVisibility(View.GONE);
		image_title_left.setVisibility(View.VISIBLE);
		// Every listener set here is this activity, so all taps go to onClick, which switches on
		// the view id.
		image_title_left.setOnClickListener(this);
		
		/**重置密码**/
		change_psd.setOnClickListener(this);
		tx_no.setOnClickListener(this);
		tx_yes.setOnClickListener(this);
		image_touXiang.setOnClickListener(this);
		tx_user_name.setOnClickListener(this);
		tx_user_sex.setOnClickListener(this);
		tx_user_age.setOnClickListener(this);
		/**设置用户名**/
		tx_user_name.setText(info.getData().getUser_name());
		
		tx_user_Address.setText(info.getData().getCity());
		tx_user_Address.setOnClickListener(this);
		/**设置头像**/
		loadTouXiang(info.getData().getHead_image());
		// This local sex hides the field of the same name. The codes are "0" female, "1" male and
		// "-1" undisclosed; any other value leaves the label as the layout defines it.
		String sex = info.getData().getSex();
		if("0".equals(sex)){
			tx_user_sex.setText("女");
		}else if("1".equals(sex)){
			tx_user_sex.setText("男");
		}else if("-1".equals(sex)){
			tx_user_sex.setText("保密");
		}
		/**年龄**/
		tx_user_age.setText(info.getData().getByear());
		/**电话号**/
		tx_user_phone.setText(	JiaMiPhoneNumber.jiaMi(info.getData().getMobile()));
		
		
	}
	
	/**获取广告接口图片字段**/
	private void loadGuangGaoImage(){
		Map<String, String> oMap = new HashMap<String, String>();
		getNewRequest2(6, getImagePath, oMap);
	}
	
	/**设置头像**/
	private void loadTouXiang(final String touXiangPath){
		// Only the empty string gets the placeholder icon. A null path goes to the thread, where
		// the URL constructor throws and the exception is only printed.
		if("".equals(touXiangPath)){
			image_touXiang.setImageResource(R.drawable.iconfont_icon);
		}else{
			// The download runs off the main thread, where Android forbids network access. The
			// decoded bitmap is handed to handler, which applies it on the UI thread.
			new Thread(){
				@Override
				public void run() {
					try {
						URL url = new URL(touXiangPath);
						InputStream is = url.openStream();
						Bitmap bitmap = BitmapFactory.decodeStream(is);
						is.close();
						// If the stream is not an image, decodeStream returns null and the handler
						// clears the avatar.
						Message msg = handler.obtainMessage();
						msg.what = 1;
						msg.obj = bitmap;
						handler.sendMessage(msg);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.start();
		}
	}
	
	/**
	 * Created with no Looper argument while the activity is constructed on the main thread, so
	 * handleMessage runs there; only what == 1 is acted on.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			if(msg.what == 1){
				Bitmap bitmap = (Bitmap) msg.obj;
				image_touXiang.setImageBitmap(bitmap);
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.image_touXiang:
				/**修改图像**/
				View popupView = LayoutInflater.from(context).inflate(R.layout.upload_image_popupwindow, null);
				//从手机相机取
				TextView from_phontogragh = (TextView) popupView.findViewById(R.id.from_phontogragh);
				//从相册取
				TextView from_album = (TextView) popupView.findViewById(R.id.from_album);
				//取消
				TextView quxiao = (TextView) popupView.findViewById(R.id.quxiao);
				
				// These three ids are handled further down in this same onClick.
				from_phontogragh.setOnClickListener(this);
				from_album.setOnClickListener(this);
				quxiao.setOnClickListener(this);
				
				touxiang_popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				touxiang_popupWindow.setTouchable(true);  
				touxiang_popupWindow.setOutsideTouchable(true);  
				touxiang_popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(),(Bitmap) null));
				touxiang_popupWindow.showAtLocation(views, Gravity.RIGHT | Gravity.BOTTOM, 0, 0);
				break;
			case R.id.tx_user_name:
				/**点击昵称的时候,更改昵称**/
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle("请输入昵称");
				
				LayoutInflater inflater = LayoutInflater.from(context);
				View view = inflater.inflate(R.layout.edit, null);
				final EditText edit = (EditText) view.findViewById(R.id.edit);
				builder.setView(view);
				builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Builder buttons close the dialog after this callback in every branch. An
						// empty or unchanged name therefore just shows a toast and ends the edit.
						if("".equals(edit.getText().toString())){
							showToast(context, "请输入你要修改的昵称");
						}else if(info.getData().getUser_name().equals(edit.getText().toString())){
							showToast(context, "你输入的昵称并没有改变");
						}else{
							// Kept in a field so that setSuccessRequest type 2 can show it once
							// the server confirms.
							New_user_name = edit.getText().toString();
							uploadModifyInfo(2, New_user_name, "昵称");
							dialog.dismiss();
						}
					}
				});
				builder.setNegativeButton("取消", null);
				builder.show();
				break;
			case R.id.tx_user_sex:
				/**修改性别**/
				this.tab =1;
				// setData and setOnSelectListener replace the list and listener each time. The
				// single picker then feeds only the field just opened: sex here, age or sheng
				// below.
				timepicker_left.setData(getSexInfo());
				timepicker_left.setOnSelectListener(new PickerView.OnSelectListener() {
					@Override
					public void onSelect(String text) {
						sex = text;
					}
				});
				popup.showAtLocation(views, Gravity.RIGHT | Gravity.BOTTOM, 0, 0);
				views.setBackgroundColor(Color.parseColor("#000000"));
 				break;
			case R.id.tx_user_age:
				/**修改年龄**/
				tab = 2;
				timepicker_left.setData(getAgeInfo());
				timepicker_left.setOnSelectListener(new PickerView.OnSelectListener() {
					@Override
					public void onSelect(String text) {
						age = text;
					}
				});
				popup.showAtLocation(views, Gravity.RIGHT | Gravity.BOTTOM, 0, 0);
				break;
			case R.id.tx_user_Address:
				/**修改省份**/
				tab = 3;
				// ShengInfo queries the province database on the UI thread each time this popup
				// opens.
				timepicker_left.setData(ShengInfo());
				timepicker_left.setOnSelectListener(new PickerView.OnSelectListener() {
					@Override
					public void onSelect(String text) {
						sheng = text;
					}
				});
				popup.showAtLocation(views, Gravity.RIGHT | Gravity.BOTTOM, 0, 0);
				break;
			case R.id.change_psd:
				/**重置密码添加点击事件**/
				Intent intent = new Intent(Personal_informationActivity.this,Activity_ChangePsd.class);
				// The password screen receives the same user_id this activity was started with.
				intent.putExtra("user_id", user_id);
				startActivity(intent);
			   break;
			/**choice**/
			case R.id.tv_no:
				/**弹窗取消**/
				popup.dismiss();
				break;
			case R.id.tv_yes:
				/**弹窗确定**/
				if("女".equals(sex) && tab ==1){
					tx_user_sex.setText("女");
					uploadModifyInfo(3, "0", "性别");
				}else if("男".equals(sex) && tab ==1){
					tx_user_sex.setText("男");
					uploadModifyInfo(3, "1", "性别");
				}else if("保密".equals(sex) && tab ==1){
					tx_user_sex.setText("保密");
					uploadModifyInfo(3, "-1", "性别");
				}else if(tab == 2){
					tx_user_age.setText(age);
					uploadModifyInfo(4, age, "年龄");
				}else if(tab == 3){
					tx_user_Address.setText(sheng);
					uploadModifyInfo(5, sheng, "所在地");
				}
				// Runs after every branch, so confirming always closes the picker.
				popup.dismiss();
				break;
			case R.id.image_title_left:
				/*退出个人信息页面*/
				finish();
				break;
			case R.id.from_phontogragh:
				//从手机相机取
				toCamera();
				break;
			case R.id.from_album:
				//从手机相册取
				findImage();
				break;
			case R.id.quxiao:
				/**关闭底下弹窗**/
				touxiang_popupWindow.dismiss();
				break;
		}
	}

	@Override
	protected void setSuccessRequest(int type, String response) {
		// Types 2 to 5 match the type passed to uploadModifyInfo. Type 6 is the advertisement
		// lookup started in loadGuangGaoImage. The nickname shows only once isSuccess reports it
		// stored; the other labels are set whatever it reports.
		switch (type) {
			case 2:
				/**设置昵称**/
				if(isSuccess(response)){
					tx_user_name.setText(New_user_name);
				}
				break;
			case 3:
				isSuccess(response);
				/**设置性别**/
				tx_user_sex.setText(sex);
				break;
			case 4:
				isSuccess(response);
				/**设置年龄**/
				tx_user_age.setText(age);
				break;
			case 5:
				isSuccess(response);
				/**设置所在地**/
				tx_user_Address.setText(sheng);
				break;
			case 6:
				try {
					JSONObject object = new JSONObject(response);
					RequestQueue queue = GetRequestQueueObject.GetRequestQueue(this);
					ImageRequest request = new ImageRequest(object.getString("info"), new Response.Listener<Bitmap>() {
						@Override
						public void onResponse(Bitmap bitmap) {
							image_geren.setImageBitmap(bitmap);
						}
					}, 0, 0, Bitmap.Config.RGB_565, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							image_geren.setImageResource(R.drawable.quarinor);
						}
					});
					queue.add(request);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
		}
	}

	@Override
	protected void setErrorRequest(int type, VolleyError response) {
		
	}
	
	/**--------------从相机取头像--------------------**/
	/**要从相机取值的时候**/
	private void toCamera(){
		 // Capture is started only when external storage reports MEDIA_MOUNTED; otherwise a toast
		 // asks for an SD card.
		 if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){// 判断是否有SD卡插入
			 
			 // No EXTRA_OUTPUT is given, so the camera app may return only a small bitmap under
			 // the "data" extra; the result arrives with request code 2.
			 Intent getImageByCamera =new Intent("android.media.action.IMAGE_CAPTURE");
			 startActivityForResult(getImageByCamera, 2);
		 }else{
			 showToast(context, "请确认已经插入SD卡");
		 }
	 }
	
	/**--------------end--------------------**/
	
	/**--------------从相册取头像--------------------**/
	private void findImage(){
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// The gallery result returns with request code 1, which onActivityResult maps to a file
		// path.
		startActivityForResult(intent, 1);
	}
	
	/**--------------start--------------------**/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == this.RESULT_OK && null != data) {
			//选择后图片的路径
			Uri selectedImage = data.getData();
			
			//将读取到的值写入到cursor中
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			// Resolves the returned content Uri to a filesystem path through the MediaStore DATA
			// column.
			Cursor cursor = getContentResolver().query(selectedImage,filePathColumn, null, null, null);
					
			cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			picturePath = cursor.getString(columnIndex);
			cursor.close();
			
			// The file is decoded here for display and twice more inside uploadImage.
			image_touXiang.setImageBitmap(BitmapFactory.decodeFile(picturePath));
			uploadImage();
		}
		if(requestCode == 2 && resultCode == this.RESULT_OK && null != data){
			Uri selectedImage = data.getData();
			// A null Uri means the camera returned the bitmap itself in the extras instead of a
			// stored file; otherwise the Uri path is followed like a gallery pick.
			if(selectedImage == null){
				//相机直接返回图片数据
				Bundle bundle = data.getExtras();
				if(bundle != null){
					Bitmap photo = (Bitmap) bundle.get("data");
					image_touXiang.setImageBitmap(photo);
					uploadCameraImage(photo);
				}
				
			}else{
				//将读取到的值写入到cursor中
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(selectedImage,filePathColumn, null, null, null);
				
				cursor.moveToFirst();
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				picturePath = cursor.getString(columnIndex);
				cursor.close();
				
				image_touXiang.setImageBitmap(BitmapFactory.decodeFile(picturePath));
				uploadImage();
			}
			
		}
		
	}
	
	/**相机取的值**/
	private void uploadCameraImage(Bitmap bit){
		// A null bitmap, for example a missing "data" extra, gives a toast instead of an upload.
		if(bit  == null){
			showToast(context, "请选择图片上传");
		}else{
			Bitmap yaSuoBitmap = null;
			ImageYaSuo image_yaSuo = new ImageYaSuo();
			// The bitmap is compressed by ImageYaSuo, then Base64-encoded and sent as the "img"
			// body field together with user_id.
			yaSuoBitmap = image_yaSuo.yaSuo(bit);
			
			String imgToBase64 = ImageToBase64.imageToBase64(yaSuoBitmap);
			
			RequestParams params = new RequestParams();
			params.addBodyParameter("user_id", user_id);
			params.addBodyParameter("img", imgToBase64);
			
			UploadImage UploadImage = new UploadImage();
			UploadImage.uploadTouXiangMethod(params, this);
		}
	}
	
	/**判读用户是否选了头像**/
	private void uploadImage(){
		// decodeFile returns null when picturePath is null or is not a decodable image, which
		// leads to the toast.
		if(BitmapFactory.decodeFile(picturePath)==  null){
			showToast(context, "请选择图片上传");
		}else{
			Bitmap yaSuoBitmap = null;
			ImageYaSuo image_yaSuo = new ImageYaSuo();
			yaSuoBitmap = image_yaSuo.yaSuo(BitmapFactory.decodeFile(picturePath));
			String imgToBase64 = ImageToBase64.imageToBase64(yaSuoBitmap);
			
			RequestParams params = new RequestParams();
			params.addBodyParameter("user_id", user_id);
			params.addBodyParameter("img", imgToBase64);
			
			UploadImage UploadImage = new UploadImage();
			UploadImage.uploadTouXiangMethod(params, this);
		}
	}
	
	
	/**--------------end--------------------**/
	
	
	/**上传修改的个人接口信息**/
	private void uploadModifyInfo(int type, String message ,String from){
		// from picks the body key: nickname goes to user_name, sex to sex, age to byear, location
		// to city. The avatar label sends only user_id, and an unknown label sends an empty map.
		// type is passed through unchanged so that setSuccessRequest can tell the replies apart.
		Map<String, String> oMap = new HashMap<String, String>();
		/**
		 * 2 代表:修改昵称
		 * 3 代表:修改性别
		 * 4 代表:修改年龄
		 * 5 代表:修改所在地
		 */
		
		if("头像".equals(from)){
			oMap.put("user_id", user_id);
		}else if("昵称".equals(from)){
			oMap.put("user_id", user_id);
			oMap.put("user_name", message);
		}else if("性别".equals(from)){
			oMap.put("user_id", user_id);
			oMap.put("sex", message);
		}else if("年龄".equals(from)){
			oMap.put("user_id", user_id);
			oMap.put("byear", message);
		}else if("所在地".equals(from)){
			oMap.put("user_id", user_id);
			oMap.put("city", message);
		}
		postNewRequest2(type, Url_Info.ModifyUserInfo, oMap);
	}
	
	/**
	 * Reads the "data" field of the reply. "1" gives a success toast and true, and "0" gives a
	 * failure toast and false. Any other value gives false with no toast, and so does a parse
	 * error or a missing key, since their JSONException is caught and printed.
	 */
	private boolean isSuccess(String info){
		try {
			JSONObject object = new JSONObject(info);
			if("1".equals(object.getString("data"))){
				showToast(context, "修改成功");
				return true;
			}else if("0".equals(object.getString("data"))){
				showToast(context, "修改失败");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**Sex**/
	private List<String> getSexInfo(){
		// The list order is the order the picker shows.
		List<String> oList = new ArrayList<String>();
		oList.add("男");
		oList.add("女");
		oList.add("保密");
		return oList;
	}
	
	/**Age**/
	private List<String> getAgeInfo(){
		List<String> oList = new ArrayList<String>();
		oList.add("00后");
		oList.add("90后");
		oList.add("80后");
		oList.add("70后");
		oList.add("60后");
		return oList;
	}
	
	/**sheng**/
	public  List<String> ShengInfo(){
		// DBManager opens the database that holds the province table; it is closed at the end of
		// this method.
		DBManager dbm = new DBManager(this);
		dbm.openDatabase();
		SQLiteDatabase db = dbm.getDatabase();
		
		List<String> shengoList = new ArrayList<String>();
		try {  
			// Each row's third column (index 2) is a blob of GBK-encoded text. The loop stops at
			// the last row, which is read after the loop: with 3 rows, rows 0 and 1 are read in
			// the loop and row 2 after it. Any exception is swallowed, and the list gathered so
			// far is returned.
			String sql = "select * from province";  
			Cursor cursor = db.rawQuery(sql, null);  
			cursor.moveToFirst();  
			while (!cursor.isLast()) { 
			    byte[] bytes = cursor.getBlob(2); 
			    String name = new String(bytes,"gbk"); 
			    shengoList.add(name);
			    cursor.moveToNext();  
			}  
			byte[] bytes = cursor.getBlob(2); 
			String name = new String(bytes,"gbk"); 
			shengoList.add(name);
			cursor.close();
		} catch (Exception ex) {  
		}
		// Both DBManager and the SQLiteDatabase it handed out are closed before the list is
		// returned.
		dbm.closeDatabase();
		db.close();
		return shengoList;
	}
	
}
