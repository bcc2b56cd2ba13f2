/*
 * Horizontally scrolling adapter view that creates child views only for positions that reach the
 * visible width and reuses views that scroll off. A GestureDetector turns drags into changes of
 * scrollX and flings into Scroller runs; each then calls requestLayout. onLayout clamps scrollX to
 * 0..maxScrollX, derives the shift dx from prevScrollX, removes off-screen children, fills gaps
 * from the adapter and places children from displayOffset. leftIndex and rightIndex bracket the
 * attached positions, so child i is adapter position leftIndex + 1 + i. Adapter changes reset the
 * state through the data observer: onChanged keeps the scroll position, onInvalidated returns to
 * the start.
 */
package net.jalvilio.citizengstcalculator.helper;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

public class HorizontalListView extends AdapterView<ListAdapter> {

    public ListAdapter adapter;
    /**
     * Position just left of the first attached child; -1 means position 0 is attached or none is.
     */
    public int leftIndex = -1;
    /**
     * Exclusive end: the next position to fetch on the right.
     */
    public int rightIndex = 0;
    /**
     * X of the first child's left edge; children further right follow from it.
     */
    public int displayOffset = 0;
    /**
     * Scroll position used at the previous layout; scrollX is the target for the next one.
     */
    public int prevScrollX = 0;
    public int scrollX = 0;
    /**
     * Stays at Integer.MAX_VALUE until the last adapter item has been added and measured.
     */
    public int maxScrollX = Integer.MAX_VALUE;
    public Scroller scroller;
    public GestureDetector gestureDetector;
    /**
     * Views removed from either edge, passed back to the adapter as convertView; poll returns null
     * when empty, which asks the adapter for a new view.
     */
    public Queue<View> recycler = new LinkedList<View>();
    public android.widget.AdapterView.OnItemSelectedListener onItemSelectedListener;
    public android.widget.AdapterView.OnItemClickListener onItemClickListener;
    public android.widget.AdapterView.OnItemLongClickListener onItemLongClickListener;
    /**
     * Set by onChanged and consumed by the next onLayout.
     */
    public boolean dataChanged = false;
    public static final int DEFAULT_INDEX = 0;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Resets all scroll state and creates a fresh Scroller and GestureDetector. Field initializers
     * run before the constructor body, so gestureListener is already set when the constructor
     * calls this. It holds the same lock as the observer and gesture updates.
     */
    public final synchronized void initView() {
        leftIndex = -1;
        rightIndex = 0;
        displayOffset = 0;
        prevScrollX = 0;
        scrollX = 0;
        maxScrollX = Integer.MAX_VALUE;
        scroller = new Scroller(getContext());
        gestureDetector = new GestureDetector(getContext(), gestureListener);
    }

    @Override
    public void setOnItemSelectedListener(android.widget.AdapterView.OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public void setOnItemClickListener(android.widget.AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(android.widget.AdapterView.OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public DataSetObserver dataObserver = new DataSetObserver() {

        @Override
        public void onChanged() {
            synchronized(HorizontalListView.this) {
                dataChanged = true;
            }
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            synchronized(HorizontalListView.this) {
                initView();
                removeAllViewsInLayout();
                requestLayout();
            }
            invalidate();
            requestLayout();
        }

    };

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The old adapter is unregistered so its changes no longer reach this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;

        this.adapter.registerDataSetObserver(dataObserver);

        // The new adapter always starts from position 0 with no children attached.
        synchronized(this) {
            initView();
            removeAllViewsInLayout();
            requestLayout();
        }
    }


    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * Missing layout params default to MATCH_PARENT both ways. Index -1 appends and 0 prepends.
     * The child is measured AT_MOST this view's size, so its width never exceeds the view width,
     * and adding with preventRequestLayout avoids starting a new layout from inside onLayout.
     */
    public final void addAndMeasure(View child, int index) {

        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT
            );
        }
        addViewInLayout(child, index, params, true);
        child.measure(
                MeasureSpec.makeMeasureSpec(getWidth(),	MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST)
        );
    }

    @Override
    public synchronized void onLayout(boolean changed, int left, int top,
                                         int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if(this.adapter == null){
            return;
        }

        if(dataChanged){
            // prevScrollX survives the reset: after initView it is 0 and scrollX is set to the old
            // offset, e.g. 300, so dx = -300 and the rebuilt children are laid out shifted 300 px
            // left, where they were.
            int offset = prevScrollX;
            initView();
            removeAllViewsInLayout();
            scrollX = offset;
            dataChanged = false;
        }

        // While a fling runs, the scroller's current x replaces scrollX.
        if (scroller.computeScrollOffset()) {
            int x = scroller.getCurrX();
            scrollX = x;
        }

        // Reaching either bound stops any fling, so it cannot push past the ends.
        if(scrollX <= 0) {
            scrollX = 0;
            scroller.forceFinished(true);
        }
        if(scrollX >= maxScrollX) {
            scrollX = maxScrollX;
            scroller.forceFinished(true);
        }

        // Scrolling from 100 to 140 gives dx = -40, moving content 40 px left.
        int dx = prevScrollX - scrollX;
        // Removal runs before filling so views freed this pass are in the recycler for fillList.
        removeNonVisible(dx);
        fillList(dx);

        if (getChildCount() > 0) {
            // Each child starts where the previous one ended plus its right padding; e.g. offset
            // -30 and widths 100 with no padding give lefts -30, 70, 170.
            displayOffset += dx;
            int left2 = displayOffset;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                child.layout(left2, 0, left2 + childWidth, childHeight);
                left2 += childWidth + child.getPaddingRight();
            }
        }

