/*
 * Static helpers for the launcher: message codes and durations, screen-width classes, version and
 * installer queries, intents that open system screens or share text, small view animations,
 * vibration, toasts, and string helpers for quotes and simple tags. The methods share no state
 * apart from the public static fields. The nested interfaces hold endpoint and store-listing
 * constants.
 */
package com.calnono.launcher.sakura;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.AlarmClock;
import android.provider.CalendarContract;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

public class MyFunc {

	 public static final int 

		 MSG_NETWORK_ERR       = 0,
		 MSG_OK                = 1,
		 MSG_INTERRUPT         = 2,
		 MSG_TEMPER_OK         = 3,
		 MSG_FORECAST_DAY_OK   = 4,
		 MSG_FORECAST_HOUR_OK  = 5,
		 MSG_CLEAR             = 6;
	
	/**
	 * All durations are in milliseconds, so oneDayMins holds 60000*60*24 = 86,400,000 as a long.
	 * The int values stay far below Integer.MAX_VALUE; for example oneHour is 3,600,000, and oneMB
	 * is 1,048,576 bytes.
	 */
	static public long oneDayMins = ( 60000 * 60 * 24 );
	static public int tenMins     = ( 60000 * 10 ),
	                  fiveMins    = ( 60000 * 5 ),
	                  oneMins     = ( 60000 * 1 ),
		              oneMB	      = ( 1024 * 1024 ),
		              oneHour     = ( 60000 * 60 ),
		              halfHour    = ( 60000 * 30 );
	
	/**
	 * Computed once when the class loads; API_CUS builds its endpoint paths from it.
	 */
	static public String KEY_CUS = EncryptSystem.MD5("CUSTOMER_KEY_PLACEHOLDER");
	
	/**
	 * Classifies by width in pixels only: up to 240 is QVGA, 241 to 719 is WVGA, 720 to 1023 is
	 * 720P, and 1024 or wider is WXGA. For example, a 1080-pixel-wide screen gives DISPLAY_WXGA.
	 * cx must be an Activity, or the cast throws ClassCastException.
	 */
	public static MyFunc.DisplayType getDisplay( Context cx ) {
		
		 DisplayMetrics metrics = new android.util.DisplayMetrics();
		 ((Activity) cx).getWindowManager().getDefaultDisplay().getMetrics( metrics );
		
		 if ( metrics.widthPixels <= 240 ) 
	     {
			 return MyFunc.DisplayType.DISPLAY_QVGA;
  	     }
		 else if ( metrics.widthPixels > 240  &&  metrics.widthPixels < 720 ) {
			 
			 return MyFunc.DisplayType.DISPLAY_WVGA;
		 }
		 else if ( metrics.widthPixels >= 720  &&  metrics.widthPixels < 1024 ) {
			 
			 return MyFunc.DisplayType.DISPLAY_720P;
		 }
		 else if ( metrics.widthPixels >= 1024 ) {
			 
			 return MyFunc.DisplayType.DISPLAY_WXGA;
		 }
		 else
		 {
		     return MyFunc.DisplayType.DISPLAY_720P;
		 }
	}
	
	/**
     * @return android:versionName in Manifest.xml
     */
    public static String getVersionName( Context cx ) {
       
    	// Stays null when the package manager cannot find this package.
    	String thisAPPversionName = null;
    	
    	try {
				thisAPPversionName = ( cx.getPackageManager().getPackageInfo( cx.getPackageName(), 0 )).versionName;
			} 
    	catch ( PackageManager.NameNotFoundException e ) {}
        
        return thisAPPversionName;
    }

    public static boolean isNumeric( String str )
    { 
       // Accepts one or more signed decimal numbers run together, so "-3.5" and "+12" match while
       // "1e5", "3." and the empty string do not. A null str throws NullPointerException.
       Pattern pattern = Pattern.compile( "((-|\\+)?[0-9]+(\\.[0-9]+)?)+" ); 
       return pattern.matcher( str ).matches(); 
    } 
    
    
    public static void shareTo( Context cx, String subject, String body ) {
    	
    	Intent sharingIntent = new Intent( Intent.ACTION_SEND ); 
    	sharingIntent.setType( "text/plain" ); 
    	sharingIntent.putExtra( android.content.Intent.EXTRA_SUBJECT, subject ); 
    	sharingIntent.putExtra( android.content.Intent.EXTRA_TEXT, body ); 
    	cx.startActivity( Intent.createChooser( sharingIntent, subject ) ); 
    }
	
    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of cls to the front and finishes the
     * activities above it, instead of stacking a new copy.
     */
    public static void refreshIntent( Context cx, Class<?> cls ) {
		
		System.gc();
        
		Intent _Intent = new Intent();
        _Intent.setClass(cx, cls);
        _Intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        cx.startActivity( _Intent );
	}
    
