/*
 * Removes the item at the dragged-out index from the home adapter, and does nothing while no
 * adapter is set.
 */
package com.calnono.launcher.sakura;

class HomeRemoveListener implements DraggableGridViewPager.OnRemoveListener {

    /**
     * Parent instance.
     */
    final HomeActivity activity;

    HomeRemoveListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRemove(int index) {
        if(activity.appAdapter != null) activity.appAdapter.remove(index);
    }
}
