// Stand-in (not served): com.zyyoona7.wheel.WheelView, a vertical wheel of text items; drag or fling to pick,
// it settles on the item under the middle line.
package com.zyyoona7.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's WheelView, this stub has no item-selected listener and no cyclic or curved
 * mode, and it draws items flat. A caller learns the pick only by calling getSelectedItemPosition.
 */
public class WheelView<T> extends View {
    /**
     * Fixed at five here, while the library's WheelView lets the number of visible items be set
     * with setVisibleItems.
     */
    private static final int VISIBLE_ITEMS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int itemHeight, minFling;
    private List<T> data = new ArrayList<>();
    private int offset; // scroll position in pixels: item i is centred at offset == i * itemHeight
    private int normalColor = 0x404070FF, selectedColor = 0xFF4070FF, dividerColor = 0x104070FF;
    private float lastY;
    private VelocityTracker tracker;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(18 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = (int) (44 * getResources().getDisplayMetrics().density);
        scroller = new Scroller(context);
        minFling = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void setData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        offset = clamp(offset);
        invalidate();
    }

    /**
     * The library also has an overload that takes a flag to scroll smoothly to the position. This
     * stub always jumps there at once.
     */
    public void setSelectedItemPosition(int position) {
        scroller.forceFinished(true);
        offset = clamp(position * itemHeight);
        invalidate();
    }

    public int getSelectedItemPosition() {
        return data.isEmpty() ? 0 : Math.round((float) offset / itemHeight);
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setNormalItemTextColor(int color) {
        normalColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        selectedColor = color;
        invalidate();
    }

    private int clamp(int value) {
        return Math.max(0, Math.min(value, Math.max(0, data.size() - 1) * itemHeight));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) paint.measureText("0000") * 2 + getPaddingLeft() + getPaddingRight();
        int h = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setColor(dividerColor);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        canvas.drawLine(0, cy - itemHeight / 2f, getWidth(), cy - itemHeight / 2f, paint);
        canvas.drawLine(0, cy + itemHeight / 2f, getWidth(), cy + itemHeight / 2f, paint);
        int selected = getSelectedItemPosition();
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < data.size(); i++) {
            float y = cy + i * itemHeight - offset;
            if (y < -itemHeight || y > getHeight() + itemHeight) continue;
            paint.setColor(i == selected ? selectedColor : normalColor);
            canvas.drawText(String.valueOf(data.get(i)), cx, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tracker == null) tracker = VelocityTracker.obtain();
        tracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset = clamp(offset + (int) (lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.computeCurrentVelocity(1000);
                int velocity = (int) -tracker.getYVelocity();
                if (Math.abs(velocity) > minFling) {
                    // fling, but end on an item: round the fling's end to the nearest item
                    scroller.fling(0, offset, 0, velocity, 0, 0, 0, clamp(Integer.MAX_VALUE));
                    scroller.setFinalY(clamp(Math.round((float) scroller.getFinalY() / itemHeight) * itemHeight));
                } else {
                    scroller.startScroll(0, offset, 0, getSelectedItemPosition() * itemHeight - offset);
                }
                tracker.recycle();
                tracker = null;
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = clamp(scroller.getCurrY());
            invalidate();
        }
    }
}
