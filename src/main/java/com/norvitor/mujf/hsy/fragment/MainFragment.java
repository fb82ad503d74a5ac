/*
 * Hosts a two-page ViewPager and keeps three things in step through selectTab: the current page,
 * MainActivity's call mode and the tab styling. The starting page comes from the activity's call
 * mode; after that it changes through tab clicks or swipes. The ivPro badge is set from
 * AppUtils.isVip on each resume and can be hidden by a ToggleState event over EventBus. EventBus
 * registration is tied to initViews and onDestroyView.
 */
package com.norvitor.mujf.hsy.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.norvitor.mujf.hsy.BaseActivity;
import com.norvitor.mujf.hsy.MainActivity;
import com.norvitor.mujf.hsy.R;

import app.call.pager.CallPagerAdapter;
import app.call.model.ToggleState;
import app.call.base.BaseLayoutFragment;
import app.misc.AppUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseLayoutFragment {
    @BindView(R.id.tvVirtualPhone)
    public TextView tvVirtualPhone;
    @BindView(R.id.tvVirtualWeChat)
    public TextView tvVirtualWeChat;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.clRootView)
    public ConstraintLayout clRootView;
    @BindView(R.id.ivPro)
    public ImageView ivPro;

    @Override
    public int provideLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice.
        EventBus.getDefault().register(this);

        viewPager.setAdapter(new CallPagerAdapter(getChildFragmentManager()));
        // Call mode 1 maps to page 0 and any other value to page 1, which is the reverse of the
        // mapping selectTab writes back.
        if (((MainActivity) requireActivity()).getCallMode() == 1) {
            selectTab(0);
        } else {
            selectTab(1);
        }
    }

    @OnPageChange(R.id.viewPager)
    public void onPageChange(int position) {
        selectTab(position);
    }

    @OnClick({R.id.tvVirtualPhone, R.id.tvVirtualWeChat, R.id.ivPro})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvVirtualPhone:
                selectTab(0);
                break;

            case R.id.tvVirtualWeChat:
                selectTab(1);
                break;
            case R.id.ivPro:
                ((BaseActivity) requireActivity()).trackEvent("011_.1.1.0_paid6");
                ((BaseActivity) requireActivity()).showVipTipDialog("012_.1.1.0_paid7");
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ToggleState status) {
        Log.e("2313131", "onMessageEvent: 4");
        // Only hides the badge. A false value leaves it as it is until onResume re-reads isVip.
        if (status.enabled) {
            ivPro.setVisibility(View.GONE);
        }
    }

    /**
     * Page 0 sets call mode 1 and the phone styling; any other value sets mode 2 and the other
     * styling. For example, selectTab(1) gives tvVirtualWeChat the green corner background, white
     * bold text and alpha 1.0, while tvVirtualPhone drops to alpha 0.6.
     */
    public final void selectTab(int type) {
        viewPager.setCurrentItem(type);
        if (type == 0) {
            ((MainActivity) requireActivity()).setCallMode(1);
            clRootView.setBackgroundResource(R.drawable.shape_bg_phone_gradient);
            tvVirtualPhone.setBackgroundResource(R.drawable.shape_bg_blue_corner);
            tvVirtualWeChat.setBackgroundResource(0);
            tvVirtualPhone.setTextColor(Color.WHITE);
            tvVirtualWeChat.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
            tvVirtualPhone.setAlpha(1.0f);
            tvVirtualWeChat.setAlpha(0.6f);
            tvVirtualPhone.setTypeface(Typeface.DEFAULT_BOLD);
            tvVirtualWeChat.setTypeface(Typeface.DEFAULT);
        } else {
            ((MainActivity) requireActivity()).setCallMode(2);
            clRootView.setBackgroundResource(R.drawable.shape_bg_wechat_gradient);
            tvVirtualPhone.setBackgroundResource(0);
            tvVirtualWeChat.setBackgroundResource(R.drawable.shape_bg_green_corner);
            tvVirtualPhone.setTextColor(ContextCompat.getColor(requireActivity(), R.color.bg_50b674));
            tvVirtualWeChat.setTextColor(Color.WHITE);
            tvVirtualPhone.setAlpha(0.6f);
            tvVirtualWeChat.setAlpha(1.0f);
            tvVirtualPhone.setTypeface(Typeface.DEFAULT);
            tvVirtualWeChat.setTypeface(Typeface.DEFAULT_BOLD);

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluated on every resume, so a status change made on another screen shows here on
        // return.
        ivPro.setVisibility(AppUtils.isVip() ? View.GONE : View.VISIBLE);

    }
}
