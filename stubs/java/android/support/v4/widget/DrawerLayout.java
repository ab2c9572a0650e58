// Stand-in for the Android support library (support-core-ui): a frame whose start-gravity child is a drawer.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (((LayoutParams) getChildAt(i).getLayoutParams()).gravity == Gravity.START) {
                closeDrawer(getChildAt(i));
            }
        }
    }

    /**
     * No animation or drawer check; the support class slides it in, throwing for non-drawers.
     */
    public void openDrawer(View drawer) {
        drawer.setVisibility(VISIBLE);
    }

    public void closeDrawer(View drawer) {
        drawer.setVisibility(GONE);
    }
}
