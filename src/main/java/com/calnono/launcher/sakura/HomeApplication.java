/*
 * Application subclass holding references to the home, USGS and map activities through plain
 * getters and setters. HomeActivity stores itself here in initSettings; nothing here clears these
 * references.
 */
package com.calnono.launcher.sakura;

import android.app.Activity;
import android.app.Application;

public class HomeApplication extends Application {

	private Activity homeActivity, usgsActivity, mapActivity;
	
	@Override
    public void onCreate() {
		super.onCreate();
    }
	
	public Activity getHomeActivity() {
		return homeActivity;
	}
	public Activity getUSGSActivity() {
		return usgsActivity;
	}
	public Activity getMapActivity() {
		return mapActivity;
	}

	public void setHomeActivity( Activity ho ) {
		homeActivity = ho;
	}
	public void setUSGSActivity( Activity us ) {
		usgsActivity = us;
	}
	public void setMapActivity( Activity map ) {
		mapActivity = map;
	}
}
