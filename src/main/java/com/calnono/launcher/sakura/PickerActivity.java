/*
 * Lists launchable apps for picking. onCreate binds an empty list and starts a SearchThread, which
 * reads installed applications off the main thread, keeps those with a launch intent, sorts them
 * with appComparator and sends them as message 1 through handler. Text typed in the filter field
 * goes to PickerSearchWatcher. AppendList and AppendFullList rebuild the adapter from apps, or
 * from a fresh copy of allApps.
 */
package com.calnono.launcher.sakura;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PickerActivity extends Activity 
{
    Context context;
    ArrayList<Map<String, Object>> apps;
    ArrayList<Map<String, Object>> allApps;
    /**
     * Static and public, so every instance and other classes share one value.
     */
    public static int requestCode = 0;
    /**
     * The position passed in the "srcPos" extra, or 0 when it is absent.
     */
    int sourceIndex;
    /**
     * A single shared comparator, also used by the background thread's sort.
     */
    static final Comparator<Map<String, Object>> appComparator = new TitleCollatorComparator();
    String query = "";
    private ListView listView;
    RelativeLayout loadingView;
    private TextWatcher textWatcher = new PickerSearchWatcher( this );
    Handler handler = new PickerSearchHandler( this );
    
    @Override
    public void onCreate( Bundle savedInstanceState ) 
    {
        super.onCreate( savedInstanceState );
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        setContentView( R.layout.picker_page );
        
        context = this;
        sourceIndex = getSourceIndex();
        loadingView = ( RelativeLayout ) findViewById( R.id.loading );
        EditText etFilter = ( EditText ) findViewById( R.id.edit_query );
        etFilter.addTextChangedListener( textWatcher );
        apps = new ArrayList<Map<String, Object>>();
        
        ListAdapter adapter = new PickerListAdapter( context, 
                                                     apps, 
		                                             R.layout.menu_list_item,
		                                             new String[] { "pkgName", "icon", "title" }, 
		                                             new int[] { R.id.icon, R.id.title } );
		listView = ( ListView ) findViewById( R.id.list_options );                                            
        listView.setAdapter( adapter );
        listView.setOnItemClickListener( new PickerItemClickListener( this ) );
        // skip and filterByQuery are both false, so the thread loads every launchable app
        // and posts the result through handler.
        new PickerActivity.SearchThread( this, false, "", false ).start();
       
        // The loading view is shown just after the thread starts; the null check covers a layout
        // without it.
        if( loadingView != null ) {
        	
    		loadingView.setVisibility( View.VISIBLE );
    	}
    }
    
    private int getSourceIndex() {
		final Bundle extras = getIntent().getExtras();
		
		if ( extras != null && extras.containsKey( "srcPos" ) ) {
			
			return getIntent().getIntExtra( "srcPos", 0 );
		
		} else { return 0; }
	}

    /**
     * Builds a new adapter over the current apps list, so the ListView shows whatever apps now
     * holds.
     */
    public void AppendList() {
       
	    ListAdapter adapter = new PickerListAdapter( context, 
                apps, 
                R.layout.menu_list_item,
                new String[] { "pkgName", "icon", "title" }, 
                new int[] { R.id.icon, R.id.title } );

	   	listView.setAdapter(adapter);
       
   }
	
   /**
    * Replaces apps with a copy of allApps, so later filtering can change apps without touching
    * allApps. allApps must be set first, because copying null throws NullPointerException.
    */
   public void AppendFullList() {
       
	    apps = new ArrayList<Map<String, Object>>(allApps);
        ListAdapter adapter = new PickerListAdapter( context, 
		                           apps, 
		                           R.layout.menu_list_item,
		                           new String[] { "pkgName", "icon", "title" }, 
		                           new int[] { R.id.icon, R.id.title } );
	 
	 	listView.setAdapter( adapter );
       
   }

	/**
	 * With skip true, run does nothing. With filterByQuery true, only titles containing query,
	 * ignoring case, are kept.
	 */
	public static class SearchThread extends Thread 
	{
		final PickerActivity activity;
		private ArrayList<Map<String, Object>> results = new ArrayList<Map<String, Object>>();
		private String query;
		private boolean filterByQuery;
		boolean skip;
  	
	  	public SearchThread( PickerActivity activity, boolean skip, String query, boolean filterByQuery ) {
	
	  		this.activity       = activity;
			this.skip           = skip;
			this.query          = query;
			this.filterByQuery  = filterByQuery;
		}

  	
		public void run() {
		
			if ( !skip ) {
			
				results = collectApps( results, query );
			
				Log.e( "getData", results.size() + " xxxxxxxxx" );
			
				// The list of maps travels as the single element of the "rst" list in the message
				// bundle, so a receiver reads element 0.
				ArrayList data = new ArrayList();
			    data.add( results );
		    
			    Bundle b = new Bundle();
			    b.putParcelableArrayList( "rst", data );
		    
			    Message m = activity.handler.obtainMessage();
		    
			    m.what = 1;
			    m.setData( b );
		     
			    if ( !skip )
			    	 activity.handler.sendMessage( m );	 
			
			}
		}
	
		/**
		 * Appends to the given list and returns it. The case-insensitive substring test keeps both
		 * "Calendar" and "Local" for the query "cal". Each map carries type, pkgName, the icon
		 * resource id as an int, and title. Any exception stops the scan and returns what was
		 * gathered so far, unsorted if it happened before the sort.
		 */
		private ArrayList<Map<String, Object>> collectApps( ArrayList<Map<String, Object>> list, String query ) {
		
			Map<String, Object> map;
			try {
		    
			    PackageManager pm = activity.getPackageManager();
			    List<ApplicationInfo> infos = pm.getInstalledApplications( 0 );
			    for ( ApplicationInfo info : infos ) {
		        
			    	Intent intent = activity.getPackageManager().getLaunchIntentForPackage( info.packageName );
		        
			        if( intent != null ) {
		            
			        	String title = LauncherPanel.getAppLabel( activity.context, info );
		            
			        	if ( !filterByQuery || title.toLowerCase().contains( query.toLowerCase() ) ) {
		                
			        		map = new HashMap<String, Object>();
			                map.put( "type", AppModel.Type.APP );
			                map.put( "pkgName", info.packageName );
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
}
