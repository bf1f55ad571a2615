/*
 * Covers the joining flow for account 13800000001, which login sends to the car-information screen
 * rather than the main screen. The five parallel arrays describe one photo slot per index: modify
 * button, upload button, image view, server field and fill colour. Tests pick pictures through
 * ProfileHarness.pick, upload them, and read what reached the server through docs and sent. The
 * documents screen, RegisterGeRenInfo_Activity, takes two more pictures and is launched directly.
 */
package com.quarinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;

import com.quarinor.activity.Activity_Text;
import com.quarinor.activity.CarInfo_Activity;
import com.quarinor.activity.RegisterGeRenInfo_Activity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DriverJoinTest extends ProfileHarness {

	/**
	 * MODIFY, UPLOAD, SLOT, FIELD and COLOR must keep the same order, since every loop uses one
	 * index across all five arrays.
	 */
	private static final int[] MODIFY = { R.id.bt_modify_image_car_and_people, R.id.bt_modify_image_driving_zheng,
			R.id.bt_modify_image_driving_fu, R.id.bt_modify_image_insurance, R.id.bt_modify_image_shangYeXian };
	private static final int[] UPLOAD = { R.id.bt_upload_image_car_and_people, R.id.bt_upload_image_driving_zheng,
			R.id.bt_upload_image_driving_fu, R.id.bt_upload_image_insurance, R.id.bt_upload_image_shangYeXian };
	private static final int[] SLOT = { R.id.image_car_and_people, R.id.image_driving_zheng, R.id.image_driving_fu,
			R.id.image_insurance, R.id.image_shangYeXian };
	private static final String[] FIELD = { "car_photo", "driving_license_photo", "driv_lice_photo",
			"high_insurance_photo", "bunss_insurance_photo" };
	private static final int[] COLOR = { Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.MAGENTA };

	private CarInfo_Activity carInfo() {
		return follow(typeLogin("13800000001", "123456"), CarInfo_Activity.class);
	}

	/**
	 * Returns user 2's uploaded-documents map. Before the first upload it returns an empty map, so
	 * containsKey and size can be polled safely.
	 */
	private Map<String, Object> docs() {
		Map<String, Object> d = (Map<String, Object>) server.user("2").get("docs");
		return d == null ? Map.of() : d;
	}

	@Test
	public void eachPhotoIsPickedShownAndUploadedUnderItsOwnField() throws Exception {
		CarInfo_Activity car = carInfo();
		// Uploading before any picture has been chosen must be refused with a toast.
		click(car, R.id.bt_upload_image_car_and_people);
		waitForToast("请选择图片上传");
		// every slot is picked before any upload: each still sends its own picture
		for (int i = 0; i < 5; i++) {
			click(car, MODIFY[i]);
			// Widths run 600, 700, 800, 900 and 1000, so the final check proves that each image
			// view kept its own picture.
			pick(car, 600 + 100 * i, COLOR[i]);
		}
		for (int i = 0; i < 5; i++) {
			click(car, UPLOAD[i]);
			String f = FIELD[i];
			waitFor(f, () -> docs().containsKey(f));
			Bitmap b = sent("addimg", f);
			// Every upload arrives 480 pixels wide, whatever width was picked.
			assertEquals(480, b.getWidth());
			// The shifts pick out blue (0), green (8) and red (16) of one pixel, allowing a
			// difference of 16 per channel. For Color.RED, 0xFFFF0000 >> 16 & 0xff gives 255.
			for (int shift : new int[] { 0, 8, 16 }) {
				assertEquals(COLOR[i] >> shift & 0xff, b.getPixel(10, 10) >> shift & 0xff, 16);
			}
		}
		waitForToast("上传成功");
		for (int i = 0; i < 5; i++) {
			// The screen keeps showing the full picked picture, not the 480-wide copy that was
			// sent.
			assertEquals(600 + 100 * i, shown(car, SLOT[i]).getWidth());
		}
	}

	@Test
	public void saveShowsFirstMissingItemThenJoinsAndOpensDocuments() throws Exception {
		CarInfo_Activity car = carInfo();
		int[] fields = { R.id.ed_car_brand, R.id.ed_carer_name, R.id.text_car_color, R.id.text_car_time };
		String[] values = { "大众", "李明", "白色", "2015-01-01" };
		// Save reports only the first missing item, so the messages follow the order save checks
		// them: four text fields, then the five photos.
		String[] missing = { "车辆品牌不能为空", "姓名不能为空", "颜色不能为空", "注册日期不能为空", "请上传人车45度角照片",
				"请上传行驶证(正本)照片", "请上传行驶证(副本)照片", "请上传交强险照片", "请上传商业险照片" };
		// an upload the server did not take counts for nothing
		server.fail("addimg", 1);
		click(car, MODIFY[0]);
		pick(car, 300, Color.BLUE);
		click(car, UPLOAD[0]);
		waitForToast("上传失败");
		for (int i = 0; i < missing.length; i++) {
			click(car, R.id.bt_car_baoCun);
			waitForToast(missing[i]);
			// Steps 0 to 3 fill the text field whose message has just appeared. Steps 4 to 8 pick
			// and upload photo i-4.
			if (i < 4) {
				((TextView) car.findViewById(fields[i])).setText(values[i]);
			} else {
				click(car, MODIFY[i - 4]);
				pick(car, 300, Color.BLUE);
				click(car, UPLOAD[i - 4]);
				// n is the number of documents the server should now hold. At i=4 the first photo
				// makes n=1, and at i=8 the fifth makes n=5.
				int n = i - 3;
				waitFor("upload " + n, () -> docs().size() == n);
				waitForToast("上传成功");
			}
		}
		click(car, R.id.bt_car_baoCun);
		waitForToast("保存成功");
		// The stored car record holds exactly the four typed values under their server field
		// names.
		assertEquals(Map.of("brand", "大众", "owner_name", "李明", "color", "白色", "register_date", "2015-01-01"),
				server.user("2").get("car"));
		// A successful save opens the documents screen and finishes the car screen.
		follow(car, RegisterGeRenInfo_Activity.class);
		assertTrue(car.isFinishing());
	}

	/**
	 * Launches the documents screen with a plain intent that carries no extras.
	 */
	private RegisterGeRenInfo_Activity documents() {
		return launch(RegisterGeRenInfo_Activity.class,
				new Intent(RuntimeEnvironment.getApplication(), RegisterGeRenInfo_Activity.class));
	}

	@Test
	public void documentsMustBothBeUploadedBeforeSaveCloses() throws Exception {
		// Logs in as the joining account before the documents screen is opened.
		carInfo();
		RegisterGeRenInfo_Activity doc = documents();
		click(doc, R.id.bt_geren_baoCun);
		waitForToast("请上传身份证照片");
		click(doc, R.id.bt_modify_id_card);
		pick(doc, 700, Color.GREEN);
		assertEquals(700, shown(doc, R.id.image_id_card).getWidth());
		click(doc, R.id.bt_upload_id_card);
		waitFor("id card", () -> docs().containsKey("id_card"));
		waitForToast("上传成功");
		click(doc, R.id.bt_geren_baoCun);
		waitForToast("请上传驾驶证照片");
		click(doc, R.id.bt_modify_image_jiaShiZheng);
		pick(doc, 800, Color.GREEN);
		assertEquals(800, shown(doc, R.id.image_jiaShiZheng).getWidth());
		click(doc, R.id.bt_upload_image_jiaShiZheng);
		waitFor("licence", () -> docs().containsKey("driving_licence"));
		// As with the car photos, the licence is sent 480 wide although an 800-wide picture was
		// picked.
		assertEquals(480, sent("addimg", "driving_licence").getWidth());
		waitForToast("上传成功");
		click(doc, R.id.bt_geren_baoCun);
		// With both documents stored, save closes the screen.
		assertTrue(doc.isFinishing());
	}

	@Test
	public void agreementButtonOpensServiceAgreement() {
		RegisterGeRenInfo_Activity doc = documents();
		// The agreement button opens Activity_Text, showing the agreement title and the
		// zerenyuedingText string resource.
		click(doc, R.id.btn_zerenyueding);
		Activity_Text t = follow(doc, Activity_Text.class);
		assertEquals("码尚通企业服务协议", text(t, R.id.tv_title_txt));
		assertEquals(t.getString(R.string.zerenyuedingText), text(t, R.id.text));
	}
}
