/*
 * Connects an OppoFragment to the views of its inflated layout. The constructor looks up each view
 * by id, stores it in the fragment's public fields and attaches click listeners that call the
 * fragment's onClick; unbind reverses all of this. ButterKnife.bind in the fragment creates this
 * object, and unbind may run only once.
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

public class OppoFragment_ViewBinding implements Unbinder {
  public OppoFragment target;

  /**
   * Kept so that unbind can remove the click listener after the fragment's own field for this view
   * has been cleared.
   */
  public View viewOppoAnswer;

  /**
   * The hang-up view has no field in the fragment, so this is the only reference to it that unbind
   * can use.
   */
  public View viewOppoHungUp;

  @UiThread
  public OppoFragment_ViewBinding(final OppoFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is of another class, and the
    // quoted field name appears in the message. The layout must therefore contain every one of
    // these ids.
    target.tvOppoName = Utils.findRequiredViewAsType(source, R.id.tvOppoName, "field 'tvOppoName'", TextView.class);
    target.tvOppoNumber = Utils.findRequiredViewAsType(source, R.id.tvOppoNumber, "field 'tvOppoNumber'", TextView.class);
    target.tvOppoChronometer = Utils.findRequiredViewAsType(source, R.id.tvOppoChronometer, "field 'tvOppoChronometer'", Chronometer.class);
    view = Utils.findRequiredView(source, R.id.ivOppoAnswer, "field 'ivOppoAnswer' and method 'onClick'");
    target.ivOppoAnswer = Utils.castView(view, R.id.ivOppoAnswer, "field 'ivOppoAnswer'", ImageView.class);
    viewOppoAnswer = view;
    // ButterKnife's debouncing listener ignores further clicks, on any debouncing listener, until
    // the main thread runs the re-enable it posts. A double tap therefore does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivOppoMenu = Utils.findRequiredViewAsType(source, R.id.ivOppoMenu, "field 'ivOppoMenu'", ImageView.class);
    target.lnOppoVoice = Utils.findRequiredViewAsType(source, R.id.lnOppoVoice, "field 'lnOppoVoice'", LinearLayout.class);
    target.clOppo = Utils.findRequiredViewAsType(source, R.id.clOppo, "field 'clOppo'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ivOppoHungUp, "method 'onClick'");
    viewOppoHungUp = view;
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
    OppoFragment target = this.target;
    // The first unbind sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOppoName = null;
    target.tvOppoNumber = null;
    target.tvOppoChronometer = null;
    target.ivOppoAnswer = null;
    target.ivOppoMenu = null;
    target.lnOppoVoice = null;
    target.clOppo = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer reach it.
    viewOppoAnswer.setOnClickListener(null);
    viewOppoAnswer = null;
    viewOppoHungUp.setOnClickListener(null);
    viewOppoHungUp = null;
  }
}
