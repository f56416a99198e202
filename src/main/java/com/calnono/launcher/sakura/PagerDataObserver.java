/*
 * Forwards adapter changes to the draggable grid pager: both a change and an invalidation call its
 * dataSetChanged.
 */
package com.calnono.launcher.sakura;

import android.database.DataSetObserver;

class PagerDataObserver extends DataSetObserver {

    /**
     * Parent instance.
     */
    final DraggableGridViewPager pager;

    PagerDataObserver(DraggableGridViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onChanged() {
        pager.dataSetChanged();
    }

    @Override
    public void onInvalidated() {
        pager.dataSetChanged();
    }
}
