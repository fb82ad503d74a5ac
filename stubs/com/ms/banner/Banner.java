// Stand-in (not served): com.ms.banner.Banner, a small auto-playing pager of the views the holder builds.
package com.ms.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ms.banner.holder.BannerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The library's Banner is a FrameLayout holding its own pager plus indicator and title views. This
 * stub is a bare ViewPager that shows no indicator.
 */
public class Banner extends ViewPager {
    /**
     * Fixed at three seconds here, while the library's Banner sets its interval through
     * setDelayTime, which this stub lacks.
     */
    private static final long DELAY = 3000;
    private final List<Object> pages = new ArrayList<>();
    private BannerViewHolder<Object> holder;
    private int startPage;
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) setCurrentItem((getCurrentItem() + 1) % pages.size());
            postDelayed(this, DELAY);
        }
    };

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public <T> Banner setPages(List<T> list, BannerViewHolder<T> holder) {
        pages.clear();
        if (list != null) pages.addAll(list);
        this.holder = (BannerViewHolder<Object>) holder;
        return this;
    }

    public Banner setCurrentPage(int page) {
        startPage = page;
        return this;
    }

    /** start: builds the pages and starts auto play. */
    public Banner start() {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = holder.createView(getContext(), position, pages.get(position));
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        if (startPage < pages.size()) setCurrentItem(startPage, false);
        removeCallbacks(autoPlay);
        postDelayed(autoPlay, DELAY);
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    // wrap_content height: as tall as the tallest page
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int h = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                h = Math.max(h, child.getMeasuredHeight());
            }
            if (h > 0) heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
