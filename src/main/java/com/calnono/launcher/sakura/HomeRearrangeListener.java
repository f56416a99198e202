/*
 * Applies a drag rearrange in the home grid to the adapter, then refreshes the time widgets when
 * the item at oldIndex is a time item.
 */
package com.calnono.launcher.sakura;

class HomeRearrangeListener implements DraggableGridViewPager.OnRearrangeListener {

    /**
     * Parent instance.
     */
    final HomeActivity activity;

    HomeRearrangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRearrange(int oldIndex, int newIndex) {
        if(activity.appAdapter != null) {
            activity.appAdapter.rearrange(oldIndex, newIndex);
            // Read after rearrange has run, so this is whatever item now sits at oldIndex.
            AppModel item = activity.appAdapter.getItem(oldIndex);
            AppModel.Type type = item.getType();
            if(type == AppModel.Type.TIME) activity.refreshTimeWidgets();
        }
    }
}
