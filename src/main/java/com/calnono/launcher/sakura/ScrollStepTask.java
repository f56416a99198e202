package com.calnono.launcher.sakura;

class ScrollStepTask implements Runnable {

    /**
     * Parent instance.
     */
    final DraggableGridViewPager pager;

    ScrollStepTask(DraggableGridViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        // Moves the settling page one animation frame on.
        pager.scrollStep();
    }
}
