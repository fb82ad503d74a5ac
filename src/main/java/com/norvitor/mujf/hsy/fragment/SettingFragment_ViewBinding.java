/*
 * Connects a settings fragment to its inflated layout. The constructor looks up each required view
 * in the source hierarchy by id and assigns six of them to fields on the target fragment. It also
 * attaches a click listener to eight views, and each listener forwards its click to the target's
 * single onClick(View). The eight clickable views are kept in this object's fields so that unbind
 * can later detach their listeners. unbind can run only once; a second call throws.
 */
package com.norvitor.mujf.hsy.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvitor.mujf.hsy.R;
import com.ms.banner.Banner;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives views and clicks. unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  public SettingFragment target;

  /**
   * Each ...View field holds a clickable view only so that unbind can remove its listener. Several
   * of them, such as flEditFastCallView, are never assigned to a fragment field.
   */
  public View clOpenProView;

  public View ivCloseView;

  public View flEditFastCallView;

  public View flScoreView;

  public View flShareView;

  public View flAboutView;

  public View flMoreAppView;

  public View flFeedbackView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType and findRequiredView throw an exception naming the quoted field or
    // method when the id is missing or the view has the wrong type. A layout that lacks any of
    // these ids therefore cannot be bound at all.
    target.lnMoreApp = Utils.findRequiredViewAsType(source, R.id.lnMoreApp, "field 'lnMoreApp'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clOpenPro, "field 'clOpenPro' and method 'onClick'");
    target.clOpenPro = Utils.castView(view, R.id.clOpenPro, "field 'clOpenPro'", ConstraintLayout.class);
    clOpenProView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. doClick passes
    // the clicked view on, so the fragment's shared onClick can tell the eight sources apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bannerMore = Utils.findRequiredViewAsType(source, R.id.bannerMore, "field 'bannerMore'", Banner.class);
    target.iv_point = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'iv_point'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
    target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
    // Views bound only for clicks are looked up without a type cast, because no fragment field
    // receives them.
    view = Utils.findRequiredView(source, R.id.flEditFastCall, "method 'onClick'");
    flEditFastCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flScore, "method 'onClick'");
    flScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flShare, "method 'onClick'");
    flShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flAbout, "method 'onClick'");
    flAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flMoreApp, "method 'onClick'");
    flMoreAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flFeedback, "method 'onClick'");
    flFeedbackView = view;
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
    SettingFragment target = this.target;
    // The guard comes first and target is cleared before anything else, so a repeated call fails
    // at once instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view hierarchy be released while the
    // fragment object itself lives on.
    target.lnMoreApp = null;
    target.clOpenPro = null;
    target.bannerMore = null;
    target.iv_point = null;
    target.iv_close = null;
    target.iv_ad = null;

    // Removing each listener drops the anonymous listener's reference to the fragment; the View
    // field is cleared right after.
    clOpenProView.setOnClickListener(null);
    clOpenProView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    flEditFastCallView.setOnClickListener(null);
    flEditFastCallView = null;
    flScoreView.setOnClickListener(null);
    flScoreView = null;
    flShareView.setOnClickListener(null);
    flShareView = null;
    flAboutView.setOnClickListener(null);
    flAboutView = null;
    flMoreAppView.setOnClickListener(null);
    flMoreAppView = null;
    flFeedbackView.setOnClickListener(null);
    flFeedbackView = null;
  }
}
