/*
 * Mirrors LeftActivity for the right button. It reads the stored right-button package, falling
 * back to the default string resource, and launches that package's launch intent. Then it
 * finishes, so this activity never stays open. Unlike the left side, a missing launch intent is
 * reported with a toast. Exceptions are toasted and logged.
 */
package com.tallania.rosieutility;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

public class RightActivity extends Activity {

	String TAG = "RightActivity";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
  	  	super.onCreate(savedInstanceState);    	

  	  	try {
	    	
	    	// read preference for right button package
	    	String defaultPackage = this.getText(R.string.right_button_default_package).toString();
	    	// MainActivity stores the right-button choice under this key after the app chooser
	    	// returns.
	    	String packageName = Preferences.getStringPreferenceValue("rightButtonPackageName", defaultPackage, this.getApplicationContext());
	
	    	// start new activity
		  	PackageManager manager = this.getPackageManager();  
		  	Intent i = manager.getLaunchIntentForPackage(packageName);  

		    // Null when the package is not installed or has no launcher entry.
		    if(i != null)
		    	startActivity(i);
		    else
		    	Toast.makeText(getBaseContext(), "no intent", Toast.LENGTH_LONG).show();
	    	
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
