/*
 * Pager adapter that serves a list of ImageViews as pages. It holds the caller's list by
 * reference, so page count and page views follow that list's current contents.
 */
package com.tellevan.netspeedtest.widget.carousel;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class CarouselPagerAdapter extends PagerAdapter {

    private List<ImageView> imageViews;
    private Context context;

    public CarouselPagerAdapter(Context context, List<ImageView> imageViews) {
        this.context = context;
        this.imageViews = imageViews;
    }

    @Override
    public int getCount() {
        // ViewPager expects notifyDataSetChanged when the count changes; CarouselFragment installs
        // a fresh adapter instead.
        return imageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key is the view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The stored view is attached directly, and a view can have only one parent, so it must be
        // removed by destroyItem before it is added again.
        ImageView imageView = imageViews.get(position);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the view but keeps it in the list for later reuse.
        container.removeView((View) object);
    }
}
