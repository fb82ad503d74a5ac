/*
 * Binds BlackActivity: looks up tvTips as a required TextView and wires the root view's click,
 * through a DebouncingOnClickListener, to the activity's no-argument onClick. unbind nulls the
 * target first, so a second call throws, then clears tvTips and detaches the listener before
 * dropping the view reference.
 */
package com.norvitor.mujf.hsy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BlackActivity_ViewBinding implements Unbinder {
    public BlackActivity target;

    public View rootView;

    @UiThread
    public BlackActivity_ViewBinding(final BlackActivity target, View source) {
        this.target = target;

        View view;
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.flRootView, "method 'onClick'");
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is not passed on, since this onClick takes no arguments.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BlackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTips = null;

        rootView.setOnClickListener(null);
        rootView = null;
    }
}
