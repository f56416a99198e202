/*
 * Receives app search results on the handler's thread, puts them in the picker activity, then
 * hides the loading view.
 */
package com.calnono.launcher.sakura;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.Map;

class PickerSearchHandler extends Handler {

    /**
     * Parent instance.
     */
    final PickerActivity activity;

    PickerSearchHandler(PickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only what 1 is handled, with the result list as the first element of "rst".
        if(msg.what == 1) {
            ArrayList tmpList = msg.getData().getParcelableArrayList("rst");
            activity.apps = (ArrayList<Map<String, Object>>)tmpList.get(0);
            // With an empty query the results are the full load, so they become allApps and are
            // shown by AppendFullList instead of as a filtered list.
            if(activity.query.length() == 0) {
                activity.allApps = new ArrayList<Map<String, Object>>(activity.apps);
                activity.apps.clear();
                activity.AppendFullList();
            } else {
                activity.AppendList();
            }
            if(activity.loadingView != null) activity.loadingView.setVisibility(View.GONE);
        }
    }
}
