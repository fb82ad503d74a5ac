/*
 * Wires MainFragment's views and handlers by resource id and removes them again in unbind. The two
 * tab views and ivPro forward clicks to the fragment's onClick, and page selection on the pager
 * forwards to onPageChange. Each view that gets a listener is kept, along with the page listener,
 * so unbind can detach exactly what was attached. A second unbind throws.
 */
package com.norvitor.mujf.hsy.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvitor.mujf.hsy.R;

public class MainFragment_ViewBinding implements Unbinder {
  public MainFragment target;

  public View phoneTabView;

  public View weChatTabView;

  public View pagerView;

  /**
   * Holds the page listener, not the pager; pagerView holds the view it is attached to.
   */
  public ViewPager.OnPageChangeListener viewPager;

  public View proView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvVirtualPhone, "field 'tvVirtualPhone' and method 'onClick'");
    target.tvVirtualPhone = Utils.castView(view, R.id.tvVirtualPhone, "field 'tvVirtualPhone'", TextView.class);
    phoneTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvVirtualWeChat, "field 'tvVirtualWeChat' and method 'onClick'");
    target.tvVirtualWeChat = Utils.castView(view, R.id.tvVirtualWeChat, "field 'tvVirtualWeChat'", TextView.class);
    weChatTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager' and method 'onPageChange'");
    target.viewPager = Utils.castView(view, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    pagerView = view;
    // Only onPageSelected is forwarded, so onPageChange runs once per newly selected page. Scroll
    // progress and scroll-state changes are ignored.
    viewPager = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        target.onPageChange(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(viewPager);
    target.clRootView = Utils.findRequiredViewAsType(source, R.id.clRootView, "field 'clRootView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.ivPro, "field 'ivPro' and method 'onClick'");
    target.ivPro = Utils.castView(view, R.id.ivPro, "field 'ivPro'", ImageView.class);
    proView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    // A second unbind throws here, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVirtualPhone = null;
    target.tvVirtualWeChat = null;
    target.viewPager = null;
    target.clRootView = null;
    target.ivPro = null;

    phoneTabView.setOnClickListener(null);
    phoneTabView = null;
    weChatTabView.setOnClickListener(null);
    weChatTabView = null;
    ((ViewPager) pagerView).removeOnPageChangeListener(viewPager);
    // Nulled only after the removal above, which needs the same listener reference that was added.
    viewPager = null;
    pagerView = null;
    proView.setOnClickListener(null);
    proView = null;
  }
}
