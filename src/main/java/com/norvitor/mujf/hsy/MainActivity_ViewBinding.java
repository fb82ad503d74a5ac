/*
 * Wires a MainActivity to its layout. The constructor sets eleven view fields on the activity and
 * sends clicks on six views to onClick(View). One of those views also sends long presses to
 * onLongClick(). Clickable views are kept in this object's fields so unbind can detach their
 * listeners after clearing the activity's fields. unbind may run once and throws on a second call.
 */
package com.norvitor.mujf.hsy;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. unbind nulls it and checks it to reject a second call.
   */
  public MainActivity activity;

  public View guideCreateView;

  public View guideFastCreateView;

  public View blackGuideView;

  public View tabMainView;

  public View tabSettingView;

  public View fastCreateView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.activity = target;

    View view;
    target.ivTabMain = Utils.findRequiredViewAsType(source, R.id.ivTabMain, "field 'ivTabMain'", ImageView.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.viewMain = Utils.findRequiredView(source, R.id.viewMain, "field 'viewMain'");
    target.viewSetting = Utils.findRequiredView(source, R.id.viewSetting, "field 'viewSetting'");
    target.ivTabSetting = Utils.findRequiredViewAsType(source, R.id.ivTabSetting, "field 'ivTabSetting'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clGuideCreate, "field 'clGuideCreate' and method 'onClick'");
    target.clGuideCreate = Utils.castView(view, R.id.clGuideCreate, "field 'clGuideCreate'", ConstraintLayout.class);
    guideCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id is clGuideFastCreate but the field is clFastCreate. The description names the field,
    // so a missing view is reported as field 'clFastCreate'.
    view = Utils.findRequiredView(source, R.id.clGuideFastCreate, "field 'clFastCreate' and method 'onClick'");
    target.clFastCreate = Utils.castView(view, R.id.clGuideFastCreate, "field 'clFastCreate'", ConstraintLayout.class);
    guideFastCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCenterRing = Utils.findRequiredViewAsType(source, R.id.ivCenterRing, "field 'ivCenterRing'", ImageView.class);
    target.ivGuideFast = Utils.findRequiredViewAsType(source, R.id.ivGuideFast, "field 'ivGuideFast'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clBlackGuideView, "field 'clBlackGuideView' and method 'onClick'");
    target.clBlackGuideView = Utils.castView(view, R.id.clBlackGuideView, "field 'clBlackGuideView'", ConstraintLayout.class);
    blackGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivGuideContent = Utils.findRequiredViewAsType(source, R.id.ivGuideContent, "field 'ivGuideContent'", ImageView.class);
    target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
    // The tab rows are bound for clicks only; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.lnTabMain, "method 'onClick'");
    tabMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnTabSetting, "method 'onClick'");
    tabSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // One view carries both a click and a long-click listener, and its description names both
    // methods.
    view = Utils.findRequiredView(source, R.id.flFastCreate, "method 'onClick' and method 'onLongClick'");
    fastCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain listener, not debounced. Returning true consumes the long press, so the click listener
    // does not also fire when the finger lifts. onLongClick receives no view.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onLongClick();
        return true;
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = activity;
    // A second unbind fails here because activity was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.ivTabMain = null;
    target.viewMain = null;
    target.viewSetting = null;
    target.ivTabSetting = null;
    target.clGuideCreate = null;
    target.clFastCreate = null;
    target.ivCenterRing = null;
    target.ivGuideFast = null;
    target.clBlackGuideView = null;
    target.ivGuideContent = null;
    target.iv_point = null;

    // Each click listener captured target; clearing them removes the views' references to the
    // activity.
    guideCreateView.setOnClickListener(null);
    guideCreateView = null;
    guideFastCreateView.setOnClickListener(null);
    guideFastCreateView = null;
    blackGuideView.setOnClickListener(null);
    blackGuideView = null;
    tabMainView.setOnClickListener(null);
    tabMainView = null;
    tabSettingView.setOnClickListener(null);
    tabSettingView = null;
    fastCreateView.setOnClickListener(null);
    // Only this view has a long-click listener, so it alone needs the extra clear.
    fastCreateView.setOnLongClickListener(null);
    fastCreateView = null;
  }
}
