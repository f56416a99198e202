/*
 * Runs a contact search each time the search text changes, sharing query, contacts and the loading
 * layout with the contact activity and its search handler. Each change clears the shown list and
 * cancels any running search. It then either shows the full list for an empty query, or starts a
 * new search thread and shows the loading layout until results arrive.
 */
package com.calnono.launcher.sakura;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import java.util.ArrayList;
import java.util.Map;

class ContactSearchWatcher implements TextWatcher {

    /**
     * Parent instance.
     */
    final ContactActivity activity;

    /**
     * Contact list.
     */
    private ArrayList<Map<String, Object>> results;

    /**
     * Search thread.
     */
    private ContactActivity.SearchThread searchThread;

    ContactSearchWatcher(ContactActivity activity) {
        this.activity = activity;
        results = new ArrayList<Map<String, Object>>();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {}

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Text changes are ignored while the loading layout shows the first full load, so nothing
        // happens until it ends. Once a search of this watcher's has started, a change replaces it.
        if(searchThread != null || activity.loadingLayout == null || activity.loadingLayout.getVisibility() != View.VISIBLE) {
            // The old results are cleared first so no stale rows show while the new query runs.
            if(activity.contacts != null) {
                activity.contacts.clear();
                activity.AppendList();
            }
            if(searchThread != null && !searchThread.isInterrupted()) {
                // Sets skip as well as interrupting the thread, then drops the reference so the
                // old thread is no longer tracked.
                searchThread.skip = true;
                searchThread.interrupt();
                searchThread = null;
                if(activity.loadingLayout != null) activity.loadingLayout.setVisibility(View.GONE);
            }
            // Stored lowercased and trimmed, so "  Ann " becomes "ann"; the handler reads this to
            // tell a full load from a filtered one.
            activity.query = charSequence.toString().toLowerCase().trim();
            if(activity.query.length() == 0) {
                activity.AppendFullList();
            } else {
                searchThread = new ContactActivity.SearchThread(activity, false, MyFunc.replaceCite(activity.query), true);
                searchThread.start();
                if(activity.loadingLayout != null) activity.loadingLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {}
}
