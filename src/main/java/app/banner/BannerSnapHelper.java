/*
 * Keeps a banner RecyclerView driven by BannerLayoutManager aligned on whole pages.
 * attachToRecyclerView registers this object as the fling listener and adds the inner scroll
 * listener, then snaps once. After that, each scroll that comes to rest is followed by one
 * corrective smooth scroll to the page centre. Each fast fling becomes a smoothScrollToPosition to
 * a page counted from the fling distance. The scrollPending flag is shared by the scroll listener
 * and snapToNearestPage, and stops the corrective scroll from starting another snap when it stops.
 */
package app.banner;

import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.app.shell.main.view.BannerLayoutManager;

// Snaps the banner to the nearest page after scrolling and turns flings into page jumps.
public class BannerSnapHelper extends RecyclerView.OnFlingListener {
    public RecyclerView recyclerView;
    public Scroller scroller;
    /**
     * True while a snap scroll started here is running. For example, a drag stops off-centre, the
     * idle state sets the flag and scrolls by the offset, and when that scroll goes idle the flag
     * is found true and cleared instead of snapping again.
     */
    public boolean scrollPending = false;

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Set by any nonzero onScrolled delta, so an idle state with no movement since the last
        // snap check starts no snap.
        public boolean hasScrolled = false;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            BannerLayoutManager layoutManager = (BannerLayoutManager) recyclerView.getLayoutManager();
            BannerLayoutManager.OnPageChangeListener l = layoutManager.onPageChangeListener;
            if (l != null) {
                l.onPageScrollStateChanged(newState);
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE && hasScrolled) {
                hasScrolled = false;
                if (!scrollPending) {
                    scrollPending = true;
                    snapToNearestPage(layoutManager, l);
                } else {
                    scrollPending = false;
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dx != 0 || dy != 0) {
                hasScrolled = true;
            }
        }

    };

    public void attachToRecyclerView(@Nullable RecyclerView newRecyclerView) throws IllegalStateException {
        if (this.recyclerView == newRecyclerView) {
            return;
        }

        if (this.recyclerView != null) {
            detachFromRecyclerView();
        }
        this.recyclerView = newRecyclerView;
        if (this.recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
            // With a layout manager of another type the view stays stored but gets no listeners
            // and no scroller, so nothing snaps.
            if (!(layoutManager instanceof BannerLayoutManager)) return;
            attachListeners();
            scroller = new Scroller(recyclerView.getContext(), new DecelerateInterpolator());
            BannerLayoutManager bannerLayoutManager = (BannerLayoutManager) layoutManager;
            BannerLayoutManager.OnPageChangeListener l = bannerLayoutManager.onPageChangeListener;
            snapToNearestPage(bannerLayoutManager, l);
        }
    }

    public void detachFromRecyclerView() {
        recyclerView.removeOnScrollListener(scrollListener);
        recyclerView.setOnFlingListener(null);
    }

    public void attachListeners() throws IllegalStateException {
        // The check comes before addOnScrollListener, so a failed attach leaves neither listener
        // registered.
        if (recyclerView.getOnFlingListener() != null) {
            throw new IllegalStateException("An instance of OnFlingListener already set.");
        }
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setOnFlingListener(this);
    }

    public void snapToNearestPage(BannerLayoutManager bannerLayoutManager, BannerLayoutManager.OnPageChangeListener l) {

        // Signed distance along the layout axis from the current offset to the nearest page
        // centre; zero means already aligned.
        int i = bannerLayoutManager.getOffsetToCenter();
        if (i != 0) {
            if (bannerLayoutManager.getOrientation() == RecyclerView.VERTICAL) {
                recyclerView.smoothScrollBy(0, i);
            } else {
                recyclerView.smoothScrollBy(i, 0);
            }
        } else {
            // No scroll will follow, so the flag is cleared here; otherwise the next real scroll's
            // idle would be taken as the end of a snap and not aligned.
            scrollPending = false;
        }
        if (l != null) {
            l.onPageSelected(bannerLayoutManager.getCurrentPosition());
        }
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        BannerLayoutManager layoutManager = (BannerLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return false;
        }

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return false;
        }

        // In a non-infinite banner at its first or last offset, returning false leaves the fling
        // to RecyclerView's own handling.
        if (!layoutManager.getInfinite() && (layoutManager.offset == layoutManager.getMaxOffset() || layoutManager.offset == layoutManager.getMinOffset())) {
            return false;
        }

        int minFlingVelocity = recyclerView.getMinFlingVelocity();
        // The fling starts at the origin with unbounded limits only to measure how far it would
        // travel; getFinalX or getFinalY then gives that distance in pixels.
        scroller.fling(0, 0, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        if (layoutManager.orientation == RecyclerView.VERTICAL && Math.abs(velocityY) > minFlingVelocity) {
            int currentPosition = layoutManager.getCurrentPosition();
            // Pixels become a page count, and the cast to int truncates toward zero. For example,
            // a distance of 750 with interval 300 and ratio 1 gives 2.5, so delta is 2 and the
            // target is current + 2, or current - 2 with reverse layout.
            int delta = (int) (scroller.getFinalY() / layoutManager.interval / layoutManager.getDistanceRatio());
            recyclerView.smoothScrollToPosition(
                    layoutManager.getReverseLayout() ? currentPosition - delta : currentPosition + delta);
            return true;
        }
        if (layoutManager.orientation == RecyclerView.HORIZONTAL && Math.abs(velocityX) > minFlingVelocity) {
            int currentPosition = layoutManager.getCurrentPosition();
            int delta = (int) (scroller.getFinalX() / layoutManager.interval / layoutManager.getDistanceRatio());
            recyclerView.smoothScrollToPosition(
                    layoutManager.getReverseLayout() ? currentPosition - delta : currentPosition + delta);
            return true;
        }
        // A fling below the minimum velocity on the layout axis is still reported as handled, so
        // RecyclerView starts no fling of its own.
        return true;
    }
}
