/*
 * Keeps a page indicator in step with a RecyclerView: when scrolling settles, it reads the
 * position from the layout manager obtained through PhoneModelModule.getLayoutManager and selects
 * that dot.
 */
package app.call.picker;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvitor.mujf.hsy.module.PhoneModelModule;
import com.rd.PageIndicatorView;

public class PageIndicatorScrollListener extends RecyclerView.OnScrollListener {

    public final PhoneModelModule modelModule;
    public final PageIndicatorView indicator;

    public PageIndicatorScrollListener(PhoneModelModule modelModule,
                                       PageIndicatorView indicator) {
        this.modelModule = modelModule;
        this.indicator = indicator;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Updating only at idle changes the indicator once per settled scroll rather than on each
        // intermediate frame; onScrolled adds nothing to the base class.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int pos = PhoneModelModule.getLayoutManager(modelModule).getCurrentPosition();
            indicator.setSelected(pos);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
