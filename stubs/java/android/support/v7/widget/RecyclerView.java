// Stand-in for the Android support library (recyclerview-v7): a scrolling line of one view per adapter item.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class RecyclerView extends LinearLayout {

    private final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    private float lastX;
    private float lastY;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layout) {
        layout.recyclerView = this;
        setOrientation(layout.orientation);
    }

    public void setAdapter(Adapter adapter) {
        adapter.recyclerView = this;
        adapter.notifyDataSetChanged();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        boolean horizontal = getOrientation() == HORIZONTAL;
        super.onMeasure(horizontal ? free : widthSpec, horizontal ? heightSpec : free);
        setMeasuredDimension(resolveSize(getMeasuredWidth(), widthSpec), resolveSize(getMeasuredHeight(), heightSpec));
    }

    /**
     * Clamps to the children's extent; the support class ignores absolute scrollTo and only logs a
     * warning.
     */
    @Override
    public void scrollTo(int x, int y) {
        View last = getChildAt(getChildCount() - 1);
        if (last != null) {
            super.scrollTo(Math.max(0, Math.min(x, last.getRight() - getWidth())), Math.max(0, Math.min(y, last.getBottom() - getHeight())));
        }
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, x - oldX, y - oldY);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            scrollBy((int) (lastX - event.getX()), (int) (lastY - event.getY()));
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /**
         * Unlike the support RecyclerView, every call removes all children and inflates and binds
         * one view per item at once, with viewType always 0 and no recycling.
         */
        public void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.removeAllViews();
                for (int i = 0; i < getItemCount(); i++) {
                    VH holder = onCreateViewHolder(recyclerView, 0);
                    onBindViewHolder(holder, i);
                    recyclerView.addView(holder.itemView);
                }
            }
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {

        RecyclerView recyclerView;
        int orientation = VERTICAL;
    }

    public abstract static class OnScrollListener {

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
