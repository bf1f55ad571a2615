package com.quarinor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinor.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start: launches the manifest's launcher screen against the backend stand-in, logs the seeded
 * driver in through the form and writes screenshots of the login and main screens to
 * target/screenshots/.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppHarness {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity login = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		((TextView) login.findViewById(R.id.et_login_num)).setText("13800000000");
		((TextView) login.findViewById(R.id.et_login_psd)).setText("123456");
		settle(200);
		shot(login, "login.png");
		click(login, R.id.btn_login_login);
		MainActivity main = follow(login, MainActivity.class);
		ImageView advert = main.findViewById(R.id.image_pager);
		waitFor("day orders and advert", () -> !"0".equals(text(main, R.id.tx_number))
				&& advert.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) advert.getDrawable()).getBitmap().getWidth() == 160);
		settle(500);
		shot(main, "main.png");
	}

	private static void shot(Activity a, String name) throws Exception {
		View root = a.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(b));
		// 构建目录（默认 target）下的 screenshots
		File dir = new File(new File(StartApp.class.getResource("/robolectric.properties").toURI()).getParentFile()
				.getParentFile(), "screenshots");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
