/*
 * Connects the four view fields of a VirtualRecordAdapter.ViewHolder to children of its row view
 * by id and type, and clears them again in unbind. Each lookup throws if its view is missing or is
 * of another class.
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

public class VirtualRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  public VirtualRecordAdapter.ViewHolder target;

  @UiThread
  public VirtualRecordAdapter$ViewHolder_ViewBinding(VirtualRecordAdapter.ViewHolder target,
      View source) {
    // target is kept so that unbind later clears the fields of this same holder.
    this.target = target;

    target.tvRecordTitle = Utils.findRequiredViewAsType(source, R.id.tvRecordTitle, "field 'tvRecordTitle'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.ivSelect, "field 'ivSelect'", ImageView.class);
    target.ivPlayer = Utils.findRequiredViewAsType(source, R.id.ivPlayer, "field 'ivPlayer'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VirtualRecordAdapter.ViewHolder target = this.target;
    // Only the first unbind succeeds; later calls throw because the first one sets target to null
    // just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecordTitle = null;
    target.ivSelect = null;
    target.ivPlayer = null;
    target.rootView = null;
  }
}
