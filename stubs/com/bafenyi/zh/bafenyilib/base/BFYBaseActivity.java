package com.bafenyi.zh.bafenyilib.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the maker's SDK base activity (not fetched). onCreate runs onPrepareCreate, super,
 * initBaseView, then initAnylayerShow; getSwipeBackLayout only keeps the gesture flag (no swipe-back).
 */
public abstract class BFYBaseActivity extends AppCompatActivity {
    private final SwipeBackLayout swipeBackLayout = new SwipeBackLayout();

    public abstract int getBaseLayout();

    public abstract void initBaseView(Bundle savedInstanceState);

    public void onPrepareCreate() {
    }

    public void initAnylayerShow() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onPrepareCreate();
        super.onCreate(savedInstanceState);
        initBaseView(savedInstanceState);
        initAnylayerShow();
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    public static class SwipeBackLayout {
        public boolean enableGesture = true;

        public void setEnableGesture(boolean enable) {
            enableGesture = enable;
        }
    }
}
