/*
 * Checks whether Google Play services are available for GCM push messages, and sends the device's
 * GCM registration id to the app's server. checkPlayServices reports whether GCM can be used.
 * registerInBackground hands registration to a GcmRegisterTask. registerWithServer posts the id
 * with device, app, version and language details and returns the server's "result" tag. The
 * activity passed in is used for every lookup and for the error dialog.
 */
package com.calnono.launcher.sakura;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.HashMap;

public class GCMCheck {
	
    Activity activity;
	/**
	 * Given to the error dialog, so any result from that dialog comes back to the activity's
	 * onActivityResult with this code.
	 */
	private int playServicesRequestCode = 9000;

	GoogleCloudMessaging gcm;
    String senderId = "YOUR_GCM_SENDER_ID";
	
	public GCMCheck(Activity activity){
        this.activity = activity;

        //取得服務實體
        gcm = GoogleCloudMessaging.getInstance(activity);
 	}

    //---------------------------------------------------------------------------
    // 檢查設備是否支援gcm
    //---------------------------------------------------------------------------

    public boolean checkPlayServices() {  
    	
    	boolean isSupport = false;
    	
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        // Only SUCCESS returns true. A recoverable error shows the Play services dialog and still
        // returns false, and an unrecoverable one is only logged.
        if (resultCode != ConnectionResult.SUCCESS) {
        	
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
            	
            	// NoClassDefFoundError is caught so that a dialog class missing at runtime is
            	// logged and the method returns false instead of crashing.
            	try{
	            	GooglePlayServicesUtil.getErrorDialog(resultCode, activity, playServicesRequestCode).show();
            	}
            	catch(java.lang.NoClassDefFoundError e){
                    Log.e("checkPlayServices", "NoClassDefFoundError");	
            	}
            	
            } 
            else {
                Log.e("checkPlayServices", "This device is not supported.");
            }
        }
        else{
        	isSupport = true;
        }
        
        return isSupport;
    }

    //---------------------------------------------------------------------------
    // 取得註冊資料
    //---------------------------------------------------------------------------	
	
    public void registerInBackground() {
        // execute passes three null parameters to the task.
        new GcmRegisterTask(this).execute(null, null, null);
    }
    
	final String registerWithServer(String regId){
		
		//取得deviceID
        String deviceId = (new DeviceUuidFactory(activity)).getDeviceUuid().toString();

            //to server
        HashMap<String, String> params = new HashMap<String, String>();

        // Each value is prefixed with "", so a null becomes the text "null" instead of failing.
        // For example, a null regId is sent as gcm_id "null".
        params.put("device_id", "" + deviceId);
        params.put("gcm_id", "" + regId);

        params.put("sdk_ver", "" + Build.VERSION.SDK_INT);
        params.put("pkg_name", "" + activity.getPackageName());
        params.put("app_name", "" + activity.getString(R.string.app_name));
        params.put("ver_code", "" + PrefSystem.getVersionCode(activity));

        //多國語系設定
        params.put("lang_code", "" + PrefSystem.getPrefLang(activity));
        params.put("store", "" + MyFunc.isFormGooglePlay(activity));

			//取得網頁訊息
		String resultContent = HttpSystem.HttpPost(MyFunc.API_CUS.GCM, params);
		
		//解析結果
		String result = MyFunc.parseTag(resultContent, "result");
		
		Log.e("sendRegistrationIdToBackend", result +"");
	
		// Returns the "result" tag parsed from the response body, unchanged.
		return result;
   }
}
