/*
 * Fills CallTaskActivity's view fields from the inflated layout and wires the back button and both
 * tabs to the activity's single onClick(View), which tells them apart by the clicked view. The
 * constructor runs every lookup eagerly, so a missing id fails at bind time rather than at first
 * use. The three clickable views are kept in fields only so that unbind can detach their listeners
 * and drop the references. The debouncing listener from the binding library drops rapid repeat
 * clicks.
 */
package com.norvitor.mujf.hsy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Binds CallTaskActivity's views and routes the back button and the two tabs to its
 * onClick(View).
 */
public class CallTaskActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    public CallTaskActivity target;

    /**
     * Held only so unbind can clear its listener; ivPageBack gets no field on the activity.
     */
    public View pageBackView;

    public View virtualPhoneView;

    public View virtualWeChatView;

    @UiThread
    public CallTaskActivity_ViewBinding(final CallTaskActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the error the library throws when the id is
        // absent or the view has another type.
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rvContent, "field 'rvContent'", SwipeRecyclerView.class);
        // One lookup serves both purposes, filling the field and attaching the click.
        view = Utils.findRequiredView(source, R.id.tvVirtualPhone, "field 'tvVirtualPhone' and method 'onClick'");
        target.tvVirtualPhone = Utils.castView(view, R.id.tvVirtualPhone, "field 'tvVirtualPhone'", TextView.class);
        virtualPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvVirtualWeChat, "field 'tvVirtualWeChat' and method 'onClick'");
        target.tvVirtualWeChat = Utils.castView(view, R.id.tvVirtualWeChat, "field 'tvVirtualWeChat'", TextView.class);
        virtualWeChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        // Only the click is bound here; the activity keeps no reference to this view.
        view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        pageBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * A second call throws. The listeners are removed so the views release the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        CallTaskActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a repeated call throws at the check above
        // instead of acting twice.
        this.target = null;

        target.rootView = null;
        target.rvContent = null;
        target.tvVirtualPhone = null;
        target.tvVirtualWeChat = null;
        target.tvEmpty = null;

        virtualPhoneView.setOnClickListener(null);
        virtualPhoneView = null;
        virtualWeChatView.setOnClickListener(null);
        virtualWeChatView = null;
        pageBackView.setOnClickListener(null);
        pageBackView = null;
    }
}
