/*
 * Looks up the single interval label of a row and stores it on the ViewHolder. Unbind clears it
 * and throws on a second call.
 */
package com.norvitor.mujf.hsy.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvitor.mujf.hsy.R;

public class IntervalAdapter$ViewHolder_ViewBinding implements Unbinder {
  public IntervalAdapter.ViewHolder target;

  @UiThread
  public IntervalAdapter$ViewHolder_ViewBinding(IntervalAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup throws, naming the field, if the layout lacks tvInterval or it is not a TextView.
    target.tvInterval = Utils.findRequiredViewAsType(source, R.id.tvInterval, "field 'tvInterval'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntervalAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the view, so repeated unbinds fail fast.
    this.target = null;

    target.tvInterval = null;
  }
}
