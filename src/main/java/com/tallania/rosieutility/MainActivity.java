package com.tallania.rosieutility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Settings screen: each button opens AppChooserActivity, stores the chosen package under the left
 * or right key, and shows that app's label and icon.
 */
public class MainActivity extends Activity {
    
	// Used to store result codes from started sub activities
	final int APP_SELECT_LEFT = 0;
	/**
	 * Request codes must stay distinct, since onActivityResult uses them to decide which button's
	 * key receives the chosen package.
	 */
	final int APP_SELECT_RIGHT = 1;
	
	final String LEFT_BUTTON_DEFAULT_PACKAGE = "com.android.htcdialer";
	final String RIGHT_BUTTON_DEFAULT_PACKAGE = "com.android.browser";
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        
        Button btnLeft = (Button)findViewById(R.id.btnLeft); 
        btnLeft.setOnClickListener(new View.OnClickListener() { 
             public void onClick(View v) {
             	
              	// A new intent to select apps
              	Intent myIntent = new Intent();
              	
              	// set the class to load
              	myIntent.setClass(MainActivity.this, AppChooserActivity.class);
              	
              	// Start the new activity and get result back in onActivityResult
              	MainActivity.this.startActivityForResult(myIntent, APP_SELECT_LEFT);

             }
        }); 
        
        Button btnRight = (Button)findViewById(R.id.btnRight); 
        btnRight.setOnClickListener(new View.OnClickListener() { 
             public void onClick(View v) {

              	// A new intent to select apps
              	Intent myIntent = new Intent();
              	
              	// set the class to load
              	myIntent.setClass(MainActivity.this, AppChooserActivity.class);
              	
              	// Start the new activity and get result back in onActivityResult
              	MainActivity.this.startActivityForResult(myIntent, APP_SELECT_RIGHT);
              	
             }
        }); 
        
        // Run at creation so the stored or default apps show before any choice is made.
        refreshPackageSelections();
    }
    
	/**
	 * Store the app selected for the left or right button and refresh
	 * the displayed labels and icons
	 */
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		String packageName;
		
        switch (requestCode) {
        
        case APP_SELECT_LEFT:
            // Only RESULT_OK stores a choice; a cancelled chooser leaves the previous package in
            // place.
            if (resultCode == Activity.RESULT_OK) { 
            	packageName = data.getStringExtra("SelectedApp");            	
            	// These key names must match the ones LeftActivity and RightActivity read, or the
            	// launchers keep using the default.
            	Preferences.setStringPreferenceValue("leftButtonPackageName", packageName, this.getApplicationContext());
            	
            	refreshPackageSelections();
            }
        	break;
        	
        case APP_SELECT_RIGHT:
            if (resultCode == Activity.RESULT_OK) { 

            	packageName = data.getStringExtra("SelectedApp");            	
            	Preferences.setStringPreferenceValue("rightButtonPackageName", packageName, this.getApplicationContext());
            	
            	refreshPackageSelections();
            	
            }
     
            break;        	
        	
        }

	}    
	
	/**
	 * Refresh display of icons
	 */
	protected void refreshPackageSelections() {
		
    	// Use package manager to load icon and label for buttons    	
    	String leftButtonDefaultPackage = this.getText(R.string.left_button_default_package).toString();
    	String rightButtonDefaultPackage = this.getText(R.string.right_button_default_package).toString();
    	// Same keys and resource defaults as LeftActivity and RightActivity, so the display
    	// matches what those launch.
    	String leftButtonpackageName    = Preferences.getStringPreferenceValue("leftButtonPackageName", leftButtonDefaultPackage, this.getApplicationContext());
    	String rightButtonpackageName    = Preferences.getStringPreferenceValue("rightButtonPackageName", rightButtonDefaultPackage, this.getApplicationContext());
		
		try {
	        
	    	// setup left button
	        PackageManager pmLeftButton = this.getPackageManager();
	        // getPackageInfo throws if the package is not installed; each side has its own try, so
	        // a missing left app leaves the right side refreshed.
	        PackageInfo piLeftButton = pmLeftButton.getPackageInfo(leftButtonpackageName, 0);
	
	        TextView tvBtnLeftAppName = (TextView) findViewById(R.id.tvBtnLeftAppName);
	        tvBtnLeftAppName.setText(piLeftButton.applicationInfo.loadLabel(pmLeftButton));
	        
	        ImageView ivBtnLeft = (ImageView) findViewById(R.id.app_icon_btn_left);
	        ivBtnLeft.setImageDrawable(piLeftButton.applicationInfo.loadIcon(pmLeftButton));
	        
		} catch (Exception ex) {
			Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
		}
		try {
	    	// setup right button
	        PackageManager pmRightButton = this.getPackageManager();
	        PackageInfo piRightButton = pmRightButton.getPackageInfo(rightButtonpackageName, 0);

	        TextView tvBtnRightAppName = (TextView) findViewById(R.id.tvBtnRightAppName);
	        tvBtnRightAppName.setText(piRightButton.applicationInfo.loadLabel(pmRightButton));
	        
	        ImageView ivBtnRight = (ImageView) findViewById(R.id.app_icon_btn_right);
	        ivBtnRight.setImageDrawable(piRightButton.applicationInfo.loadIcon(pmRightButton));			
	        
		} catch (Exception ex) {
	    	
	    	// Errors only show a toast with the exception message; labels and icons set before the
	    	// failure stay as they are.
	    	Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();    	
			
		}    			
	}
		
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	
    	// Every item, including unknown ids, reports the menu event as handled.
    	boolean returnVal = true;
    	
        switch (item.getItemId()) {
        
	        case R.id.menu_about:
	        	displayAboutDialog();
	        	break;
	        	
	        default:
	            
	        	break;
        }            
        return returnVal; 
    }	
	
    /**
     * Displays desc and version
     */
    private void displayAboutDialog() {
    	
    	// Build dialog for about info
    	AlertDialog.Builder about = new AlertDialog.Builder(this);
        String ver = Application.getVersionName(getApplicationContext(), getClass());
        about.setTitle(this.getString(R.string.app_name));
        // The blank line separates the version from the description.
        about.setMessage("Version " + ver + "\r\n\r\n" + this.getString(R.string.app_desc));
        about.show();            	
    	
    }

}
