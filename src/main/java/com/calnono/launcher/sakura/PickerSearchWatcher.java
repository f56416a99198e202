/*
 * Starts an app search in the picker each time its search text changes, sharing query, apps and
 * the loading view with the picker activity and its search handler. A change clears the shown list
 * and stops any running search. It then shows the full list for an empty query, or starts a new
 * search thread with the loading view showing until the handler gets results.
 */
package com.calnono.launcher.sakura;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.ArrayList;
import java.util.Map;

class PickerSearchWatcher implements TextWatcher {

    /**
     * Parent instance.
     */
    final PickerActivity activity;

    /**
     * Result list.
     */
    private ArrayList<Map<String, Object>> results;

    /**
     * Search thread.
     */
    private PickerActivity.SearchThread searchThread;

    PickerSearchWatcher(PickerActivity activity) {
        this.activity = activity;
        results = new ArrayList<Map<String, Object>>();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Text changes are ignored while the loading view shows the first full load, so nothing
        // happens until it ends. Once a search of this watcher's has started, a change replaces it.
        if(searchThread != null || activity.loadingView == null || activity.loadingView.getVisibility() != View.VISIBLE) {
            // Clearing first keeps rows from the old query off screen while the new one runs.
            if(activity.apps != null) {
                activity.apps.clear();
                activity.AppendList();
            }
            if(searchThread != null && !searchThread.isInterrupted()) {
                // The thread is flagged through skip and interrupted, then forgotten here.
                searchThread.skip = true;
                searchThread.interrupt();
                searchThread = null;
                if(activity.loadingView != null) activity.loadingView.setVisibility(View.GONE);
            }
            // The handler reads this to tell the full load from a filtered one; "  Mail " is
            // stored as "mail".
            activity.query = charSequence.toString().toLowerCase().trim();
            if(activity.query.length() == 0) {
                activity.AppendFullList();
            } else {
                searchThread = new PickerActivity.SearchThread(activity, false, MyFunc.replaceCite(activity.query), true);
                searchThread.start();
                if(activity.loadingView != null) activity.loadingView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {}

}
