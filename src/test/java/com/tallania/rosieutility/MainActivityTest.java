/*
 * Checks the settings screen. Row labels come from the stored package names, or from the default
 * names when nothing is stored. A missing app only clears its own row. The About menu item builds
 * a dialog from the version name and app_desc.
 */
package com.tallania.rosieutility;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen: the rows show the stored or default apps, and About.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void rowsShowStoredOrDefaultApps() {
		TestApps.install("com.android.browser", "Browser");
		TestApps.install("org.example.mail", "Mail");
		// Only the left key is stored, so the right row falls back to the default browser package.
		Preferences.setStringPreferenceValue("leftButtonPackageName", "org.example.mail", RuntimeEnvironment.getApplication());

		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		assertEquals("Mail", TestApps.text(activity, R.id.tvBtnLeftAppName));
		assertEquals("Browser", TestApps.text(activity, R.id.tvBtnRightAppName));
	}

	@Test
	public void missingLeftAppShowsToastAndStillRefreshesRightRow() {
		// The default left app, com.android.htcdialer, is not installed, so the left row cannot
		// resolve.
		TestApps.install("com.android.browser", "Browser");
		TestApps.install("org.example.maps", "Maps");

		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		// The toast text is the package name that could not be found.
		assertEquals("com.android.htcdialer", ShadowToast.getTextOfLatestToast());
		assertEquals("Browser", TestApps.text(activity, R.id.tvBtnRightAppName));

		activity.findViewById(R.id.btnRight).performClick();
		ShadowActivity shadow = shadowOf(activity);
		// The chooser is skipped here: the result intent is built by hand with the "SelectedApp"
		// extra.
		shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("SelectedApp", "org.example.maps"));
		assertEquals("Maps", TestApps.text(activity, R.id.tvBtnRightAppName));
		// Refreshing after the right result leaves the unresolved left row empty.
		assertEquals("", TestApps.text(activity, R.id.tvBtnLeftAppName));
	}

	@Test
	public void aboutShowsVersionAndDescription() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);

		shadowOf(activity).clickMenuItem(R.id.menu_about);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ShadowAlertDialog about = shadowOf(dialog);
		assertEquals(activity.getString(R.string.app_name), about.getTitle());
		// Expects the version line, a blank line made with \r\n separators, then app_desc.
		assertEquals("Version 1.0\r\n\r\n" + activity.getString(R.string.app_desc), about.getMessage());
	}
}
