/*
 * Returns the tapped contact to whoever started the contact activity. Its id, name and phone go
 * into a RESULT_OK intent along with srcPos, the home slot index the activity was started with,
 * and then the activity finishes.
 */
package com.calnono.launcher.sakura;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class ContactItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Parent instance.
     */
    final ContactActivity activity;

    ContactItemClickListener(ContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A click on a row beyond the current contacts list is ignored, for example just after a
        // new search has cleared the list.
        if(activity.contacts.size() > position) {
            Map<String, Object> item = activity.contacts.get(position);
            String contactID = (String)item.get("contactID");
            String contactName = (String)item.get("contactName");
            String contactTel = (String)item.get("contactTel");
            Intent result = new Intent();
            result.putExtra("srcPos", activity.srcPos);
            result.putExtra("contactID", contactID);
            result.putExtra("contactName", contactName);
            result.putExtra("contactTel", contactTel);
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
        }
    }
}
