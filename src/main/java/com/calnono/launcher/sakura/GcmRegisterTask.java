/*
 * Registers the device for cloud messaging off the main thread, then passes the registration id to
 * check.registerWithServer and logs the outcome on the main thread. The id is kept in a field so
 * onPostExecute can store it with PrefSystem once the server answers SUCCESS.
 */
package com.calnono.launcher.sakura;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

class GcmRegisterTask extends AsyncTask<Void, Void, String> {

    /**
     * Parent instance.
     */
    final GCMCheck check;

    /**
     * Registration id.
     */
    String registrationId;

    GcmRegisterTask(GCMCheck check) {
        this.check = check;
    }

    @Override
    protected String doInBackground(Void... params) {
        String result = null;

        try {
            // The messaging instance is created on first use and kept on check for later calls.
            if (check.gcm == null) {
                check.gcm = GoogleCloudMessaging.getInstance(check.activity);
            }
            registrationId = check.gcm.register(check.senderId);
            Log.e("registerInBackground", "Device registered, registration ID=" + registrationId);

            result = check.registerWithServer(registrationId);
        } catch (IOException ex) {
            Log.e("registerInBackground", "Error :" + ex.getMessage());
        }

        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        if(result == null) {
            Log.e("onPostExecute", check.activity.getString(R.string.gcm_on));
        } else if(result.equals("SUCCESS")) {
            if(registrationId != null) {
                PrefSystem.setRegistrationId(check.activity, registrationId);
            }
            Log.e("onPostExecute", check.activity.getString(R.string.register_success));
        } else if(result.equals("ILLEGAL")) {
            Log.e("onPostExecute", check.activity.getString(R.string.gcm_regid_lost));
        } else if(result.equals("FAILED")) {
            Log.e("onPostExecute", check.activity.getString(R.string.register_failed));
        }
    }
}
