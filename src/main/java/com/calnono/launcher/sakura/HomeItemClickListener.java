/*
 * Acts on a tap on a home grid item according to its type. An empty slot opens the menu for that
 * position; other types start the alarm, phone screen, app, contact dial, browser or settings
 * screen. Nothing happens while the activity has no adapter.
 */
package com.calnono.launcher.sakura;

import android.view.View;
import android.widget.AdapterView;

class HomeItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Parent instance.
     */
    final HomeActivity activity;

    HomeItemClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyFunc.setAlpha(view, 1.0f, 0.5f, false);
        if(activity.appAdapter != null) {
            AppModel item = activity.appAdapter.getItem(position);
            AppModel.Type type = item.getType();
            switch(type) {
                case NONE:
                    activity.showMenu(position);
                    break;
                case TIME:
                    MyFunc.launchAlarm(activity.context);
                    break;
                case PHONE:
                    MyFunc.startActivity(activity.context, PhoneCallActivity.class);
                    break;
                case APP:
                    activity.launchApp(position);
                    break;
                case CONTACT:
                    // Dials the stored contact phone with surrounding spaces removed.
                    String tel = item.getContactTel().trim();
                    MyFunc.startDial(activity.context, tel);
                    break;
                case WEBPAGE:
                    tel = "http://" + item.getPageUrl().trim();
                    MyFunc.startBrowser(activity.context, tel);
                    break;
                case SETTING:
                    MyFunc.startActivity(activity.context, SetActivity.class);
                    break;
            }
        }
    }
}
