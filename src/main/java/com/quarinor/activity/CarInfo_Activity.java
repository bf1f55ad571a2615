/*
 * Collects a driver's car details and five photos, then submits them. Each modify button stores
 * its slot number, 1 to 5, in RESULT_LOAD_IMAGE and opens the gallery; onActivityResult reads that
 * same number to file the chosen path into picturePaths and show it in the slot's image view. Each
 * upload button compresses its slot's picture, encodes it as Base64 and sends it with the user id,
 * and the upload callback sets that slot's flag. baoCunInfo submits the text fields only once all
 * five flags are set, and a successful save moves on to RegisterGeRenInfo_Activity.
 */
package com.quarinor.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lidroid.xutils.http.RequestParams;
import com.quarinor.R;
import com.quarinor.base.BaseActivity;
import com.quarinor.url.Url_Info;
import com.quarinor.util.ImageToBase64;
import com.quarinor.util.ImageYaSuo;
import com.quarinor.util.UploadImage;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 车辆信息
 * 
 */
public class CarInfo_Activity extends BaseActivity implements OnClickListener {
	private EditText ed_car_brand, ed_carer_name, text_car_color, text_car_time;
	private TextView tv_title_txt, tv_title_right, tv_title_left;
	private ImageView image_car_and_people, image_driving_zheng, image_driving_fu, image_insurance, image_shangYeXian;
	private Button bt_modify_people, bt_upload_people, bt_modify_zheng, bt_upload_zheng, bt_modify_driv_fu,
			bt_upload_image_driving_fu, bt_modify_image_insurance, bt_upload_image_insurance,
			bt_modify_image_shangYeXian, bt_upload_image_shangYeXian, bt_car_baoCun, tv_geren_info, tv_geren_info_two;
	/**
	 * Holds the most recently picked path; uploadImage reads its slot's own entry in picturePaths
	 * instead.
	 */
	private String picturePath;
	// The picture picked for each slot, 1 to 5.
	private String[] picturePaths = new String[6];
	/**
	 * Serves both as the request code and as the current slot: onClick sets it to 1 to 5 before
	 * findImage, and onActivityResult compares the returned code with it and then switches on it.
	 * Being static, it keeps its value across instances; as it is never 0, index 0 of picturePaths
	 * is never written.
	 */
	private static int RESULT_LOAD_IMAGE = 1;

