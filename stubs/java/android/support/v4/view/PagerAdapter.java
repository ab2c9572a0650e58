// Stand-in for the Android support library (support-core-ui): the PagerAdapter that ViewPager pages through.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Has no notifyDataSetChanged or observers, unlike the support library class.
 */
public abstract class PagerAdapter {

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("instantiateItem");
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("destroyItem");
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
