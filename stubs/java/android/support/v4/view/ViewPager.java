// Stand-in for the Android support library (support-core-ui): a view group that shows its adapter's current page.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

    private PagerAdapter adapter;
    private Object page;
    private int currentItem;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (page != null) {
            this.adapter.destroyItem(this, currentItem, page);
            page = null;
        }
        this.adapter = adapter;
        if (adapter != null && adapter.getCount() > 0) {
            setCurrentItem(0);
        }
    }

    /**
     * Unlike the support ViewPager, it neither clamps nor animates, and keeps only this page
     * instantiated.
     */
    public void setCurrentItem(int item) {
        if (page != null) {
            adapter.destroyItem(this, currentItem, page);
        }
        currentItem = item;
        page = adapter.instantiateItem(this, item);
    }

    public int getCurrentItem() {
        return currentItem;
    }
}
