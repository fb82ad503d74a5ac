/*
 * Looks up the module icon and name label of one row and stores them on the ViewHolder. Unbind
 * clears them, and it may be called only once.
 */
package com.norvitor.mujf.hsy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvitor.mujf.hsy.R;

public class ModuleAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ModuleAdapter.ViewHolder target;

  @UiThread
  public ModuleAdapter$ViewHolder_ViewBinding(ModuleAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, with the field named in the
    // message.
    target.ivModule = Utils.findRequiredViewAsType(source, R.id.ivModule, "field 'ivModule'", ImageView.class);
    target.tvModuleName = Utils.findRequiredViewAsType(source, R.id.tvModuleName, "field 'tvModuleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModuleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind throw "Bindings already cleared.".
    this.target = null;

    target.ivModule = null;
    target.tvModuleName = null;
  }
}
