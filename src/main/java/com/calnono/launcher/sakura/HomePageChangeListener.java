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
     * index into pageIndicators.
     */
    @Override
    public void onPageSelected(int position) {
        for(int i = 0; i < activity.pageIndicators.length; i++) {
            activity.pageIndicators[position].setBackgroundResource(R.drawable.circle_on);
            if(position != i) activity.pageIndicators[i].setBackgroundResource(R.drawable.circle_off);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {}
}
