/*
 * Starts LeftActivity and RightActivity through their exported launcher entries in this app's
 * manifest, as the phone's launcher would. It then checks what their onCreate did: which app they
 * started, which toast they showed, and that they finish.
 */
package com.tallania.rosieutility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * LeftActivity and RightActivity, started as the phone's launcher starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

	/** Starts the launcher entry of the manifest that names activityClass, as the launcher does. */
	private static <T extends Activity> T launch(Class<T> activityClass) {
		Context app = RuntimeEnvironment.getApplication();
		// setPackage limits the query to this app's entries, so the apps installed by TestApps do
		// not match.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		for (ResolveInfo entry : app.getPackageManager().queryIntentActivities(intent, 0)) {
			if (entry.activityInfo.name.equals(activityClass.getName()) && entry.activityInfo.exported) {
				intent.setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
				// create() alone is used, because the tests only check what onCreate did.
				return Robolectric.buildActivity(activityClass, intent).create().get();
			}
		}
		// Reached when the class has no exported launcher entry, so the test fails instead of
		// launching a non-launcher activity.
		throw new AssertionError(activityClass.getName() + " is no launcher entry");
	}

	@Test
	public void leftActivityLaunchesStoredApp() {
		TestApps.install("org.example.mail", "Mail");
		Preferences.setStringPreferenceValue("leftButtonPackageName", "org.example.mail", RuntimeEnvironment.getApplication());

		LeftActivity activity = launch(LeftActivity.class);

		Intent started = shadowOf(activity).getNextStartedActivity();
		// TestApps registers each app's launcher activity as package name plus ".Main", so this is
		// the activity for org.example.mail.
		assertEquals("org.example.mail.Main", started.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rightActivityWithoutLaunchIntentShowsToast() {
		// No app is installed under org.example.gone, so no launch intent resolves; the expected
		// result is the "no intent" toast and no started activity.
		Preferences.setStringPreferenceValue("rightButtonPackageName", "org.example.gone", RuntimeEnvironment.getApplication());

		RightActivity activity = launch(RightActivity.class);

		assertEquals("no intent", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.isFinishing());
	}
}
