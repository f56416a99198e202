package com.calnono.launcher.sakura;

class HomePageChangeListener implements DraggableGridViewPager.OnPageChangeListener {

    /**
     * Parent instance.
     */
    final HomeActivity activity;

    HomePageChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {}

    /**
     * Sets the selected page's indicator on and every other one off. position must be a valid
     * index into pageDots.
     */
    @Override
    public void onPageSelected(int position) {
        for(int i = 0; i < activity.pageDots.length; i++) {
            activity.pageDots[position].setBackgroundResource(R.drawable.page_dot_active);
            if(position != i) activity.pageDots[i].setBackgroundResource(R.drawable.page_dot);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {}
}
