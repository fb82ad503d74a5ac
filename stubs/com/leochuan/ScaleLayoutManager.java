// Stand-in (not served): com.leochuan.ScaleLayoutManager; a thin subclass of the pager-like
// com.app.shell.main.view.BannerLayoutManager that scales (and fades) items away from the centre.
package com.leochuan;

import android.content.Context;
import android.view.View;

import com.app.shell.main.view.BannerLayoutManager;

public class ScaleLayoutManager extends BannerLayoutManager {
    /**
     * Fixed at 0.8 here, while the library's ScaleLayoutManager lets the minimum scale be set
     * through setMinScale.
     */
    private static final float MIN_SCALE = 0.8f;
    private float maxAlpha = 1f, minAlpha = 1f;

    public ScaleLayoutManager(Context context, int itemSpace) {
        super(context, itemSpace);
    }

    public void setItemSpace(int space) {
        itemSpace = space;
        requestLayout();
    }

    public void setMaxAlpha(float alpha) {
        maxAlpha = alpha;
        requestLayout();
    }

    public void setMinAlpha(float alpha) {
        minAlpha = alpha;
        requestLayout();
    }

    @Override
    protected void setItemViewProperty(View child, float distance) {
        float ratio = interval <= 0 ? 0 : Math.min(1f, Math.abs(distance) / interval);
        float scale = 1f - (1f - MIN_SCALE) * ratio;
        child.setScaleX(scale);
        child.setScaleY(scale);
        child.setAlpha(maxAlpha - (maxAlpha - minAlpha) * ratio);
    }
}
