/*
 * Reads the left-button package name from the shared preferences, falling back to the default
 * package string resource, asks the package manager for that package's launch intent, and starts
 * it. Then it finishes, so it only hands off to the chosen app. Launch failures are shown as a
 * toast and logged.
 */
package com.tallania.rosieutility;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

public class LeftActivity extends Activity {

	String TAG = "LeftActivity";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
  	  	super.onCreate(savedInstanceState);    	

  	  	try {
	    	
	    	// read preference for left button package
	    	String defaultPackage = this.getText(R.string.left_button_default_package).toString();
	    	// MainActivity writes this same key when the user picks the left app.
	    	String packageName = Preferences.getStringPreferenceValue("leftButtonPackageName", defaultPackage, this.getApplicationContext());
	
	    	// start new activity
		  	PackageManager manager = this.getPackageManager();  
		  	Intent i = manager.getLaunchIntentForPackage(packageName); 
		    // A null intent means no launchable package by that name; it is skipped silently.
		    if(i != null)
		    	startActivity(i);
	    	
  	  	} catch (ActivityNotFoundException ex) {
	    	
    	   	Toast.makeText(getBaseContext(), ex.toString(), Toast.LENGTH_LONG).show();
    		Log.e(TAG, "Exception in onCreate - ActivityNotFoundException", ex);
    		
    	} catch (Exception ex) {
	    	
    	   	Toast.makeText(getBaseContext(), ex.toString(), Toast.LENGTH_LONG).show();
    		Log.e(TAG, "Exception in onCreate - Exception", ex);
	    	
	    }
  	  	
  	  	// done with activity
  	  	finish();
	}

}
