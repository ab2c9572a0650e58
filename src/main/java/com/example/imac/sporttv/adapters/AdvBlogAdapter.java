/*
 * Supplies ViewPager pages from the banner drawables in Data.bannersSlideShowAdvBlog: each
 * position gets a new ImageView added to the container, and destroying that position removes the
 * view again.
 */
package com.example.imac.sporttv.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.imac.sporttv.Data;

public class AdvBlogAdapter extends PagerAdapter {

    private final Context context;

    public AdvBlogAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return Data.bannersSlideShowAdvBlog.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView banner = new ImageView(context);
        banner.setScaleType(ImageView.ScaleType.FIT_XY);
        // A position outside Data's list throws IndexOutOfBoundsException; with three banners the
        // valid positions are 0 to 2.
        banner.setImageResource(Data.bannersSlideShowAdvBlog.get(position));
        container.addView(banner);
        return banner;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