	/**
	 * Each flag is set once the server has taken its slot's picture. baoCunInfo needs all five to
	 * be true before it submits.
	 */
	private boolean image_1, image_2, image_3, image_4, image_5;
	private SharedPreferences preference;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_car_layout);
		initView();
		preference = getSharedPreferences("person", MODE_PRIVATE);
	}

	/**
	 * Looks up every view, then routes the title-left exit and all modify, upload and save buttons
	 * to this activity's onClick; the two personal-info buttons only get gray text and no
	 * listener.
	 */
	private void initView() {
		ed_car_brand = (EditText) findViewById(R.id.ed_car_brand);
		ed_carer_name = (EditText) findViewById(R.id.ed_carer_name);
		text_car_color = (EditText) findViewById(R.id.text_car_color);
		text_car_time = (EditText) findViewById(R.id.text_car_time);

		tv_title_txt = (TextView) findViewById(R.id.tv_title_txt);
		tv_title_right = (TextView) findViewById(R.id.tv_title_right);
		tv_title_left = (TextView) findViewById(R.id.tv_title_left);
		image_car_and_people = (ImageView) findViewById(R.id.image_car_and_people);
		image_driving_zheng = (ImageView) findViewById(R.id.image_driving_zheng);
		image_driving_fu = (ImageView) findViewById(R.id.image_driving_fu);
		image_insurance = (ImageView) findViewById(R.id.image_insurance);
		image_shangYeXian = (ImageView) findViewById(R.id.image_shangYeXian);

		bt_modify_people = (Button) findViewById(R.id.bt_modify_image_car_and_people);
		bt_upload_people = (Button) findViewById(R.id.bt_upload_image_car_and_people);
		bt_modify_zheng = (Button) findViewById(R.id.bt_modify_image_driving_zheng);
		bt_upload_zheng = (Button) findViewById(R.id.bt_upload_image_driving_zheng);
		bt_modify_driv_fu = (Button) findViewById(R.id.bt_modify_image_driving_fu);
		bt_upload_image_driving_fu = (Button) findViewById(R.id.bt_upload_image_driving_fu);
		bt_modify_image_insurance = (Button) findViewById(R.id.bt_modify_image_insurance);
		bt_upload_image_insurance = (Button) findViewById(R.id.bt_upload_image_insurance);
		bt_modify_image_shangYeXian = (Button) findViewById(R.id.bt_modify_image_shangYeXian);
		bt_upload_image_shangYeXian = (Button) findViewById(R.id.bt_upload_image_shangYeXian);
		bt_car_baoCun = (Button) findViewById(R.id.bt_car_baoCun);
		tv_geren_info = (Button) findViewById(R.id.tv_geren_info);
		tv_geren_info_two = (Button) findViewById(R.id.tv_geren_info_two);

		tv_title_txt.setText("司机加盟");
		tv_title_left.setText("退出");
		tv_title_right.setVisibility(View.GONE);
		tv_geren_info.setTextColor(Color.GRAY);
		tv_geren_info_two.setTextColor(Color.GRAY);

		tv_title_left.setOnClickListener(this);
		bt_modify_people.setOnClickListener(this);
		bt_modify_zheng.setOnClickListener(this);
		bt_modify_driv_fu.setOnClickListener(this);
		bt_modify_image_insurance.setOnClickListener(this);
		bt_modify_image_shangYeXian.setOnClickListener(this);

		bt_upload_people.setOnClickListener(this);
		bt_upload_zheng.setOnClickListener(this);
		bt_upload_image_driving_fu.setOnClickListener(this);
		bt_upload_image_insurance.setOnClickListener(this);
		bt_upload_image_shangYeXian.setOnClickListener(this);

		bt_car_baoCun.setOnClickListener(this);
	}

	private void findImage() {
		// ACTION_PICK on the external images table returns a content Uri, which onActivityResult
		// resolves to a file path.
		Intent findImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI); // 从系统相册选择图片
		startActivityForResult(findImage, RESULT_LOAD_IMAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, no data or another request code leaves the slot's path and preview
		// unchanged.
		if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && data != null) {
			Uri selectedImage = data.getData();
			String[] filePathColumn = { MediaStore.Images.Media.DATA };

			// Asking only for the DATA column turns the content Uri into a file path that
			// BitmapFactory.decodeFile can read.
			Cursor cursor = getContentResolver().query(selectedImage,// 选中图片的地址
					filePathColumn, null, null, null);// 只查询图片路径列
			cursor.moveToFirst();// 游标移到第一行

			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);// 路径列的索引
			picturePath = cursor.getString(columnIndex); // 读取图片路径
			// Kept for the slot it was picked for, so each upload button sends its own picture.
			picturePaths[RESULT_LOAD_IMAGE] = picturePath;
			cursor.close();

			// Switching on the field instead of requestCode works because the two were just
			// checked to be equal; after the insurance modify button, for example, both are 4 and
			// the picture lands in image_insurance.
			switch (RESULT_LOAD_IMAGE) {
			case 1:
				image_car_and_people.setImageBitmap(BitmapFactory
						.decodeFile(picturePath));
				break;
			case 2:
				image_driving_zheng.setImageBitmap(BitmapFactory
						.decodeFile(picturePath));
				break;
			case 3:
				image_driving_fu.setImageBitmap(BitmapFactory
						.decodeFile(picturePath));
				break;
			case 4:
				image_insurance.setImageBitmap(BitmapFactory
						.decodeFile(picturePath));
				break;
			case 5:
				image_shangYeXian.setImageBitmap(BitmapFactory
						.decodeFile(picturePath));
				break;

			}
		}
	}

	@Override
	public void onClick(View v) {
		// Buttons pair up by slot number: 1 car and driver at 45 degrees, 2 driving licence
		// original, 3 licence copy, 4 compulsory insurance, 5 commercial insurance; a modify
		// button picks into slot n and its upload button sends slot n.
		switch (v.getId()) {
		case R.id.bt_modify_image_car_and_people:// 汽车与司机
			RESULT_LOAD_IMAGE = 1;
			findImage();
			break;
		case R.id.bt_upload_image_car_and_people:
			uploadImage(1);
			break;
		case R.id.bt_modify_image_driving_zheng:
			RESULT_LOAD_IMAGE = 2;
			findImage();
			break;
		case R.id.bt_upload_image_driving_zheng:
			uploadImage(2);
			break;
		case R.id.bt_modify_image_driving_fu:
			RESULT_LOAD_IMAGE = 3;
			findImage();
			break;
		case R.id.bt_upload_image_driving_fu:
			uploadImage(3);
			break;
		case R.id.bt_modify_image_insurance:
			RESULT_LOAD_IMAGE = 4;
			findImage();
			break;
		case R.id.bt_upload_image_insurance:
			uploadImage(4);
			break;
		case R.id.bt_modify_image_shangYeXian:
			RESULT_LOAD_IMAGE = 5;
			findImage();
			break;
		case R.id.bt_upload_image_shangYeXian:
			uploadImage(5);
			break;
		case R.id.bt_car_baoCun:
			baoCunInfo();
			break;
		case R.id.tv_title_left:// 退出
			finish();
			break;
		}
	}

	//上传车辆信息
	private void baoCunInfo() {
		// Checks run in a fixed order and only the first failure is toasted: the four text fields
		// must be non-empty (spaces count as filled), then slots 1 to 5 must be uploaded in turn.
		if ("".equals(ed_car_brand.getText().toString())) {
			showToast(CarInfo_Activity.this, "车辆品牌不能为空");
		}else if ("".equals(ed_carer_name.getText().toString())) {
			showToast(CarInfo_Activity.this, "姓名不能为空");
		}else if ("".equals(text_car_color.getText().toString())) {
			showToast(CarInfo_Activity.this, "颜色不能为空");
		}else if ("".equals(text_car_time.getText().toString())) {
			showToast(CarInfo_Activity.this, "注册日期不能为空");
		}else if (image_1==false) {
			showToast(CarInfo_Activity.this, "请上传人车45度角照片");
		}else if (image_2==false) {
			showToast(CarInfo_Activity.this, "请上传行驶证(正本)照片");
		}else if (image_3==false) {
			showToast(CarInfo_Activity.this, "请上传行驶证(副本)照片");
		}else if (image_4==false) {
			showToast(CarInfo_Activity.this, "请上传交强险照片");
		}else if (image_5==false) {
			showToast(CarInfo_Activity.this, "请上传商业险照片");
		} else {
			// The photos are not part of this request; each went up earlier through uploadImage
			// under the same user_id.
			Map<String, String> oMap = new HashMap<>();
			// getString's null default sends a null user id when the "person" preferences hold
			// none.
			oMap.put("user_id", preference.getString("user_id", null));
			oMap.put("brand", ed_car_brand.getText().toString());
			oMap.put("owner_name", ed_carer_name.getText().toString());
			oMap.put("color", text_car_color.getText().toString());
			oMap.put("register_date", text_car_time.getText().toString());
			postNewRequest(1, Url_Info.Carer_Join, oMap);
		}
	}

	// 上传图片，index 为对应的上传按钮 1-5
	private void uploadImage(final int index) {
		// Reading the slot's own path means a picture picked for another slot in between doesn't
		// change what this button sends.
		String picturePath = picturePaths[index];
		// decodeFile returns null when the file can't be decoded, so nothing is sent and the user
		// is asked to pick a picture.
		if (BitmapFactory.decodeFile(picturePath) == null) {
			showToast(CarInfo_Activity.this, "请选择图片上传");
		} else {
			// The picture is decoded again and shrunk by ImageYaSuo before Base64 encoding, so the
			// request carries the compressed bitmap rather than the original file.
			Bitmap bitmap = new ImageYaSuo().yaSuo(BitmapFactory.decodeFile(picturePath));
			String imag = ImageToBase64.imageToBase64(bitmap);
			RequestParams params = new RequestParams();
			params.addBodyParameter("user_id", preference.getString("user_id", null));
			// Each slot posts under its own field name, which lets the server tell the five
			// pictures apart.
			if (index == 1) {
				params.addBodyParameter("car_photo", imag);
			} else if (index == 2) {
				params.addBodyParameter("driving_license_photo", imag);
			} else if (index == 3) {
				params.addBodyParameter("driv_lice_photo", imag);
			} else if (index == 4) {
				params.addBodyParameter("high_insurance_photo", imag);
			} else if (index == 5) {
				params.addBodyParameter("bunss_insurance_photo", imag);
			}

			new UploadImage().uploadMethod(params, CarInfo_Activity.this, new Runnable() {
				@Override
				public void run() {
					// The slot counts as uploaded only once the server has taken its picture.
					image_1 |= index == 1;
					// The |= keeps a flag true once set and changes only the matching slot; index
					// 3, for example, sets image_3 and leaves 1, 2, 4 and 5 as they were.
					image_2 |= index == 2;
					image_3 |= index == 3;
					image_4 |= index == 4;
					image_5 |= index == 5;
				}
			});
		}
	}

	@Override
	protected void setSuccessRequest(int type, String response) {
		// Any success ends the car step whatever its type, since baoCunInfo's type 1 request is
		// the only postNewRequest in this class; the next registration screen opens and this one
		// closes.
		showToast(CarInfo_Activity.this, "保存成功");
		startActivity(new Intent(CarInfo_Activity.this, RegisterGeRenInfo_Activity.class));
		finish();
	}

	@Override
	protected void setErrorRequest(int type, VolleyError response) {
		// The filled fields and upload flags stay as they are, so the user can press save again.
		showToast(CarInfo_Activity.this, "保存失败");
	}

}
