package com.calnono.launcher.sakura;

class DragStartTask implements Runnable {

    /**
     * Parent instance.
     */
    final DraggableGridViewPager pager;

    DragStartTask(DraggableGridViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        // A press held this long on a card starts to drag it.
        pager.startDrag();
    }
}
