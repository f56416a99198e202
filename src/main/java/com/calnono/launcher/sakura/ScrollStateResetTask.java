/*
 * Runnable that calls setScrollState(0) on the pager when run.
 */
package com.calnono.launcher.sakura;

class ScrollStateResetTask implements Runnable {

    /**
     * Parent instance.
     */
    final DraggableGridViewPager pager;

    ScrollStateResetTask(DraggableGridViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        pager.setScrollState(0);
    }
}
