/*
 * Returns the tapped app to whoever started the picker. Its package name, icon and title go into a
 * RESULT_OK intent, with srcPos taken from sourceIndex (the home slot being filled), and then the
 * picker finishes.
 */
package com.calnono.launcher.sakura;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

class PickerItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Parent instance.
     */
    final PickerActivity activity;

    PickerItemClickListener(PickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows past the current apps list are ignored, as when a new search has just cleared it.
        if(activity.apps.size() > position) {
            Map<String, Object> item = activity.apps.get(position);
            String pkgName = (String)item.get("pkgName");
            int icon = (Integer)item.get("icon");
            String title = (String)item.get("title");
            Intent result = new Intent();
            result.putExtra("srcPos", activity.sourceIndex);
            result.putExtra("pkgName", pkgName);
            result.putExtra("icon", icon);
            result.putExtra("title", title);
            activity.setResult(Activity.RESULT_OK, result);
            activity.finish();
        }
    }
}
