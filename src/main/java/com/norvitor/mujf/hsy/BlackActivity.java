/*
 * Shows a full-screen black page with the system bars hidden. It ignores Back and swipe-back and
 * closes only on two taps on the root view within one second. A hint hides at once when the page
 * is opened with "from_gesture", otherwise five seconds after a resume. The first close also
 * records that the black-screen guide should be shown.
 */
package com.norvitor.mujf.hsy;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class BlackActivity extends BaseActivity {
    @BindView(R.id.tvTips)
    public TextView tvTips;

    @Override
    public int getLayoutId() {
        return R.layout.activity_black;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getIntent().getBooleanExtra("from_gesture", false)) {
            tvTips.setVisibility(View.GONE);
        } else {
            tvTips.postDelayed(() -> {
                tvTips.setVisibility(View.GONE);
            }, 5000);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        //禁止右滑动关闭页面
        getSwipeBackLayout().setEnableGesture(false);
        ImmersionBar statusBarConfig = ImmersionBar.with(this);
        statusBarConfig.hideBar(BarHide.FLAG_HIDE_BAR);
        statusBarConfig.init();
    }

    public long lastBackPressTime;

    @OnClick(R.id.flRootView)
    public void onClick() {
        // A tap more than 1000 ms after the last recorded one only records the time; a tap within
        // 1000 ms closes the page. Example: taps at T and T+700 close it, while T and T+1500 just
        // start a new window.
        if (System.currentTimeMillis() - lastBackPressTime > 1000) {
            lastBackPressTime = System.currentTimeMillis();
            return;
        }
        // "firstShowBlack" flips to false on the first close, so "showBlackGuide" is set only
        // once.
        if (SPUtils.getInstance().getBoolean("firstShowBlack", true)) {
            SPUtils.getInstance().put("showBlackGuide", true);
            SPUtils.getInstance().put("firstShowBlack", false);
        }
        finish();
    }

    /**
     * Empty override swallows the Back key, so the page cannot be left that way.
     */
    @Override
    public void onBackPressed() {
    }
}
