/*
 * Looks up the number label of a repeat-count row and stores it on the ViewHolder. Unbind clears
 * it and throws if called twice.
 */
package com.norvitor.mujf.hsy.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvitor.mujf.hsy.R;

public class RepeatCountAdapter$ViewHolder_ViewBinding implements Unbinder {
  public RepeatCountAdapter.ViewHolder target;

  @UiThread
  public RepeatCountAdapter$ViewHolder_ViewBinding(RepeatCountAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws with the field name if tvNumber is missing from the layout or is not a TextView.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepeatCountAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the view so a second unbind is detected.
    this.target = null;

    target.tvNumber = null;
  }
}
