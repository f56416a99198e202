package com.calnono.launcher.sakura;

class EdgeScrollTask implements Runnable {

    /**
     * Parent instance.
     */
    final DraggableGridViewPager pager;

    EdgeScrollTask(DraggableGridViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void run() {
        // A dragged card held at an edge turns the page.
        pager.turnPageAtEdge();
    }
}
