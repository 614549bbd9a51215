/*
 * Queries the package manager once in onCreate for every activity that answers the launcher
 * intent, and hands that list to an ArrayAdapter whose getView binds each ResolveInfo's icon and
 * label to a row. A tap reads the same ResolveInfo back from the list and puts its package name in
 * the result intent. The two steps share only the list given to the adapter, so row positions in
 * onListItemClick match the query order.
 */
package com.tallania.rosieutility;

import java.util.List;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Lists the launchable apps, one row each with icon and label; a tap on a row returns that app's
 * package to MainActivity in the "SelectedApp" extra. Back returns no result.
 */
public class AppChooserActivity extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainappview);
		
		// Apps with a launcher entry, the ones LeftActivity and RightActivity can start
		final PackageManager manager = this.getPackageManager();
		Intent launcherIntent = new Intent(Intent.ACTION_MAIN);
		launcherIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// Flags 0 returns one entry per launcher activity, so a package with two launcher
		// activities gets two rows, and both return the same package name.
		List<ResolveInfo> apps = manager.queryIntentActivities(launcherIntent, 0);
		
		setListAdapter(new ArrayAdapter<ResolveInfo>(this, R.layout.appview, apps) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				
				// one row: icon and label of the app
				View row = convertView;
				// convertView is a recycled row from the ListView, so a row is inflated only when
				// none is offered; attachToRoot is false because the ListView adds the row itself.
				if (row == null)
					row = getLayoutInflater().inflate(R.layout.appview, parent, false);
				
				// Icon and label are loaded again on every bind, including when a recycled row is
				// rebound.
				ResolveInfo app = getItem(position);
				((ImageView) row.findViewById(R.id.app_icon)).setImageDrawable(app.loadIcon(manager));
				((TextView) row.findViewById(R.id.app_name)).setText(app.loadLabel(manager));
				return row;
			}
		});
	}
	
	/**
	 * Return the package of the tapped app to MainActivity
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		
		ResolveInfo app = (ResolveInfo) l.getItemAtPosition(position);
		
		Intent result = new Intent();
		result.putExtra("SelectedApp", app.activityInfo.packageName);
		// The result has to be set before finish(), because the result is delivered when the
		// activity finishes.
		setResult(RESULT_OK, result);
		finish();
	}
	
}
