/*
 * When the edit dialog's button is clicked, adds a web page item at the chosen home slot from the
 * URL and title typed into the dialog.
 */
package com.calnono.launcher.sakura;

import android.content.DialogInterface;
import android.widget.EditText;

class WebPageInputListener implements DialogInterface.OnClickListener {

    /**
     * Parent instance.
     */
    final HomeActivity activity;

    /**
     * URL input.
     */
    private final EditText urlInput;

    /**
     * Title input.
     */
    private final EditText titleInput;

    /**
     * Selected position.
     */
    private final int position;

    WebPageInputListener(HomeActivity activity, EditText urlInput, EditText titleInput, int position) {
        this.activity = activity;
        this.urlInput = urlInput;
        this.titleInput = titleInput;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        String url = urlInput.getText().toString().trim().replace("http://", "");
        String title = titleInput.getText().toString().trim();
        // Without an adapter the input is dropped.
        if (activity.appAdapter != null) activity.appAdapter.addWebPage(position, url, title);
    }
}
