/*
 * Installs the two default apps, starts MainActivity with a launcher intent, and draws its decor
 * view into an ARGB bitmap written as PNG. NATIVE graphics mode lets draw() render real pixels
 * instead of a blank bitmap.
 */
package com.tallania.rosieutility;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric stands in for the phone. Installs the phone's own apps under the default
 * package names, starts MainActivity as the launcher does and saves its window to
 * target/main-activity.png. Run: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Installing both default packages lets both rows resolve, so the screenshot shows labels
		// and no toast.
		TestApps.install("com.android.htcdialer", "Phone");
		TestApps.install("com.android.browser", "Browser");

		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// setup() brings the activity to resumed and lays out the window, so the decor view has a
		// size.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

		View window = activity.getWindow().getDecorView();
		// createBitmap throws on a zero width or height, so this step needs the layout from
		// setup().
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		// The path is relative to the working directory, so the target directory must already
		// exist.
		try (FileOutputStream out = new FileOutputStream("target/main-activity.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
