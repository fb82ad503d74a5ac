/*
 * Looks up the seven views of one call-task row by id and stores them on the given ViewHolder,
 * then clears those references again on unbind. The constructor must run before unbind, and unbind
 * works only once because it drops its own target first.
 */
package com.norvitor.mujf.hsy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvitor.mujf.hsy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CallTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CallTaskAdapter.ViewHolder target;

  @UiThread
  public CallTaskAdapter$ViewHolder_ViewBinding(CallTaskAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field if the row layout has no view with
    // that id or the view has another type, so layout and holder must stay in step.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.ivCallType = Utils.findRequiredViewAsType(source, R.id.ivCallType, "field 'ivCallType'", ImageView.class);
    target.tvRepeatCall = Utils.findRequiredViewAsType(source, R.id.tvRepeatCall, "field 'tvRepeatCall'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are nulled, so a
    // second unbind throws instead of running again.
    CallTaskAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvNumber = null;
    target.tvTime = null;
    target.ivCallType = null;
    target.tvRepeatCall = null;
    target.rootView = null;
  }
}