    public static void removeAllSharPrefSta(Context cx) {
    	
    	SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences( cx );
    	SharedPreferences.Editor editor = preferences.edit();
    	// Removes every key from the default shared preferences; commit writes synchronously on
    	// the calling thread.
    	editor.clear().commit();
    }
    
    public static void startActivity(Context cx, Class<?> cls) {
    	
    	Intent _Intent = new Intent();
        _Intent.setClass( cx, cls );
        cx.startActivity( _Intent );
    }
    
    public static void launchSett(Context cx) {
        
    	Intent settings = new Intent(Settings.ACTION_SETTINGS);
		// FLAG_ACTIVITY_NEW_TASK lets these launches start from a context that is not an Activity.
		settings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		cx.startActivity(settings);
    }
    
    public static void launchAlarm(Context cx) {
        
        Intent alarm = new Intent(AlarmClock.ACTION_SET_ALARM);
        alarm.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		cx.startActivity(alarm);
    }
    
    
    public static void launchContact(Context cx) {
    	
		final Intent contacts = new Intent();
		contacts.setAction(Intent.ACTION_VIEW);
		contacts.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		contacts.setData(Uri.parse("content://contacts/people/"));
		cx.startActivity(contacts);
		
    }
    
    public static void launchCalendar(Context cx){
    	
        long currentTimeMillis = System.currentTimeMillis();

        Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon();
        // Appends time/<current millis> to the calendar content URI, so the calendar view opens at
        // the present moment.
        builder.appendPath("time");
        ContentUris.appendId(builder, currentTimeMillis);
        Intent intent = new Intent(Intent.ACTION_VIEW)
        .setData(builder.build());
        
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        cx.startActivity(intent);
    	

    }
    
    /**
     * The flag is inverted: true clears the view's animation and false starts blinking. The view
     * fades from transparent to opaque over 600 ms and then reverses forever, which gives one
     * blink about every 1.2 s.
     */
    public static void setViewBlinking( View v, boolean flag ) {
        
       if(flag) v.setAnimation(null);

       else {
		    AlphaAnimation fade = new AlphaAnimation(  0.0f, 1.0f );
		   
		    fade.setDuration( 600 );
		    fade.setStartOffset( 20 );
		    fade.setRepeatMode( Animation.REVERSE );
		    fade.setRepeatCount( Animation.INFINITE );
		    v.startAnimation( fade );
        }
	}
    
    public static void setVibrate(Context cx, long millisecond) {
    	
    	Vibrator v = ( Vibrator )cx.getSystemService( Context.VIBRATOR_SERVICE );
    	v.vibrate( millisecond );
    }
    
    public static void setAlpha(View v, float formAplha, float toAlpha, boolean fillAfter) {
	    
	    // A zero duration applies the alpha at once. With fillAfter true the view keeps toAlpha;
	    // otherwise it returns to its normal alpha.
	    AlphaAnimation animaction = new AlphaAnimation( formAplha, toAlpha );
	    animaction.setDuration( 0L );
	    animaction.setFillAfter( fillAfter );
	    v.startAnimation( animaction );
        
	}
    
    public static void showToast( Context cx, String msg ) {
    	    
	    Toast.makeText( cx, msg, Toast.LENGTH_SHORT ).show();
	}
    
    public static void startDial( Context cx, String number ) {
    	
	    // ACTION_CALL places the call without showing the dialer, which needs the CALL_PHONE
	    // permission.
	    Intent dialIntent = new Intent( Intent.ACTION_CALL, Uri.parse( "tel:" + number ) );
	    cx.startActivity( dialIntent );
	}
    
    public static void startBrowser( Context cx, String url ) {
    	
	    Intent browserIntent = new Intent( Intent.ACTION_VIEW );
	    browserIntent.setData(Uri.parse(url));
	    Intent.createChooser( browserIntent, "Warning" );
	    cx.startActivity( browserIntent );
	}
	
	public static String getNextAlarm(Context cx) {
        // Below API 21 the value comes from a system setting string, which is null when the
        // setting is absent.
        String nextAlarm = "";
        // From API 21 the next alarm comes from AlarmManager, and the result is its trigger
        // time as weekday and time (e.g. "Thu 07:30 AM"), or "" when no alarm is set.
        if( Build.VERSION.SDK_INT >= 21 ) {

            try {

                AlarmManager.AlarmClockInfo nextAlarmClockInfo = ((AlarmManager) cx.getSystemService( cx.ALARM_SERVICE )).getNextAlarmClock();

                if(nextAlarmClockInfo != null) { 

                    nextAlarm += new SimpleDateFormat("EEE hh:mm a", Locale.US).format(nextAlarmClockInfo.getTriggerTime());
                }

            } catch(java.lang.NoSuchMethodError e) {

                 // Catching NoSuchMethodError lets a device without getNextAlarmClock return the
                 // empty string instead of crashing.
                 e.printStackTrace(); 
            }

        } else { nextAlarm = Settings.System.getString(cx.getContentResolver(),Settings.System.NEXT_ALARM_FORMATTED); }

        return nextAlarm;
    }
	
