/*
 * Connects AboutActivity to its inflated layout. The constructor looks up three display fields by
 * id and assigns them into the activity, then attaches a DebouncingOnClickListener to each of six
 * clickable views, forwarding to AboutActivity.onClick with the clicked view. Those views are kept
 * in fields so unbind can detach the listeners later. Lookups use the required-view helpers, so a
 * missing id in the layout fails at bind time. The binding is one-shot: unbind clears everything,
 * and a second call throws.
 */
package com.norvitor.mujf.hsy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, and that null marks the
     * binding as already cleared.
     */
    public AboutActivity target;

    public View pageBackView;

    public View updateView;

    public View callUsView;

    public View termsOfUseView;

    public View precautionsView;

    public View privacyPolicyView;

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        // One local is reused for each clickable view: it is looked up, stored in its field, then
        // given a listener.
        View view;
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tvAppName, "field 'tvAppName'", TextView.class);
        target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ivPageBack, "method 'onClick'");
        pageBackView = view;
        // Each of the six listeners passes the clicked view, so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.flUpdate, "method 'onClick'");
        updateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.flCallUs, "method 'onClick'");
        callUsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.flTermsOfUse, "method 'onClick'");
        termsOfUseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.flPrecautions, "method 'onClick'");
        precautionsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.flPrivacyPolicy, "method 'onClick'");
        privacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local before nulling the field, so the activity fields below can
        // still be cleared through it.
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVersion = null;
        target.tvAppName = null;
        target.iv_point = null;

        // Removing the listeners drops the references they hold to the activity before the view
        // fields are nulled.
        pageBackView.setOnClickListener(null);
        pageBackView = null;
        updateView.setOnClickListener(null);
        updateView = null;
        callUsView.setOnClickListener(null);
        callUsView = null;
        termsOfUseView.setOnClickListener(null);
        termsOfUseView = null;
        precautionsView.setOnClickListener(null);
        precautionsView = null;
        privacyPolicyView.setOnClickListener(null);
        privacyPolicyView = null;
    }
}
