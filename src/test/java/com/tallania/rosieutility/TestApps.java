/*
 * Makes fake apps visible to this app's code by registering a package with a label, plus one
 * activity with a MAIN/LAUNCHER filter, in Robolectric's package manager. Launcher queries and
 * launch-intent lookups then find them like the phone's own apps.
 */
package com.tallania.rosieutility;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Test helper: installs an app with one launcher activity in Robolectric's package manager,
 * as the phone's own apps are.
 */
class TestApps {

	static void install(String packageName, String label) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		// With no label on the activity, the launcher entry shows this application label.
		info.applicationInfo.nonLocalizedLabel = label;
		ShadowPackageManager manager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		manager.installPackage(info);

		// The activity class is always the package name plus ".Main", which the launcher tests
		// rely on.
		ComponentName main = new ComponentName(packageName, packageName + ".Main");
		// IfNotPresent means installing the same package twice does not add a second activity.
		manager.addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		// Without this filter the activity would not show up in launcher queries, so the chooser
		// would not list it.
		manager.addIntentFilterForActivity(main, filter);
	}

	/** The text of a TextView of the activity. */
	static String text(Activity activity, int id) {
		// A missing id or a view that is not a TextView fails here with an exception.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
