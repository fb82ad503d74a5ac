package com.norvitor.mujf.hsy;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import f.c.a.a.m_2;
import f.j.a.b;
import f.j.a.h_2;

/**
 * Black screen. A double tap closes it, and back is disabled.
 */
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
        // When opened with "from_gesture" the tip hides at once. Otherwise it stays for 5000 ms.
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
        h_2 statusBarConfig = h_2.l0(this);
        statusBarConfig.C(b.FLAG_HIDE_BAR);
        statusBarConfig.D();
    }

    public long lastBackPressTime;

    @OnClick(R.id.flRootView)
    public void onClick() {
        // The first tap only records the time. A second tap within 1000 ms closes the page.
        if (System.currentTimeMillis() - lastBackPressTime > 1000) {
            lastBackPressTime = System.currentTimeMillis();
            return;
        }
        // On the first exit only, "showBlackGuide" is set and "firstShowBlack" is cleared, so the
        // guide flag is raised once.
        if (m_2.c().b("firstShowBlack", true)) {
            m_2.c().n("showBlackGuide", true);
            m_2.c().n("firstShowBlack", false);
        }
        finish();
    }

    /**
     * Left empty so the back key cannot close the screen.
     */
    @Override
    public void onBackPressed() {
    }
}
