package com.tallania.rosieutility;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * Static helpers over one private preferences file; reads and writes both go through PREFS_NAME,
 * so changing it loses stored choices.
 */
public class Preferences {

	private static final String PREFS_NAME = "preferences";
	
	private static final String TAG = "Preferences";
	
	public static final Boolean DEBUG = false;
	
	/**
	 * Store preference in string format
	 * @param preferenceName name for preference
	 * @param preferenceValue value to store
	 * @param appContext application level context (this.getApplicationContext())
	 */
	public static Boolean setStringPreferenceValue(String preferenceName, String preferenceValue, Context appContext) {
		
		// TRUE means the edit reached commit() without an exception.
		Boolean returnValue = Boolean.FALSE;
		
		// Store preference
		try {
			SharedPreferences settings = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(preferenceName, preferenceValue);
			
			// Commit the edits!
			editor.commit();
			returnValue = Boolean.TRUE;
			
		} catch (Exception ex) {
			Log.e(TAG, "Exception in setStringPreferenceValue", ex);
		}
    	
    	return returnValue;
	}
	
	/**
	 * Read preference in string format
	 * @param preferenceName name for preference
	 * @param defaultValue value to return if no value is found
	 * @param appContext application level context (this.getApplicationContext())
	 */
	public static String getStringPreferenceValue(String preferenceName, String defaultValue, Context appContext) {
		
		String returnValue = defaultValue;
		
		// Restore preferences
		try {
			SharedPreferences settings = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			// A missing key, or any exception such as a non-string value under the key, yields
			// defaultValue.
			returnValue = settings.getString(preferenceName, defaultValue);
			
		} catch (Exception ex) {
			Log.e(TAG, "Exception in getStringPreferenceValue", ex);
		}
    	
    	return returnValue;
	}
	
}
