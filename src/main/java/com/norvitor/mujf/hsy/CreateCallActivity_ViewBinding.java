/*
 * Wires a CreateCallActivity to its inflated layout. The constructor looks up each required view
 * in source by resource id and casts it into the matching activity field. It attaches a debounced
 * click listener to eleven views, and every listener forwards to the activity's single
 * onClick(View). Each clickable view is also kept in this object's own fields, including four the
 * activity holds no field for, so that unbind can detach every listener. The constructor needs a
 * layout that has all the ids. unbind undoes the binding and throws if called a second time.
 */
package com.norvitor.mujf.hsy;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class CreateCallActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. It is set in the constructor and nulled by unbind, whose guard uses null to
   * detect a second call.
   */
  public CreateCallActivity activity;

  /**
   * This and the other View fields below hold each clickable view uncast, only so unbind can clear
   * its click listener later.
   */
  public View callRingView;

  public View virtualModelView;

  public View createView;

  public View avatarView;

  public View callTimeView;

  public View callPreviewView;

  public View rootView;

  /**
   * The activity has no field for tvCancel, nor for flFromCall, flVirtualRecord or flRepeatCall
   * below. These references are the only ones this binding keeps to them.
   */
  public View cancelView;

  public View fromCallView;

  public View virtualRecordView;

  public View repeatCallView;

  /**
   * Runs on the UI thread. Utils.findRequiredView throws IllegalStateException, quoting the
   * description string, when source lacks an id. castView throws when the view is not of the
   * requested class. A layout that no longer matches these fields therefore fails here at bind
   * time rather than on first use.
   */
  @UiThread
  public CreateCallActivity_ViewBinding(CreateCallActivity target, View source) {
    this.activity = target;

    // Scratch slot reused for every clickable view: each one is found once, cast into the activity
    // field, copied into a binding field, then given its listener.
    View view;
    target.tvFromCall = Utils.findRequiredViewAsType(source, R.id.tvFromCall, "field 'tvFromCall'", TextView.class);
    target.tvCallTime = Utils.findRequiredViewAsType(source, R.id.tvCallTime, "field 'tvCallTime'", TextView.class);
    target.tvCallRing = Utils.findRequiredViewAsType(source, R.id.tvCallRing, "field 'tvCallRing'", TextView.class);
    target.tvVirtualRecord = Utils.findRequiredViewAsType(source, R.id.tvVirtualRecord, "field 'tvVirtualRecord'", TextView.class);
    target.tvVirtualModel = Utils.findRequiredViewAsType(source, R.id.tvVirtualModel, "field 'tvVirtualModel'", TextView.class);
    target.tvRepeatCall = Utils.findRequiredViewAsType(source, R.id.tvRepeatCall, "field 'tvRepeatCall'", TextView.class);
    target.tvCallPreview = Utils.findRequiredViewAsType(source, R.id.tvCallPreview, "field 'tvCallPreview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.flCallRing, "field 'flCallRing' and method 'onClick'");
    target.flCallRing = Utils.castView(view, R.id.flCallRing, "field 'flCallRing'", LinearLayout.class);
    callRingView = view;
    // DebouncingOnClickListener calls doClick and then ignores further clicks until a reset it
    // posts to the main thread has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick and passes the clicked view, so the activity has
        // to tell the sources apart from that argument.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flVirtualModel, "field 'flVirtualModel' and method 'onClick'");
    target.flVirtualModel = Utils.castView(view, R.id.flVirtualModel, "field 'flVirtualModel'", LinearLayout.class);
    virtualModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCreate, "field 'tvCreate' and method 'onClick'");
    target.tvCreate = Utils.castView(view, R.id.tvCreate, "field 'tvCreate'", TextView.class);
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRecordUnit = Utils.findRequiredViewAsType(source, R.id.tvRecordUnit, "field 'tvRecordUnit'", TextView.class);
    target.tvRepeatUnit = Utils.findRequiredViewAsType(source, R.id.tvRepeatUnit, "field 'tvRepeatUnit'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBgCreate = Utils.findRequiredViewAsType(source, R.id.ivBgCreate, "field 'ivBgCreate'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.flCallTime, "field 'flCallTime' and method 'onClick'");
    target.flCallTime = Utils.castView(view, R.id.flCallTime, "field 'flCallTime'", FrameLayout.class);
    callTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivEditType = Utils.findRequiredViewAsType(source, R.id.ivEditType, "field 'ivEditType'", ImageView.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.ivIndicator, "field 'ivIndicator'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.ivVip, "field 'ivVip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clCallPreview, "field 'clCallPreview' and method 'onClick'");
    target.clCallPreview = Utils.castView(view, R.id.clCallPreview, "field 'clCallPreview'", ConstraintLayout.class);
    callPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCreateGuide = Utils.findRequiredViewAsType(source, R.id.tvCreateGuide, "field 'tvCreateGuide'", TextView.class);
    target.ivCreateGuideTip = Utils.findRequiredViewAsType(source, R.id.ivCreateGuideTip, "field 'ivCreateGuideTip'", ImageView.class);
    target.ivGuideEdit = Utils.findRequiredViewAsType(source, R.id.ivGuideEdit, "field 'ivGuideEdit'", ImageView.class);
    target.ivGuideEditTip = Utils.findRequiredViewAsType(source, R.id.ivGuideEditTip, "field 'ivGuideEditTip'", ImageView.class);
    // The root layout also gets the listener, so taps on its own area that no clickable child
    // consumes reach onClick as well.
    view = Utils.findRequiredView(source, R.id.clRootView, "field 'clRootView' and method 'onClick'");
    target.clRootView = Utils.castView(view, R.id.clRootView, "field 'clRootView'", ConstraintLayout.class);
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvToast = Utils.findRequiredViewAsType(source, R.id.tvToast, "field 'tvToast'", TextView.class);
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
    // Bound for the click only: the description names no field, and the view is not stored in the
    // activity.
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onClick'");
    cancelView = view;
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
  }

  /**
   * Throws IllegalStateException on a second call. The activity reference is cleared first so that
   * any later call hits the guard.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreateCallActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    // Clears every view field set in the constructor, so the activity no longer references the
    // layout after unbinding.
    target.tvFromCall = null;
    target.tvCallTime = null;
    target.tvCallRing = null;
    target.tvVirtualRecord = null;
    target.tvVirtualModel = null;
    target.tvRepeatCall = null;
    target.tvCallPreview = null;
    target.flCallRing = null;
    target.flVirtualModel = null;
    target.tvCreate = null;
    target.tvRecordUnit = null;
    target.tvRepeatUnit = null;
    target.tvNumber = null;
    target.ivAvatar = null;
    target.ivBgCreate = null;
    target.flCallTime = null;
    target.ivEditType = null;
    target.ivIndicator = null;
    target.ivVip = null;
    target.clCallPreview = null;
    target.tvCreateGuide = null;
    target.ivCreateGuideTip = null;
    target.ivGuideEdit = null;
    target.ivGuideEditTip = null;
    target.clRootView = null;
    target.tvToast = null;
    target.ivCamera = null;

    // Each listener captured target, so removing it from its view drops the view's hold on the
    // activity. The binding's own reference is nulled right after.
    callRingView.setOnClickListener(null);
    callRingView = null;
    virtualModelView.setOnClickListener(null);
    virtualModelView = null;
    createView.setOnClickListener(null);
    createView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    callTimeView.setOnClickListener(null);
    callTimeView = null;
    callPreviewView.setOnClickListener(null);
    callPreviewView = null;
    rootView.setOnClickListener(null);
    rootView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    fromCallView.setOnClickListener(null);
    fromCallView = null;
    virtualRecordView.setOnClickListener(null);
    virtualRecordView = null;
    repeatCallView.setOnClickListener(null);
    repeatCallView = null;
  }
}
