/*
 * Binds HuaWeiFragment's view fields and click handlers by resource id, and undoes the binding in
 * unbind. Every lookup is required, so a layout missing any of these ids fails at bind time rather
 * than later. The answer and hang-up views are kept here only so their listeners can be removed on
 * unbind. The hang-up view has no matching field in the fragment.
 */
package com.norvitor.mujf.hsy.fragment;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvitor.mujf.hsy.R;

public class HuaWeiFragment_ViewBinding implements Unbinder {
  public HuaWeiFragment target;

  /**
   * Kept only so unbind can clear its listener.
   */
  public View answerView;

  public View hangUpView;

  @UiThread
  public HuaWeiFragment_ViewBinding(final HuaWeiFragment target, View source) {
    this.target = target;

    View view;
    target.clHuaWei = Utils.findRequiredViewAsType(source, R.id.clHuaWei, "field 'clHuaWei'", ConstraintLayout.class);
    target.tvHuaName = Utils.findRequiredViewAsType(source, R.id.tvHuaName, "field 'tvHuaName'", TextView.class);
    target.tvHuaNumber = Utils.findRequiredViewAsType(source, R.id.tvHuaNumber, "field 'tvHuaNumber'", TextView.class);
    target.tvHuaChinaMobile = Utils.findRequiredViewAsType(source, R.id.tvHuaChinaMobile, "field 'tvHuaChinaMobile'", TextView.class);
    target.tvHuaChronometer = Utils.findRequiredViewAsType(source, R.id.tvHuaChronometer, "field 'tvHuaChronometer'", Chronometer.class);
    target.ivPhoneMenu = Utils.findRequiredViewAsType(source, R.id.ivPhoneMenu, "field 'ivPhoneMenu'", ImageView.class);
    // One lookup serves both the field and the click handler, so the view is fetched once and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.ivHuaAnswer, "field 'ivHuaAnswer' and method 'onClick'");
    target.ivHuaAnswer = Utils.castView(view, R.id.ivHuaAnswer, "field 'ivHuaAnswer'", ImageView.class);
    answerView = view;
    // Both buttons route to the fragment's single onClick, which branches on the view id. The
    // debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivHuaSpeaker = Utils.findRequiredViewAsType(source, R.id.ivHuaSpeaker, "field 'ivHuaSpeaker'", ImageView.class);
    target.lnMessage = Utils.findRequiredViewAsType(source, R.id.lnMessage, "field 'lnMessage'", LinearLayout.class);
    target.ivHuaMenu = Utils.findRequiredViewAsType(source, R.id.ivHuaMenu, "field 'ivHuaMenu'", ImageView.class);
    // Only a click handler is wired for this id; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.ivHuaHungUp, "method 'onClick'");
    hangUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HuaWeiFragment target = this.target;
    // A second unbind throws here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clHuaWei = null;
    target.tvHuaName = null;
    target.tvHuaNumber = null;
    target.tvHuaChinaMobile = null;
    target.tvHuaChronometer = null;
    target.ivPhoneMenu = null;
    target.ivHuaAnswer = null;
    target.ivHuaSpeaker = null;
    target.lnMessage = null;
    target.ivHuaMenu = null;

    // Clearing the listeners releases the anonymous handlers, each of which holds the fragment.
    answerView.setOnClickListener(null);
    answerView = null;
    hangUpView.setOnClickListener(null);
    hangUpView = null;
  }
}
