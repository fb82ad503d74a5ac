package com.norvitor.mujf.hsy;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Precautions: a few lines on using the app. Opened from the about screen.
 */
public class PrecautionsActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_precautions;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // tvPageBack must exist in activity_precautions, or this throws.
        findViewById(R.id.tvPageBack).setOnClickListener(v -> finish());
    }
}
