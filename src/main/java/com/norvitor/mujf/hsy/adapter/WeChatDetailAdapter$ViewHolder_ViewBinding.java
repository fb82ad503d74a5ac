/*
 * Connects a WeChatDetailAdapter.ViewHolder's avatar, type icon, time container and time text
 * fields to its row view, and clears them in unbind. ivAvatar is looked up as a NiceImageView, so
 * the layout must use that class for it or binding throws.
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
import com.shehuan.niv.NiceImageView;

public class WeChatDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  public WeChatDetailAdapter.ViewHolder target;

  @UiThread
  public WeChatDetailAdapter$ViewHolder_ViewBinding(WeChatDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", NiceImageView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
    target.flTime = Utils.findRequiredViewAsType(source, R.id.flTime, "field 'flTime'", FrameLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeChatDetailAdapter.ViewHolder target = this.target;
    // Guards against a second unbind, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.ivType = null;
    target.flTime = null;
    target.tvTime = null;
  }
}
