/*
 * Connects a SamsungFragment to its layout. The constructor finds each view by id, writes it into
 * the fragment's public fields and wires the three buttons to the fragment's onClick through
 * debouncing listeners; unbind clears the fields and detaches those listeners. ButterKnife.bind in
 * the fragment creates this object, and unbind may run only once.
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

public class SamsungFragment_ViewBinding implements Unbinder {
  public SamsungFragment target;

  /**
   * These three references let unbind remove the listeners after the fragment's fields for the
   * same views have been set to null.
   */
  public View viewSamsungAnswer;

  public View viewSamsungAnswerHungUp;

  public View viewSamsungHungUp;

  @UiThread
  public SamsungFragment_ViewBinding(final SamsungFragment target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, throws with the quoted field name in the message,
    // so every id used here must exist in the layout.
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tvSamsungCardType, "field 'tvCardType'", TextView.class);
    target.tvChronometer = Utils.findRequiredViewAsType(source, R.id.tvSamsungChronometer, "field 'tvChronometer'", Chronometer.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvSamsungName, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvSamsungNumber, "field 'tvNumber'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivSamsungAvatar, "field 'ivAvatar'", ImageView.class);
    target.ivSamsungMenu = Utils.findRequiredViewAsType(source, R.id.ivSamsungMenu, "field 'ivSamsungMenu'", ImageView.class);
    // findRequiredView plus castView is used where one view needs both a field and a listener. The
    // uncast view gets the listener and the cast view goes into the field.
    view = Utils.findRequiredView(source, R.id.ivSamsungAnswer, "field 'ivSamsungAnswer' and method 'onClick'");
    target.ivSamsungAnswer = Utils.castView(view, R.id.ivSamsungAnswer, "field 'ivSamsungAnswer'", ImageView.class);
    viewSamsungAnswer = view;
    // After one click fires, further clicks on any debouncing listener are ignored until the main
    // thread runs the re-enable it posts, so rapid taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSamsungAnswerHungUp, "field 'ivSamsungAnswerHungUp' and method 'onClick'");
    target.ivSamsungAnswerHungUp = Utils.castView(view, R.id.ivSamsungAnswerHungUp, "field 'ivSamsungAnswerHungUp'", ImageView.class);
    viewSamsungAnswerHungUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSamsungHungUp, "field 'ivSamsungHungUp' and method 'onClick'");
    target.ivSamsungHungUp = Utils.castView(view, R.id.ivSamsungHungUp, "field 'ivSamsungHungUp'", ImageView.class);
    viewSamsungHungUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lnSamsungSendMessage = Utils.findRequiredViewAsType(source, R.id.lnSamsungSendMessage, "field 'lnSamsungSendMessage'", LinearLayout.class);
    target.clSamsung = Utils.findRequiredViewAsType(source, R.id.clSamsung, "field 'clSamsung'", ConstraintLayout.class);
    // The two pulse targets are held as plain Views, so no cast is needed.
    target.viewHungUp = Utils.findRequiredView(source, R.id.viewHungUp, "field 'viewHungUp'");
    target.viewAnswer = Utils.findRequiredView(source, R.id.viewAnswer, "field 'viewAnswer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SamsungFragment target = this.target;
    // target is set to null on the first unbind, so a second call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardType = null;
    target.tvChronometer = null;
    target.tvName = null;
    target.tvNumber = null;
    target.ivAvatar = null;
    target.ivSamsungMenu = null;
    target.ivSamsungAnswer = null;
    target.ivSamsungAnswerHungUp = null;
    target.ivSamsungHungUp = null;
    target.lnSamsungSendMessage = null;
    target.clSamsung = null;
    target.viewHungUp = null;
    target.viewAnswer = null;

    // Dropping the listeners breaks the link from each view to the fragment that the anonymous
    // listener classes hold.
    viewSamsungAnswer.setOnClickListener(null);
    viewSamsungAnswer = null;
    viewSamsungAnswerHungUp.setOnClickListener(null);
    viewSamsungAnswerHungUp = null;
    viewSamsungHungUp.setOnClickListener(null);
    viewSamsungHungUp = null;
  }
}
