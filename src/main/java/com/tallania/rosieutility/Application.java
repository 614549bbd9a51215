/*
 * Reads the app's versionName from the package manager. The ComponentName is built only to get a
 * package name, and any lookup failure is logged and turned into null.
 */
package com.tallania.rosieutility;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * Static helpers about the installed app itself.
 */
public class Application {

	private static final String TAG = "Application";
	
	/**
	 * Read the versionName of the package that holds the given class
	 * @param appContext application level context (this.getApplicationContext())
	 * @param cls a class of this app
	 * @return the versionName, or null when the package is not found
	 */
	public static String getVersionName(Context appContext, Class<?> cls) {
		
		String returnValue = null;
		
		try {
			// This ComponentName constructor takes its package from the context, so cls only
			// supplies the class name.
			ComponentName component = new ComponentName(appContext, cls);
			returnValue = appContext.getPackageManager().getPackageInfo(component.getPackageName(), 0).versionName;
			
		} catch (PackageManager.NameNotFoundException ex) {
			// A missing package is not rethrown, so callers must accept a null version.
			Log.e(TAG, "Exception in getVersionName", ex);
		}
		
		return returnValue;
	}
	
}
