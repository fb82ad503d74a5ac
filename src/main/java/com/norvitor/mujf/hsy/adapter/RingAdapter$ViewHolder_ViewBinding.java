/*
 * Connects a RingAdapter.ViewHolder's three view fields to the matching children of its row view,
 * and clears them again on unbind. The constructor fills the fields and unbind empties them, and
 * unbind may run only once.
 */
package com.norvitor.mujf.hsy.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvitor.mujf.hsy.R;

public class RingAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RingAdapter.ViewHolder target;

  @UiThread
  public RingAdapter$ViewHolder_ViewBinding(RingAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class, so a layout missing any of these ids fails here rather than at first use.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    target.tvRingTitle = Utils.findRequiredViewAsType(source, R.id.tvRingTitle, "field 'tvRingTitle'", TextView.class);
    target.lnRootView = Utils.findRequiredViewAsType(source, R.id.lnRootView, "field 'lnRootView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RingAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding is unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.tvRingTitle = null;
    target.lnRootView = null;
  }
}
