package com.calnono.launcher.sakura;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PickerActivity$SearchThread extends Thread 
{
	final PickerActivity activity;
	private ArrayList<Map<String, Object>> results = new ArrayList<Map<String, Object>>();
	private String query;
	private boolean filterByQuery;
	boolean searchEnabled;
  	
  	public PickerActivity$SearchThread( PickerActivity activity, boolean searchEnabled, String query, boolean filterByQuery ) {
	
  		this.activity       = activity;
		this.searchEnabled  = searchEnabled;
		this.query          = query;
		this.filterByQuery  = filterByQuery;
	}

  	
	/**
	 * Runs off the UI thread, so results reach the activity only through its handler.
	 */
	public void run() {
		
		if ( !searchEnabled ) {
			
			results = collectApps( results, query );
			
			Log.e( "getData", results.size() + " xxxxxxxxx" );
			
			ArrayList data = new ArrayList();
		    data.add( results );
		    
		    Bundle b = new Bundle();
		    b.putParcelableArrayList( "rst", data );
		    
		    Message m = new Message();
		    // obtainMessage sets the handler as the target; the receiving handler matches on what
		    // = 1 and reads the list under "rst".
		    m = activity.handler.obtainMessage();
		    
		    m.what = 1;
		    m.setData( b );
		     
		    if ( !searchEnabled )
		    	 activity.handler.sendMessage( m );	 
			
		}
	}
	
	private ArrayList<Map<String, Object>> collectApps( ArrayList<Map<String, Object>> list, String query ) {
		
		Map<String, Object> map;
		try {
		    
		    PackageManager pm = activity.getPackageManager();
		    List<ApplicationInfo> infos = pm.getInstalledApplications( 0 );
		    for ( ApplicationInfo info : infos ) {
		        
		    	// Only packages that have a launch intent are listed.
		    	Intent intent = activity.getPackageManager().getLaunchIntentForPackage( info.packageName );
		        
		        if( intent != null ) {
		            
		        	String title = LauncherPanel.getAppLabel( activity.context, info );
		            
		        	// With filtering on, the match is a case-insensitive substring of the label.
		        	if ( !filterByQuery || title.toLowerCase().contains( query.toLowerCase() ) ) {
		                
		        		map = new HashMap<String, Object>();
		                map.put( "type", AppModel$Type.APP );
		                map.put( "pkgName", info.packageName );
		                // This is the application's icon resource id, which is 0 when the app
		                // declares none.
		                map.put( "icon", info.icon );
		                map.put( "title", title );
		                
		                list.add( map );
		           }
		        }   
		    }
		    
		    Collections.sort( list, PickerActivity.appComparator );

		} catch ( Exception e ) { ; }
		return list;
	}

}
