/*
 * Connects the virtual call fragment to its inflated layout. The constructor finds eight required
 * views by id and assigns them to the fragment's fields. The two clickable views, ivBgCenter and
 * clRecord, get listeners that pass the clicked view to the fragment's onClick. unbind reverses
 * this once by clearing the fields and listeners, and a second call throws.
 */
package com.norvitor.mujf.hsy.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvitor.mujf.hsy.R;

public class VirtualCallFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  public VirtualCallFragment target;

  public View ivBgCenterView;

  public View clRecordView;

  @UiThread
  public VirtualCallFragment_ViewBinding(final VirtualCallFragment target, View source) {
    this.target = target;

    View view;
    // The fragment declares ivBgCenter as a plain View, so no cast is needed here, unlike clRecord
    // below.
    view = Utils.findRequiredView(source, R.id.ivBgCenter, "field 'ivBgCenter' and method 'onClick'");
    target.ivBgCenter = view;
    ivBgCenterView = view;
    // Both listeners call the same onClick, which switches on the view id to choose the
    // create-call or task-list path.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPhoneType = Utils.findRequiredViewAsType(source, R.id.ivPhoneType, "field 'ivPhoneType'", ImageView.class);
    target.ivRecordType = Utils.findRequiredViewAsType(source, R.id.ivRecordType, "field 'ivRecordType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.clRecord, "field 'clRecord' and method 'onClick'");
    target.clRecord = Utils.castView(view, R.id.clRecord, "field 'clRecord'", ConstraintLayout.class);
    clRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRecordCount = Utils.findRequiredViewAsType(source, R.id.tvRecordCount, "field 'tvRecordCount'", TextView.class);
    target.flView = Utils.findRequiredViewAsType(source, R.id.flView, "field 'flView'", FrameLayout.class);
    target.tvRecentCallTime = Utils.findRequiredViewAsType(source, R.id.tvRecentCallTime, "field 'tvRecentCallTime'", TextView.class);
    target.tvFreeCount = Utils.findRequiredViewAsType(source, R.id.tvFreeCount, "field 'tvFreeCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VirtualCallFragment target = this.target;
    // target is cleared before the field resets, so a repeated unbind throws instead of running
    // against a fragment that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBgCenter = null;
    target.ivPhoneType = null;
    target.ivRecordType = null;
    target.clRecord = null;
    target.tvRecordCount = null;
    target.flView = null;
    target.tvRecentCallTime = null;
    target.tvFreeCount = null;

    // Only these two views received listeners, so only they need detaching; this also drops each
    // listener's hold on the fragment.
    ivBgCenterView.setOnClickListener(null);
    ivBgCenterView = null;
    clRecordView.setOnClickListener(null);
    clRecordView = null;
  }
}
