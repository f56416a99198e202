/*
 * Runs the launcher's home screen: a paged, draggable grid of tiles filled by AppListAdapter, with
 * one indicator dot per page. onCreate applies the stored language and requests a GCM registration
 * ID when Play Services is present and none is stored. It then reads the language and font
 * settings, registers a screen on/off receiver and starts the timer service, and wires the grid's
 * listeners. Each timer tick refreshes the clock tiles and schedules the next tick; turning the
 * screen off stops the service and turning it on restarts it. The two is…Registered flags keep
 * onCreate and onScreenOn from registering twice.
 */
package com.calnono.launcher.sakura;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class HomeActivity extends Activity
                          implements PowerKeyReceiver.PowerKeyReceiverCallbacks,
									 TimerReceiver.TimerReceiverCallbacks,
									 TimerServiceConn.TimerServiceConnCallbacks {

	// system settings, SYS_LANG_CITY should only be en,tw,cn,jp,ko,de,fr, SYS_LANG_COUNTRY could be anything
	public static String SYS_LANG_CITY = null, SYS_LANG_COUNTRY = null;
    /**
     * Set in initSettings from the stored font size preference, or 1 when that value is not
     * numeric.
     */
    public static int FONT_SIZE = 0;

	private DraggableGridViewPager gridPager;
    private ViewGroup pageIndicator;
    /**
     * One dot per grid page; only index 0 starts with the active drawable.
     */
    ImageView[] pageDots;
	private Button leftButton, rightButton;
	AppListAdapter appAdapter;
	protected HomeApplication home;
	private PowerKeyReceiver powerKeyReceiver = null;
	private TimerReceiver timerReceiver;
	private TimerServiceConn timerServiceConn;
	private TimerService timerService;
	/**
	 * Set by registerTimer and cleared by unregisterTimer; onCreate and onScreenOn check it before
	 * registering.
	 */
	public boolean isTimerRegistered = false;
	public boolean isPowerKeyRegistered = false;
	
	Context context;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before content is added, so this comes before
		// setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		context = this;
		
		new LangSystem(context).setLang();
		/////////////////// GCM ///////////////////
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
			GCMCheck gcmCheck = new GCMCheck(this);
			if (gcmCheck.checkPlayServices()) {
				// Registration is only requested while the stored ID is empty, so a device that
				// already has an ID skips it.
				if (PrefSystem.getRegistrationId(context).isEmpty()) {
					gcmCheck.registerInBackground();
				}
			} else 
				Log.e("DraggableGridViewPagerTestActivity", "No valid Google Play Services APK found.");
		}
		
		// Must run before the widgets are built, because it also registers this activity with
		// HomeApplication.
		initSettings(this);
		// get notified when the screen is on/off, so we can register/unregister the timer receiver
		if( false == isPowerKeyRegistered )
			registerPowerKeyReceiver();

		// register the timer receiver to refresh the widgets
		if( false == isTimerRegistered )
			registerTimer();
		
		gridPager = (DraggableGridViewPager) findViewById( R.id.home_gridPager );
		appAdapter = new AppListAdapter(this);
		gridPager.setAdapter(appAdapter);

		// Read after setAdapter so the page count reflects the adapter's items.
		int numOfDots = gridPager.getPageCount();
		pageDots = new ImageView[ numOfDots ];
		pageIndicator = (ViewGroup) findViewById( R.id.home_pageIndicator );
		for( int i = 0; i < numOfDots; i++ ) {
            pageDots[ i ] = new ImageView( context );
            // Default size of 20×20 px with 10 px side margins; applyIconSize may replace the size
            // afterwards.
            LinearLayout.LayoutParams dot_params = new LinearLayout.LayoutParams( 20, 20 );
            dot_params.setMargins( 10, 0, 10, 0 );
            pageDots[ i ].setLayoutParams( dot_params );
            // The layout params must already be set, because applyIconSize changes the object
            // returned by getLayoutParams.
            applyIconSize( pageDots[ i ] ); // shrink the dots on small displays

            if( 0 == i )
            	pageDots[ i ].setBackgroundResource( R.drawable.page_dot_active );
            else
            	pageDots[ i ].setBackgroundResource( R.drawable.page_dot );
            pageIndicator.addView( pageDots[ i ] );
        }

		leftButton = (Button) findViewById( R.id.home_settingBtn );
        rightButton = (Button) findViewById( R.id.home_helpBtn );
		
		// Needs gridPager and appAdapter, so it can only run after both are set above.
		refreshTimeWidgets();
		
		gridPager.setOnPageChangeListener( new HomePageChangeListener(this) );
		gridPager.setOnItemClickListener( new HomeItemClickListener(this) );
		gridPager.setOnItemLongClickListener( new HomeItemLongClickListener(this) );
		gridPager.setOnRearrangeListener( new HomeRearrangeListener(this) );
		gridPager.setOnRemoveListener( new HomeRemoveListener(this) );
		leftButton.setOnClickListener( new HomeNoopClickListener(this) );
		rightButton.setOnClickListener( new HomeNoopClickListener(this) );
	}
	
	/**
	 * On QVGA and WVGA displays, sets both the height and width to page_dot_size_s passed through
	 * DP2PX. Every other display keeps the params already set. The case falls through into an
	 * empty default.
	 */
	private void applyIconSize( ImageView icon ) {
        MyFunc.DisplayType display = MyFunc.getDisplay(context);

        switch( display ) {
            case DISPLAY_QVGA:
            case DISPLAY_WVGA:
            	icon.getLayoutParams().height = DisplayConvert.DP2PX(context, context.getResources().getDimension(R.dimen.page_dot_size_s));
            	icon.getLayoutParams().width  = DisplayConvert.DP2PX(context, context.getResources().getDimension(R.dimen.page_dot_size_s));
            default:
        }
	}
	
	/**
	 * Builds the rows of the add menu as maps with type, icon and title keys. Five rows are always
	 * present; a timer row is added only when the tile at position has a func other than NORM. The
	 * row order here is the order shown in the menu.
	 */
	private ArrayList<Map<String, Object>> buildMenuItems(int position) {
		ArrayList<Map<String, Object>> lst = new ArrayList<Map<String, Object>>();
		
		Map<String, Object> item_App = new HashMap<String, Object>();
		item_App.put("type", AppModel.Type.APP);
		item_App.put("icon", R.drawable.app_im_item_icon_app);
		item_App.put("title", getString(R.string.app_add_item_app));
		lst.add(item_App);
		
		Map<String, Object> item_Cont = new HashMap<String, Object>();
		item_Cont.put("type", AppModel.Type.CONTACT);
		item_Cont.put("icon", R.drawable.app_im_item_icon_cont);
		item_Cont.put("title", getString(R.string.app_add_item_cont));
		lst.add(item_Cont);
		
		Map<String, Object> item_WebPage = new HashMap<String, Object>();
		item_WebPage.put("type", AppModel.Type.WEBPAGE);
		item_WebPage.put("icon", R.drawable.app_im_item_icon_webpage);
		item_WebPage.put("title", getString(R.string.app_add_item_webpage));
		lst.add(item_WebPage);
		
		Map<String, Object> item_PhoneFunc = new HashMap<String, Object>();
		item_PhoneFunc.put("type", AppModel.Type.PHONE);
		item_PhoneFunc.put("icon", R.drawable.app_im_item_icon_phone);
		item_PhoneFunc.put("title", getString(R.string.app_add_item_phone));
		lst.add(item_PhoneFunc);
		
		Map<String, Object> item_LauncherSetting = new HashMap<String, Object>();
		item_LauncherSetting.put("type", AppModel.Type.SETTING);
		item_LauncherSetting.put("icon", R.drawable.app_im_item_icon_setting);
		item_LauncherSetting.put("title", getString(R.string.launcher_settings));
		lst.add(item_LauncherSetting);
		
		// The appAdapter null check short-circuits; getItem(position) is expected to return a
		// non-null model.
		if( appAdapter != null && appAdapter.getItem(position).getFunc() != AppModel.BlockFunc.NORM) {
			Map<String, Object> item_TimerFunc = new HashMap<String, Object>();
			item_TimerFunc.put("type", AppModel.Type.TIME);
			item_TimerFunc.put("icon", R.drawable.app_im_item_icon_timer);
			item_TimerFunc.put("title", getString(R.string.app_add_item_timer));
			lst.add(item_TimerFunc);
		}

		return lst;
	}
	
	final void showMenu(int position) {
		ArrayList<Map<String, Object>> lst = buildMenuItems(position);
		MenuListAdapter adapter = 
				new MenuListAdapter(context, lst, R.layout.menu_list_item, 
				new String[] { "icon", "title" }, new int[] { R.id.home_addMenuItemIcon, R.id.home_addMenuItemTitle });
		
		// The dialog is shown first; the ListView is then looked up inside its content and filled.
		final Dialog dlg = new Dialog(context);
		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dlg.setContentView(R.layout.list_view);
		dlg.show();
		
		ListView itemList = (ListView) dlg.findViewById(R.id.home_addMenuList);
		itemList.setAdapter(adapter);
		// The click listener gets the same list, the tile position and the dialog.
		itemList.setOnItemClickListener(new AddMenuItemClickListener(this, lst, position, dlg));
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// If the srcPos extra is missing, the new tile goes to slot 0; a missing icon extra
		// arrives as -1.
		if( requestCode == PickerActivity.requestCode ) {
			if( resultCode == RESULT_OK ) {
				int srcPos = data.getIntExtra("srcPos", 0);
				String pkgName = data.getStringExtra("pkgName");
				int icon = data.getIntExtra("icon", -1);
				String title = data.getStringExtra("title");
				
				if( appAdapter != null )
					appAdapter.addApp(srcPos, pkgName, icon, title);
			}
		} else if( requestCode == ContactActivity.requestCode ) {
			if( resultCode == RESULT_OK ) {
				int srcPos = data.getIntExtra("srcPos", 0);
				String contactID = data.getStringExtra("contactID");
				String contactName = data.getStringExtra("contactName");
				String contactTel = data.getStringExtra("contactTel");
				
				if( appAdapter != null )
					appAdapter.addContact(srcPos, contactID, contactName, contactTel);
			}
		}
	}
	
	/**
	 * Any exception while building or showing the dialog is swallowed, so on failure no dialog
	 * appears.
	 */
	final void showEditDialog(int position) {
		try {
			View promptsView = LayoutInflater.from(context).inflate(R.layout.edit_web_page, null);
			EditText editTitle = (EditText)promptsView.findViewById(R.id.home_alert_edit_title_input);
			EditText editUrl = (EditText)promptsView.findViewById(R.id.home_alert_edit_url_input);
			                      
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
			alertDialogBuilder.setTitle(context.getString(R.string.app_add_item_webpage));
			alertDialogBuilder.setCancelable(true);
			alertDialogBuilder.setView(promptsView);
			// The OK listener gets both input fields and the tile position; Cancel is handled by a
			// listener that does nothing.
			alertDialogBuilder.setPositiveButton(context.getString(R.string.btn_ok), new WebPageInputListener(this, editUrl, editTitle, position));
			alertDialogBuilder.setNegativeButton(context.getString(R.string.btn_cancel), new HomeNoOpDialogListener(this));
			AlertDialog alertDialog = alertDialogBuilder.create();
			alertDialog.show();
		} catch ( Exception e ) { }
	}
	
	final void launchApp(int position) {
		if( appAdapter != null ) {
			AppModel model = appAdapter.getItem(position);
			if( model != null ) {
				String app = model.getPackageName();
				// Tiles pointing at this launcher's own package are not launched. A package with
				// no launch intent is silently ignored.
				if( app != null && !app.equals(getApplicationContext().getPackageName()) ) {
					Intent LaunchIntent = getPackageManager().getLaunchIntentForPackage(app);
					if( LaunchIntent != null )
						startActivity(LaunchIntent);
				}
			}
		}
	}
	
	/**
	 * Starts the service so it runs on its own, then binds to it; binding calls
	 * onTimerServiceConnected. The receiver listens for the TIMER_SERVICE_WORLDTIME action.
	 */
	private void registerTimer() {
		Intent timerService = new Intent(context, TimerService.class);
		context.startService(timerService);
		timerReceiver = new TimerReceiver(this);
		IntentFilter filter = new IntentFilter("TIMER_SERVICE_WORLDTIME");
		timerServiceConn = new TimerServiceConn(this);
		context.registerReceiver(timerReceiver, filter);
		context.bindService(timerService, timerServiceConn, Context.BIND_AUTO_CREATE);
		isTimerRegistered = true;
	}
	
	@Override
	public void onTimerServiceConnected(TimerService ts) {
		timerService = ts;
		// Delays the first tick to the next minute boundary, ignoring milliseconds. For example,
		// at hh:mm:45 the delay is (60 − 45) × 1000 = 15000 ms.
		int oneMinsLeft = (60 - Calendar.getInstance().get(Calendar.SECOND)) * 1000;
		timerService.schedule(oneMinsLeft);
	}
	
	@Override
	public void onTimerReceived() {
		refreshTimeWidgets();
		// Each tick schedules the next one. This is skipped while the service has not yet
		// connected.
		if( timerService != null )
			timerService.schedule(MyFunc.oneMins);
	}
	
	final void refreshTimeWidgets() {
		// Skips the last DELETE_ZONE children. The index i is used for both the adapter item and
		// the child view, so child i must show item i.
		for(int i=0; i < gridPager.getChildCount() - DraggableGridViewPager.DELETE_ZONE; ++i) {
			if(appAdapter.getItem(i).getType() == AppModel.Type.TIME) {
				View view = gridPager.getChildAt(i);
				ImageView nextAlarmIcon = (ImageView) view.findViewById(R.id.iv_alarm);
				TextView time = (TextView) view.findViewById(R.id.tv_time);
				TextView date = (TextView) view.findViewById(R.id.tv_date);
				TextView nextAlarm = (TextView) view.findViewById(R.id.tv_alarm);
				
				// Time in 12-hour form with AM/PM in US locale, so 14:05 shows as "02:05 PM".
				SimpleDateFormat formatHM = new SimpleDateFormat("hh:mm a", Locale.US);
				// A single Calendar instance keeps the time, date and weekday on the same instant.
				Calendar c = Calendar.getInstance();
				String strTime = formatHM.format(c.getTime());
				
				SimpleDateFormat formatYMD = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
				String strDate = formatYMD.format(c.getTime());
				
				String strLang = PrefSystem.getPrefLang(context);
				Locale loc = LangSystem.getLocale(strLang);
				Log.e("strLang", "" + strLang);
				// Only the weekday name follows the user's chosen language; time and date stay in
				// US format.
				SimpleDateFormat formatDay = new SimpleDateFormat("EEEE", loc);
				String strDay = formatDay.format(c.getTime());
				
				time.setText(strTime);
				date.setText(strDate + " " + strDay);
				
				String nextAlarmTime = MyFunc.getNextAlarm(context);
				// A null or empty next-alarm string hides both the alarm icon and its text.
				if( nextAlarmTime == null || nextAlarmTime.equals("") ) {
					nextAlarmIcon.setVisibility(View.GONE);
					nextAlarm.setVisibility(View.GONE);
				}
				else {
					nextAlarm.setText(nextAlarmTime);
					nextAlarmIcon.setVisibility(View.VISIBLE);
					nextAlarm.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	
	/**
	 * Called from onScreenOff and onDestroy. Unbinding and unregistering happen only while the
	 * flag is set, and the flag is cleared in the receiver branch. stopService runs whenever
	 * context is non-null.
	 */
	private void unregisterTimer() {
		if( timerServiceConn != null && true == isTimerRegistered ) {
			context.unbindService(timerServiceConn);
			timerServiceConn = null;
		}
		if( timerReceiver != null && true == isTimerRegistered ) {
			context.unregisterReceiver(timerReceiver);
			isTimerRegistered = false;
			timerReceiver = null;
		}
		if( context != null ) {
			Intent timerService = new Intent(context, TimerService.class);
			context.stopService(timerService);
		}
	}
	
	private void registerPowerKeyReceiver() {
		IntentFilter powerkeyFilter = new IntentFilter();
        powerkeyFilter.addAction(Intent.ACTION_SCREEN_ON);
        powerkeyFilter.addAction(Intent.ACTION_SCREEN_OFF);
        powerKeyReceiver = new PowerKeyReceiver(this);
        context.registerReceiver(powerKeyReceiver, powerkeyFilter);
        isPowerKeyRegistered = true;
	}

	/**
	 * On ECLAIR_MR1 and later, an IllegalArgumentException from unregistering is caught and the
	 * reference is dropped. The older path has no catch. The flag is always cleared.
	 */
	private void unregisterPowerKeyReceiver() {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
			try {
				if(powerKeyReceiver != null) {
					context.unregisterReceiver(powerKeyReceiver);
					powerKeyReceiver = null;
				}
			} catch (IllegalArgumentException e) {
				powerKeyReceiver = null;
			}
		} else {
			if(powerKeyReceiver != null) {
				context.unregisterReceiver(powerKeyReceiver);
				powerKeyReceiver = null;
			}
		}
		isPowerKeyRegistered = false;
	}
	
	/**
	 * Refreshes the clock tiles at once rather than waiting for the first tick of the restarted
	 * timer.
	 */
	@Override
	public void onScreenOn() {
		refreshTimeWidgets();
		if( false == isTimerRegistered )
			registerTimer();
	}
	
	@Override
	public void onScreenOff() {
		unregisterTimer();
	}
	
	/**
	 * Updates the clock tiles, then passes this activity's class to MyFunc.refreshIntent.
	 */
	public void refreshActivity() {
		refreshTimeWidgets();
		MyFunc.refreshIntent(context, HomeActivity.class);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.home, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret;

		switch ( item.getItemId() ) {
			// Opens SetActivity; any other item goes to the superclass.
			case R.id.menu_pref:
				MyFunc.startActivity( context, SetActivity.class );
				ret = true;
				break;

			default:
				ret = super.onOptionsItemSelected( item );
		}
		return ret;
	}

	private void initSettings(Context context) {
		// Both fields start as the stored language. Only SYS_LANG_CITY is limited to the seven
		// codes, so "es" gives CITY "en" and COUNTRY "es".
		SYS_LANG_CITY = SYS_LANG_COUNTRY = PrefSystem.getPrefLang(context);

		if(!SYS_LANG_CITY.equals("en") &&
		   !SYS_LANG_CITY.equals("tw") &&
		   !SYS_LANG_CITY.equals("cn") &&
		   !SYS_LANG_CITY.equals("jp") &&
		   !SYS_LANG_CITY.equals("ko") &&
		   !SYS_LANG_CITY.equals("de") &&
		   !SYS_LANG_CITY.equals("fr"))
			SYS_LANG_CITY = "en";

		String strFont = PrefSystem.getPrefFontSize( context );
		// For example, "3" gives 3, while "abc" fails isNumeric and gives 1.
		FONT_SIZE = MyFunc.isNumeric( strFont ) ? Integer.parseInt( strFont ) : 1;

		// The cast only works when the application class is HomeApplication.
		home = (HomeApplication) getApplicationContext();
        home.setHomeActivity(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The screen receiver is removed first, so a late screen-on event cannot re-register the
		// timer after unregisterTimer.
		unregisterPowerKeyReceiver();
		unregisterTimer();
		System.gc();
	}
}
