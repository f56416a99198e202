/*
 * Receives contact search results on the handler's thread, puts them in the contact activity, then
 * hides the loading layout.
 */
package com.calnono.launcher.sakura;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.Map;

class ContactSearchHandler extends Handler {

    /**
     * Parent instance.
     */
    final ContactActivity activity;

    ContactSearchHandler(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Messages other than what 1 are ignored; the result list is the first element of the
        // "rst" parcelable list.
        if(message.what == 1) {
            ArrayList tmpList = message.getData().getParcelableArrayList("rst");
            activity.contacts = (ArrayList<Map<String, Object>>)tmpList.get(0);
            // An empty query means this was the full load, so the results are kept as fullList and
            // shown through AppendFullList rather than as a filtered list.
            if(activity.query.length() == 0) {
                activity.fullList = new ArrayList<Map<String, Object>>(activity.contacts);
                activity.contacts.clear();
                activity.AppendFullList();
            } else {
                activity.AppendList();
            }
            if(activity.loadingLayout != null) activity.loadingLayout.setVisibility(View.GONE);
        }
    }
}
