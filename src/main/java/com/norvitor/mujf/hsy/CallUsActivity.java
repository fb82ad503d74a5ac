package com.norvitor.mujf.hsy;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Contact us: how to reach support through the feedback page in Settings. Opened from the about screen.
 */
public class CallUsActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_call_us;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // tvPageBack must exist in activity_call_us, or findViewById returns null and this line
        // throws.
        findViewById(R.id.tvPageBack).setOnClickListener(v -> finish());
    }
}
