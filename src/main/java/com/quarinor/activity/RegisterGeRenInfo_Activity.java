/*
 * Second step of driver sign-up: the driver picks an ID card photo and a driving licence photo
 * from the gallery, uploads each one, and may leave with save only after both uploads have been
 * accepted. The static RESULT_LOAD_IMAGE does double duty: it records which slot is being filled
 * (1 or 2), and it is also the request code passed to startActivityForResult. So a click sets it,
 * findImage uses it, and onActivityResult reads it to pick the slot. Selected file paths live in
 * picturePaths, uploads send Base64 image text through UploadImage, and the image_1 and image_2
 * flags gate the save button.
 */
package com.quarinor.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.lidroid.xutils.http.RequestParams;
import com.quarinor.R;
import com.quarinor.base.BaseActivity;
import com.quarinor.util.ImageToBase64;
import com.quarinor.util.ImageYaSuo;
import com.quarinor.util.UploadImage;

/**
 * 
 * 个人证件信息（司机加盟第二步）
 * 
 */
public class RegisterGeRenInfo_Activity extends BaseActivity implements OnClickListener {
	private TextView tv_title_txt, tv_title_right, tv_title_left;
	private ImageView image_title_left, image_id_card, image_jiaShiZheng;
	private Button bt_modify_id_card, bt_upload_id_card, bt_modify_image_jiaShiZheng, bt_upload_image_jiaShiZheng,
			btn_zerenyueding, bt_geren_baoCun;
	private String picturePath;
	/**
	 * Indexed by slot number 1 or 2, so index 0 is never used.
	 */
	private String[] picturePaths = new String[3];// 每一项选中的图片
	/**
	 * Static, so its value is shared by every instance of this screen and keeps the last slot
	 * chosen.
	 */
	private static int RESULT_LOAD_IMAGE = 1;// 1 身份证 2 驾驶证
	/**
	 * Set only by the upload callback and never cleared, so a photo picked later does not reset an
	 * earlier accepted upload.
	 */
	private boolean image_1, image_2;// 服务器是否已收下
	private SharedPreferences preference;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_geren_info);
		initView();
		// Opened after initView, but it is only read once an upload button is pressed.
		preference = getSharedPreferences("person", MODE_PRIVATE);
	}

	private void initView() {
		tv_title_txt = (TextView) findViewById(R.id.tv_title_txt);
		tv_title_right = (TextView) findViewById(R.id.tv_title_right);
		tv_title_left = (TextView) findViewById(R.id.tv_title_left);
		image_title_left = (ImageView) findViewById(R.id.image_title_left);
		image_id_card = (ImageView) findViewById(R.id.image_id_card);
		image_jiaShiZheng = (ImageView) findViewById(R.id.image_jiaShiZheng);
		bt_modify_id_card = (Button) findViewById(R.id.bt_modify_id_card);
		bt_upload_id_card = (Button) findViewById(R.id.bt_upload_id_card);
		bt_modify_image_jiaShiZheng = (Button) findViewById(R.id.bt_modify_image_jiaShiZheng);
		bt_upload_image_jiaShiZheng = (Button) findViewById(R.id.bt_upload_image_jiaShiZheng);
		btn_zerenyueding = (Button) findViewById(R.id.btn_zerenyueding);
		bt_geren_baoCun = (Button) findViewById(R.id.bt_geren_baoCun);

		tv_title_txt.setText("司机加盟");
		tv_title_left.setVisibility(View.GONE);
		tv_title_right.setVisibility(View.GONE);
		image_title_left.setVisibility(View.VISIBLE);

		image_title_left.setOnClickListener(this);
		bt_modify_id_card.setOnClickListener(this);
		bt_upload_id_card.setOnClickListener(this);
		bt_modify_image_jiaShiZheng.setOnClickListener(this);
		bt_upload_image_jiaShiZheng.setOnClickListener(this);
		btn_zerenyueding.setOnClickListener(this);
		bt_geren_baoCun.setOnClickListener(this);
	}

	private void findImage() {
		Intent findImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI); // 从系统相册选择图片
		// The current slot number doubles as the request code, so onActivityResult sees 1 or 2.
		startActivityForResult(findImage, RESULT_LOAD_IMAGE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK && data != null) {
			Uri selectedImage = data.getData();
			String[] filePathColumn = { MediaStore.Images.Media.DATA };

			Cursor cursor = getContentResolver().query(selectedImage,// 选中图片的地址
					filePathColumn, null, null, null);// 只查询图片路径列
			// Only the first row is read, which holds the DATA column for the chosen image.
			cursor.moveToFirst();

			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			picturePath = cursor.getString(columnIndex); // 读取图片路径
			// Example: tapping the driving licence button sets the slot to 2, so the chosen path
			// is stored in picturePaths[2] and shown in image_jiaShiZheng below.
			picturePaths[RESULT_LOAD_IMAGE] = picturePath;
			cursor.close();

			switch (RESULT_LOAD_IMAGE) {
			case 1:
				image_id_card.setImageBitmap(BitmapFactory.decodeFile(picturePath));
				break;
			case 2:
				image_jiaShiZheng.setImageBitmap(BitmapFactory.decodeFile(picturePath));
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt_modify_id_card:// 身份证
			RESULT_LOAD_IMAGE = 1;
			findImage();
			break;
		case R.id.bt_upload_id_card:
			uploadImage(1);
			break;
		case R.id.bt_modify_image_jiaShiZheng:// 驾驶证
			RESULT_LOAD_IMAGE = 2;
			findImage();
			break;
		case R.id.bt_upload_image_jiaShiZheng:
			uploadImage(2);
			break;
		case R.id.btn_zerenyueding:// 服务协议
			Intent intent = new Intent(RegisterGeRenInfo_Activity.this, Activity_Text.class);
			intent.putExtra("type", 1);
			startActivity(intent);
			break;
		// Save sends nothing itself; it only checks the flags, ID card first, and closes the
		// screen once both are true.
		case R.id.bt_geren_baoCun:
			if (image_1 == false) {
				showToast(RegisterGeRenInfo_Activity.this, "请上传身份证照片");
			} else if (image_2 == false) {
				showToast(RegisterGeRenInfo_Activity.this, "请上传驾驶证照片");
			} else {
				finish();
			}
			break;
		case R.id.image_title_left:
			finish();
			break;
		}
	}

	// 上传图片，index 1 身份证 2 驾驶证
	private void uploadImage(final int index) {
		String picturePath = picturePaths[index];
		// A slot that was never picked, or a file that cannot be decoded, gives a toast and sends
		// nothing.
		if (BitmapFactory.decodeFile(picturePath) == null) {
			showToast(RegisterGeRenInfo_Activity.this, "请选择图片上传");
		} else {
			// The file is decoded a second time, passed through ImageYaSuo.yaSuo, and the result
			// is encoded as Base64 text for the form body.
			Bitmap bitmap = new ImageYaSuo().yaSuo(BitmapFactory.decodeFile(picturePath));
			String imag = ImageToBase64.imageToBase64(bitmap);
			RequestParams params = new RequestParams();
			// user_id comes from the "person" preferences written at login, and is null if none
			// was saved.
			params.addBodyParameter("user_id", preference.getString("user_id", null));
			if (index == 1) {
				params.addBodyParameter("id_card", imag);
			} else if (index == 2) {
				params.addBodyParameter("driving_licence", imag);
			}
			// UploadImage receives the runnable and decides when to run it; running it is the only
			// thing that marks a slot as accepted.
			new UploadImage().uploadGeRenMethod(params, RegisterGeRenInfo_Activity.this, new Runnable() {
				@Override
				public void run() {
					// The OR keeps any earlier true value: an upload with index 2 sets image_2 and
					// leaves image_1 as it was.
					image_1 |= index == 1;
					image_2 |= index == 2;
				}
			});
		}
	}

	/**
	 * Uploads go through UploadImage, so the base request callbacks stay empty.
	 */
	@Override
	protected void setSuccessRequest(int type, String response) {

	}

	@Override
	protected void setErrorRequest(int type, VolleyError response) {

	}
}
