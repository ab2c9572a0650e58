// Stand-in for the Android support library (support-core-ui): a ScrollView that reports its scroll changes.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Extends the platform ScrollView, unlike the support class, which extends FrameLayout and adds
 * nested scrolling.
 */
public class NestedScrollView extends ScrollView {

    private OnScrollChangeListener listener;

    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        if (listener != null) {
            listener.onScrollChange(this, scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }

    public interface OnScrollChangeListener {
        void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
