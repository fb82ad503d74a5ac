/*
 * Adapts the base fragment's hooks to two abstract ones: subclasses return their layout from
 * provideLayoutId and build views in initViews, which receives the saved state unchanged.
 */
package app.call.base;

import android.os.Bundle;

import androidx.annotation.LayoutRes;

import com.bafenyi.zh.bafenyilib.base.BFYBaseFragment;

public abstract class BaseLayoutFragment extends BFYBaseFragment {

    @LayoutRes
    public abstract int provideLayoutId();

    @Override
    public int getBaseLayoutId() {
        return provideLayoutId();
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        initViews(savedInstanceState);
    }

    public abstract void initViews(Bundle state);
}