	/**
	 * Doubles each single quote the way SQL string literals escape it, so "it's" becomes "it''s".
	 * Null and quote-free strings come back unchanged.
	 */
	public static String replaceCite( String original )
	{
	   if( original == null){
			return original;
	   }
	   else if( original.indexOf("'") >= 0 ) {
			return original.replace("'", "''");
		}
	   else{
		   
		   return original;
	   }

	}

	    /**
	     * Returns the text between the first opening tag and the first closing tag, or null when
	     * the input is null, has no angle brackets or lacks either tag. For example,
	     * parseTag("<a><b>x</b></a>", "b") cuts "<b>x" and then drops "<b>" to give "x".
	     */
	    public static String parseTag( String xmlString, String tag )
	{	
		String tmp = null;
		
		if( xmlString == null )
			return tmp;
		
		if( ! ( xmlString.contains( "<" ) && xmlString.contains( ">" ) ) )
			return tmp;
		
		int start = xmlString.indexOf( "<" + tag + ">" );
		int end   = xmlString.indexOf( "</" + tag + ">" );
		
		if( start != -1 && end != -1 ) {
			
			tmp = xmlString.substring( start, end )
                       .replace( "<" + tag + ">", "" );
		}
		return tmp;
	}
	
	/**
	 * Returns 1 when the package manager reports a non-empty installer package for this app, and 0
	 * otherwise, including when the lookup throws.
	 */
	public static int isFormGooglePlay(Context cx) {
		
		int ret = 0;

		try {

			String installer = cx.getPackageManager().
					 			  getInstallerPackageName( cx.getPackageName() );

			ret = installer == null || TextUtils.isEmpty( installer ) ? 0 : 1;

		} catch ( Throwable e ) { ; }

		return ret;
	}

	
	

	public static enum DisplayType {  DISPLAY_QVGA, DISPLAY_WVGA, DISPLAY_720P, DISPLAY_WXGA }

	/**
	 * Two of these endpoints embed KEY_CUS in a path segment, so their values are built once, when
	 * the interface is initialized.
	 */
	public interface API_CUS {
		public static final String GCM_TEST = "http://192.168.1.5/gcm/gcm_register.php";
		public static final String GCM      = "http://push.example/gcm_" + MyFunc.KEY_CUS + "/gcm_register.php";
		public static final String GCM_SEND = "http://push.example/gcm_" + MyFunc.KEY_CUS + "/gcm_send.php";
	}

	/**
	 * Store listing addresses, with one nested interface per app.
	 */
	public interface Store { 
		public interface CoffeeLauncher { 
			public static final String 	
		    Google            = "https://play.google.com/store/apps/details?id=com.calnono.launcher.coffee";
		}

		public interface ICEarthquake {
	
			public static final String
	
			    Google            = "https://play.google.com/store/apps/details?id=com.iczone.icearthquake",
			    GetJar            = "",
			    Mobango 		  = "",
			    OperaMobileStore  = "";
		}

		public interface ICWeather  {
	
			public static final String
	
			    Google            = "https://play.google.com/store/apps/details?id=com.iczone.globalweather",
			    GetJar            = "",
			    Mobango 		  = "http://www.mobango.com/ic-weather/?cid=1916509&catid=11&frompage=search",
			    OperaMobileStore  = "http://apps.opera.com/zh_tw/ic_weather.html";   		
		}

		public interface ICWeather_Pro {
	
			public static final String

		    	Google            = "https://play.google.com/store/apps/details?id=com.iczone.icsomething",
		    	GetJar            = "",
		    	Mobango 		  = "",
		    	OperaMobileStore  = "";   		
		}

		public interface ICWeather_Widget_Black {
	
			public static final String
	
		    	Google            = "https://play.google.com/store/apps/details?id=com.iczone.icsomething.widget.black",
		    	GetJar            = "",
		    	Mobango 		  = "",
		    	OperaMobileStore  = "";   		

		}

		public interface ICWeather_Widget_Classic {
	
			public static final String
	
		    	Google            = "https://play.google.com/store/apps/details?id=com.iczone.icweather.widget.classic",
		    	GetJar            = "",
		    	Mobango 		  = "http://www.mobango.com/ic-weather-widget-classic/?cid=1916508&catid=11&frompage=search",
		    	OperaMobileStore  = "http://apps.opera.com/zh_tw/ic_weather_widget_classic.html";   		

		}

		public interface SakuraLauncher { 
			public static final String 	
		    Google            = "https://play.google.com/store/apps/details?id=com.calnono.launcher.sakura";
		}

		public interface WenWangGua { 
	
			public static final String 	

			    Google            = "https://play.google.com/store/apps/details?id=com.presage.wenwanggua",
			    GetJar            = "http://www.getjar.mobi/mobile/839686/Wen-Wang-Gua-for-google-nexus-one/",
			    OperaMobileStore  = "http://apps.opera.com/zh_tw/wen_wang_gua.html";
		}
	}
}
