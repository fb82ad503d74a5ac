// Stand-in (not served): a pager-like horizontal RecyclerView layout manager (ViewPagerLayoutManager style).
// Item i is centred when offset == i * interval; com.leochuan.ScaleLayoutManager is a thin subclass.
package com.app.shell.main.view;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class BannerLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {
    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public OnPageChangeListener onPageChangeListener;
    public int orientation = RecyclerView.HORIZONTAL;
    public float offset, interval;
    protected int itemSpace;
    protected boolean centerToFront;
    private int pendingPosition = -1;

    public BannerLayoutManager(Context context, int itemSpace) {
        this.itemSpace = itemSpace;
    }

    public void setEnableBringCenterToFront(boolean enable) {
        centerToFront = enable;
        requestLayout();
    }

    public int getCurrentPosition() {
        if (interval <= 0 || getItemCount() == 0) return 0;
        return Math.max(0, Math.min(getItemCount() - 1, Math.round(offset / interval)));
    }

    public int getOffsetToCenter() {
        return Math.round(getCurrentPosition() * interval - offset);
    }

    public float getMaxOffset() {
        return Math.max(0, getItemCount() - 1) * interval;
    }

    public float getMinOffset() {
        return 0;
    }

    public boolean getInfinite() {
        return false;
    }

    public boolean getReverseLayout() {
        return false;
    }

    public float getDistanceRatio() {
        return 1f;
    }

    public int getOrientation() {
        return orientation;
    }

    /** Hook for subclasses: restyle a child that sits distance px right of the centre. */
    protected void setItemViewProperty(View child, float distance) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        View probe = recycler.getViewForPosition(0);
        measureChildWithMargins(probe, 0, 0);
        interval = getDecoratedMeasuredWidth(probe) + itemSpace;
        recycler.recycleView(probe);
        if (pendingPosition >= 0) offset = pendingPosition * interval;
        pendingPosition = -1;
        offset = Math.max(getMinOffset(), Math.min(getMaxOffset(), offset));
        fill(recycler);
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        View center = null;
        for (int i = 0; i < getItemCount(); i++) {
            float distance = i * interval - offset;
            if (Math.abs(distance) > width / 2f + interval) continue;
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child), h = getDecoratedMeasuredHeight(child);
            int left = getPaddingLeft() + (width - w) / 2 + Math.round(distance);
            int top = getPaddingTop() + (height - h) / 2;
            layoutDecoratedWithMargins(child, left, top, left + w, top + h);
            setItemViewProperty(child, distance);
            if (i == getCurrentPosition()) center = child;
        }
        if (centerToFront && center != null) {
            detachView(center);
            attachView(center);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) recycler.recycleView(holder.itemView);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getItemCount() == 0 || interval <= 0) return 0;
        float target = Math.max(getMinOffset(), Math.min(getMaxOffset(), offset + dx));
        int consumed = target == offset + dx ? dx : Math.round(target - offset);
        offset = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        if (interval > 0) offset = position * interval;
        else pendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        int target = Math.max(0, Math.min(getItemCount() - 1, position));
        recyclerView.smoothScrollBy(Math.round(target * interval - offset), 0);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        float d = targetPosition * interval - offset;
        return new PointF(Math.signum(d), 0);
    }
}
