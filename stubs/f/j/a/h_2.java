package f.j.a;

import android.app.Activity;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

/** Adapter: obfuscated name of ImmersionBar 3.2.2's ImmersionBar; hands on to it. */
public final class h_2 {
    private final ImmersionBar bar;

    private h_2(ImmersionBar bar) {
        this.bar = bar;
    }

    public static h_2 l0(Activity activity) {
        return new h_2(ImmersionBar.with(activity));
    }

    public h_2 i(boolean darkFont) {
        bar.statusBarDarkFont(darkFont);
        return this;
    }

    public h_2 g0(boolean fullScreen) {
        bar.fullScreen(fullScreen);
        return this;
    }

    public h_2 N(int colorRes) {
        bar.navigationBarColor(colorRes);
        return this;
    }

    public h_2 e0(int colorRes) {
        bar.statusBarColor(colorRes);
        return this;
    }

    public h_2 C(b barHide) {
        bar.hideBar(BarHide.valueOf(barHide.name()));
        return this;
    }

    public void D() {
        bar.init();
    }
}
