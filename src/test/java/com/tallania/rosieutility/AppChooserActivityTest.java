/*
 * Drives the whole selection round trip. A button click makes MainActivity start the chooser for a
 * result, the chooser is built from the captured intent and a row is tapped, and its result intent
 * is fed back into MainActivity with receiveResult. The test then checks the stored preference and
 * the row labels. Each step depends on the previous one's captured intent, so the steps must run
 * in this order.
 */
package com.tallania.rosieutility;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.ListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Choosing the app of each button: MainActivity opens the chooser, a tapped row comes back,
 * is stored under that button's key and shown on its row.
 */
@RunWith(RobolectricTestRunner.class)
public class AppChooserActivityTest {

	/** Taps the chooser's row of the given package and returns the chooser's result. */
	private static Intent choose(Intent chooserIntent, String packageName) {
		// setup() runs create, start and resume, so the adapter is filled before rows are
		// searched.
		AppChooserActivity chooser = Robolectric.buildActivity(AppChooserActivity.class, chooserIntent).setup().get();
		ListView list = chooser.getListView();
		// The loop does not stop at a match. If no row has the package, nothing is clicked and the
		// result-code assertion below fails.
		for (int position = 0; position < list.getCount(); position++) {
			if (((ResolveInfo) list.getItemAtPosition(position)).activityInfo.packageName.equals(packageName)) {
				shadowOf(list).performItemClick(position);
			}
		}
		assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
		return shadowOf(chooser).getResultIntent();
	}

	@Test
	public void chosenAppsAreStoredAndShownForEachButton() {
		TestApps.install("com.android.htcdialer", "Phone");
		TestApps.install("com.android.browser", "Browser");
		TestApps.install("org.example.mail", "Mail");
		TestApps.install("org.example.maps", "Maps");
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ShadowActivity shadowMain = shadowOf(main);

		main.findViewById(R.id.btnLeft).performClick();
		ShadowActivity.IntentForResult left = shadowMain.getNextStartedActivityForResult();
		// The left button asks with request code 0 and the right with 1, which is how MainActivity
		// tells the two results apart.
		assertEquals(0, left.requestCode);
		assertEquals(AppChooserActivity.class.getName(), left.intent.getComponent().getClassName());
		Intent result = choose(left.intent, "org.example.mail");
		assertEquals("org.example.mail", result.getStringExtra("SelectedApp"));
		// receiveResult calls MainActivity's onActivityResult with the chooser's intent, which the
		// framework would otherwise do.
		shadowMain.receiveResult(left.intent, Activity.RESULT_OK, result);
		assertEquals("Mail", TestApps.text(main, R.id.tvBtnLeftAppName));
		// The right row still shows Browser, the default right app, because nothing is stored for
		// it yet.
		assertEquals("Browser", TestApps.text(main, R.id.tvBtnRightAppName));

		main.findViewById(R.id.btnRight).performClick();
		ShadowActivity.IntentForResult right = shadowMain.getNextStartedActivityForResult();
		assertEquals(1, right.requestCode);
		shadowMain.receiveResult(right.intent, Activity.RESULT_OK, choose(right.intent, "org.example.maps"));
		assertEquals("org.example.maps", Preferences.getStringPreferenceValue("rightButtonPackageName", null, main));
		assertEquals("Maps", TestApps.text(main, R.id.tvBtnRightAppName));
		assertEquals("Mail", TestApps.text(main, R.id.tvBtnLeftAppName));

		// a cancelled chooser leaves the stored app
		main.findViewById(R.id.btnLeft).performClick();
		// A cancelled chooser sends no data, so the result carries null.
		shadowMain.receiveResult(shadowMain.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals("org.example.mail", Preferences.getStringPreferenceValue("leftButtonPackageName", null, main));
		assertEquals("Mail", TestApps.text(main, R.id.tvBtnLeftAppName));
	}
}
