// Stand-in for the Android support library (recyclerview-v7): lays a RecyclerView's items out in one line.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public LinearLayoutManager(Context context) {
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        if (recyclerView != null) {
            recyclerView.setOrientation(orientation);
        }
    }

    /**
     * Returns a child index, where the support class returns an adapter position.
     */
    public int findLastCompletelyVisibleItemPosition() {
        int left = recyclerView.getScrollX();
        int top = recyclerView.getScrollY();
        for (int i = recyclerView.getChildCount() - 1; i >= 0; i--) {
            View item = recyclerView.getChildAt(i);
            if (item.getLeft() >= left && item.getRight() <= left + recyclerView.getWidth() && item.getTop() >= top && item.getBottom() <= top + recyclerView.getHeight()) {
                return i;
            }
        }
        return -1;
    }
}
