/*
 * Wires an EditFastCallActivity to its layout. The constructor fills the activity's three text
 * fields and attaches debounced listeners to seven views, all forwarding to onClick(View). unbind
 * may run once; it clears the fields and listeners again. The seven click views live only in this
 * binding's fields, which is what lets unbind reach them.
 */
package com.norvitor.mujf.hsy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditFastCallActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. It is null after unbind, which is how a second unbind is detected.
   */
  public EditFastCallActivity activity;

  /**
   * These View fields keep each clickable view only so unbind can detach its listener; the
   * activity holds no field for any of them.
   */
  public View cancelView;

  public View virtualModelView;

  public View callRingView;

  public View virtualRecordView;

  public View repeatCallView;

  public View fromCallView;

  public View ensureView;

  /**
   * Throws IllegalStateException when source lacks any of these ids, or when a text field's view
   * is not a TextView.
   */
  @UiThread
  public EditFastCallActivity_ViewBinding(EditFastCallActivity target, View source) {
    this.activity = target;

    View view;
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvFromCall = Utils.findRequiredViewAsType(source, R.id.tvFromCall, "field 'tvFromCall'", TextView.class);
    target.tvToast = Utils.findRequiredViewAsType(source, R.id.tvToast, "field 'tvToast'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    cancelView = view;
    // Debounced listener: repeated taps before its reset runs reach onClick once. onClick then
    // applies its own isDoubleClick check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flVirtualModel, "method 'onClick'");
    virtualModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flCallRing, "method 'onClick'");
    callRingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flVirtualRecord, "method 'onClick'");
    virtualRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flRepeatCall, "method 'onClick'");
    repeatCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flFromCall, "method 'onClick'");
    fromCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clicking this view is what sets haveEdited and saves, through onClick.
    view = Utils.findRequiredView(source, R.id.tvEnsure, "method 'onClick'");
    ensureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditFastCallActivity target = activity;
    // A second call throws here, because the activity field is cleared before anything else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.tvNumber = null;
    target.tvFromCall = null;
    target.tvToast = null;

    // Removing the listeners drops their captured reference to the activity.
    cancelView.setOnClickListener(null);
    cancelView = null;
    virtualModelView.setOnClickListener(null);
    virtualModelView = null;
    callRingView.setOnClickListener(null);
    callRingView = null;
    virtualRecordView.setOnClickListener(null);
    virtualRecordView = null;
    repeatCallView.setOnClickListener(null);
    repeatCallView = null;
    fromCallView.setOnClickListener(null);
    fromCallView = null;
    ensureView.setOnClickListener(null);
    ensureView = null;
  }
}
