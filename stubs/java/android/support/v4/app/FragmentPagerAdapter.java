// Stand-in for the Android support library (support-fragment): a PagerAdapter whose pages are fragments.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;

public abstract class FragmentPagerAdapter extends PagerAdapter {

    /**
     * fm is ignored, unlike the library, which adds pages through it.
     */
    public FragmentPagerAdapter(FragmentManager fm) {
    }

    public abstract Fragment getItem(int position);

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