        prevScrollX = scrollX;

        // While the scroller is still running, a posted requestLayout triggers the next layout,
        // which advances the fling.
        if(!scroller.isFinished()) {
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    /**
     * Right fill starts from the last child's right edge (0 when none) and adds positions while
     * the edge shifted by dx is short of the width. When the last item is added, maxScrollX
     * becomes prevScrollX + edge - width, e.g. 0 + 1500 - 1080 = 420. A list narrower than the
     * view gets 0 and cannot scroll.
     */
    public final void fillList(final int dx) {
        int edge = 0;
        int flCount = getChildCount();
        View child = getChildAt(getChildCount() - 1);
        if (flCount > 0 && child != null) {
            edge = child.getRight();
        }
        while (edge + dx < getWidth() && rightIndex < adapter.getCount()) {
            child = adapter.getView(rightIndex, recycler.poll(), this);

            addAndMeasure(child, -1);

            edge += child.getMeasuredWidth();

            if(rightIndex == adapter.getCount() - 1) {
                maxScrollX = prevScrollX + edge - getWidth();
            }

            if(maxScrollX < 0) {
                maxScrollX = 0;
            }
            ++rightIndex;
        }

        // Left fill adds earlier positions while a gap remains at the left edge; displayOffset
        // drops by each width so the new first child sits left of the old one.
        child = getChildAt(0);
        if (child != null) {
            edge = child.getLeft();
        }
        while (edge + dx > 0 && leftIndex >= 0) {
            child = adapter.getView(leftIndex, recycler.poll(), this);
            addAndMeasure(child, 0);

            edge -= child.getMeasuredWidth();
            --leftIndex;

            displayOffset -= child.getMeasuredWidth();
        }
    }

    /**
     * A left child whose right edge after dx is at or before 0 is removed, and its width is added
     * to displayOffset so the next child keeps its place; leftIndex advances. A right child whose
     * left edge after dx is at or past the width is removed and rightIndex steps back, so it is
     * fetched again later.
     */
    public final void removeNonVisible(final int dx) {
        View child = getChildAt(0);
        while (child != null && child.getRight() + dx <= 0) {

            displayOffset += child.getMeasuredWidth();
            recycler.offer(child);
            removeViewInLayout(child);
            ++leftIndex;
            child = getChildAt(0);
        }

        child = getChildAt(getChildCount() - 1);
        while (child != null && child.getLeft() + dx >= getWidth()) {

            recycler.offer(child);
            removeViewInLayout(child);
            --rightIndex;
            child = getChildAt(getChildCount() - 1);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children see every event first; the gesture detector also sees every event, and the
        // result is handled if either consumed it.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= gestureDetector.onTouchEvent(ev);
        return handled;
    }

    public boolean fling(float velocityX) {
        synchronized(HorizontalListView.this) {
            // The velocity is negated because a leftward fling (negative velocityX) should raise
            // the scroll position; the range is bounded to 0..maxScrollX.
            scroller.fling(scrollX, 0, (int)-velocityX, 0, 0, maxScrollX, 0, 0);
        }
        requestLayout();

        return true;
    }

    public boolean stopScrolling() {
        scroller.forceFinished(true);
        return true;
    }

    public GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Any touch-down halts a running fling; returning true lets the detector keep tracking
            // the gesture.
            return stopScrolling();
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, final float distanceX,float distanceY) {

            synchronized(HorizontalListView.this) {
                // distanceX is positive when the finger moves left, so scrollX grows; onLayout
                // clamps it.
                scrollX += (int) distanceX;
            }

            requestLayout();

            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, final float velocityX, final float velocityY) {

            return fling(velocityX);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // The first child containing the tap is reported at position leftIndex + 1 + i to the
            // click listener and then the selection listener.
            for(int i = 0; i < getChildCount(); i++){
                View child = getChildAt(i);
                if(isViewTouched(e,child)) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(HorizontalListView.this, child,leftIndex + 1 + i,adapter.getItemId(leftIndex + 1 + i));
                    }
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(HorizontalListView.this, child,leftIndex + 1 + i,adapter.getItemId(leftIndex + 1 + i));
                    }
                    break;
                }
            }
            return true;
        }
        @Override
        public void onLongPress(MotionEvent e) {
            // Uses the same hit test and position rule as a single tap, calling only the
            // long-click listener.
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (isViewTouched(e, child)) {
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onItemLongClick(HorizontalListView.this, child,leftIndex + 1 + i,adapter.getItemId(leftIndex + 1 + i));
                    }
                    break;
                }

            }
        }
        // Both rectangles are in screen coordinates (getLocationOnScreen against getRawX and
        // getRawY), so the view's own position on screen does not affect the test.
        public final boolean isViewTouched(MotionEvent e, View child) {
            Rect childRect = new Rect();
            int[] values = new int[2];
            child.getLocationOnScreen(values);
            childRect.set(values[0],values[1],values[0]+child.getWidth(),values[1]+child.getHeight());
            return childRect.contains((int) e.getRawX(), (int) e.getRawY());
        }
    };
}
