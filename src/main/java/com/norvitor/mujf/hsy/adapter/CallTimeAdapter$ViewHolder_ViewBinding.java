/*
 * Looks up the minute label, the selection mark and the clickable frame of one call-time row and
 * stores them on the ViewHolder. Unbind clears them and throws if it is called again.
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

public class CallTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CallTimeAdapter.ViewHolder target;

  @UiThread
  public CallTimeAdapter$ViewHolder_ViewBinding(CallTimeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws with the field name in its message if the id is missing or the
    // view type differs.
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tvMinute, "field 'tvMinute'", TextView.class);
    target.ivOneSelect = Utils.findRequiredViewAsType(source, R.id.ivOneSelect, "field 'ivOneSelect'", ImageView.class);
    target.flRootView = Utils.findRequiredViewAsType(source, R.id.flRootView, "field 'flRootView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallTimeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind throw.
    this.target = null;

    target.tvMinute = null;
    target.ivOneSelect = null;
    target.flRootView = null;
  }
}
