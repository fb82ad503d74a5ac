/*
 * Base for the app's screens, built on BFYBaseActivity. initBaseView sets the layout from
 * getLayoutId, applies status-bar settings from two overridable hooks, binds views with
 * ButterKnife and only then calls initData, so subclasses can use bound fields there. It also
 * holds shared helpers: a global double-click guard, analytics that fire only when the
 * "PhoneState" preference is set, a lazily built Realm configuration, and the VIP offer dialog.
 * That dialog fills a banner of five tip cards and shows prices from remote parameters; purchase
 * and restore go to hooks that do nothing unless a subclass overrides them.
 */
package com.norvitor.mujf.hsy;

import static com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypePrivacy;
import static com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeUserAgreement;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;
import com.rd.PageIndicatorView;
import com.umeng.analytics.MobclickAgent;

import app.call.model.ProTip;
import com.gyf.immersionbar.ImmersionBar;
import com.lky.toucheffectsmodule.factory.TouchEffectsFactory;

import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.List;

import dialog.layer.AnimatorFactory;
import dialog.layer.DialogBuilder;
import dialog.layer.DialogLayer;

public abstract class BaseActivity extends BFYBaseActivity {
    /**
     * Passed to PayUtil.setGoodInfo, together with vipProductName, each time the VIP tip dialog
     * opens.
     */
    public String vipProductId = "Virtual_call_vip";
    public String vipProductName = "脱身来电_vip";
    public int[] defaultAvatars = {R.drawable.ic_default_wechat_avatar_1,
            R.drawable.ic_default_wechat_avatar_2, R.drawable.ic_default_wechat_avatar_3,
            R.drawable.ic_default_wechat_avatar_4, R.drawable.ic_default_wechat_avatar_5};
    public RealmConfiguration realmConfiguration;

    /**
     * Static, so the double-click window is shared by every activity rather than kept per screen.
     */
    public static long lastClickTime;

    /**
     * Returns true when called within 500 ms of the last accepted call. Only a false result
     * updates lastClickTime, so a burst of fast taps is rejected until 500 ms after the first.
     * Example: a call at 1000 is accepted; calls at 1300 and 1450 return true, and one at 1600
     * returns false. Being synchronized on the class keeps two threads from both passing.
     */
    public synchronized static boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Math.abs also counts a clock that moved back by less than 500 ms as a double click.
        if (Math.abs(timeD) < 500) return true;
        lastClickTime = time;
        return false;
    }

    public void trackEvent(String key) {
        if (key == null) return;
        // Events are sent only when the "PhoneState" preference is true, and null keys are dropped
        // above. The key is used as both the event id and its value.
        if (PreferenceUtil.getBoolean("PhoneState", false)) {
            MobclickAgent.onEvent(this, key, key);
        }
    }

    @Override
    public int getBaseLayout() {
        return getLayoutId();
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initData(@Nullable Bundle savedInstanceState);

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        // setContentView runs before ButterKnife.bind so the bound ids exist, and initData runs
        // last so subclasses see bound views.
        setContentView(getLayoutId());

        ImmersionBar statusBarConfig = ImmersionBar.with(this);
        statusBarConfig.statusBarDarkFont(isLightStatusBar());
        statusBarConfig.fullScreen(isFullScreen());
        statusBarConfig.navigationBarColor(android.R.color.black);
        statusBarConfig.init();
        ButterKnife.bind(this);
        initData(savedInstanceState);
    }

    /**
     * Hook: a subclass returning true asks ImmersionBar for dark status-bar text.
     */
    public boolean isLightStatusBar() {
        return false;
    }

    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void initAnylayerShow() {

    }

    /**
     * Built on first use and cached per activity instance. All callers get the "call_task.realm"
     * file with writes allowed on the UI thread, which CallTaskActivity relies on when it runs
     * transactions from click handlers.
     */
    public RealmConfiguration getRealmConfiguration() {
        if (realmConfiguration == null) {
            RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
            builder.allowWritesOnUiThread(true);
            builder.name("call_task.realm");
            realmConfiguration = builder.build();
        }
        return realmConfiguration;
    }


    //弹窗
    public DialogBuilder dialog;

    public void dismissDialog() {
        if (dialog != null && dialog.isShow()) dialog.dismiss();
    }

    @Override
    public void onPrepareCreate() {
        TouchEffectsFactory.initTouchEffects(this);
    }

    /**
     * Opens the VIP offer as a bottom sheet. eventId goes to the analytics call and to both
     * purchase hooks, so an override can tell which entry point opened it. Outside taps do not
     * close the sheet; the close icon does.
     */
    public void showVipTipDialog(final String eventId) {
        PayUtil.setGoodInfo(vipProductId, vipProductName);
        dialog = DialogBuilder.create(this);
        dialog.contentView(R.layout.dialog_vip_tip);
        dialog.cancelableOnTouchOutside(false);
        dialog.backgroundColorInt(ContextCompat.getColor(this, R.color.color_000000_80));
        dialog.gravity(Gravity.BOTTOM);
        dialog.contentAnimator(new DialogLayer.DialogAnimListener() {
            @Override
            public Animator inAnim(View view) {
                return AnimatorFactory.createSlideInAnimator(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimatorFactory.createSlideOutAnimator(view);
            }
        });
        // The banner and prices are filled in bindData, once the content view exists.
        dialog.bindData(this::setupProBanner);

        dialog.addOnClickListener(R.id.tvRestore, (d, v) -> onRestorePurchase(eventId));

        dialog.onClickToDismiss(R.id.ivPageBack);//点击关闭
        // Tracks the event, hands off to onProPurchased, then closes the sheet, in that order.
        dialog.addOnClickListener(R.id.tvOpenProNow, (d, v) -> {
            trackEvent(eventId);
            onProPurchased(eventId);
            d.dismiss();
        });
        dialog.addOnClickListener(R.id.tvTermUse, (d, v) -> {
            // Skips opening a web page if a WebActivity is already reported by ActivityUtils.getTopActivity(), so repeated
            // taps do not stack pages.
            if (ActivityUtils.getTopActivity() instanceof WebActivity) return;
            BFYMethod.openUrl(this, UrlTypeUserAgreement);
        });
        dialog.addOnClickListener(R.id.tvPrivacyPolicy, (d, v) -> {
            // Same top-activity check as the terms link above.
            if (ActivityUtils.getTopActivity() instanceof WebActivity) return;
            BFYMethod.openUrl(this, UrlTypePrivacy);
        });


        dialog.show();
    }

    /**
     * Empty here; a subclass overrides this and onRestorePurchase to act on the buy and restore
     * buttons.
     */
    public void onProPurchased(String eventId) {
    }

    public void onRestorePurchase(String eventId) {
    }

    /**
     * Builds the five tip cards in display order, gives them to the Banner with ProBannerHolder,
     * and keeps the page indicator in step through onPageSelected. The offscreen limit equals the
     * list size, five, so every page stays created.
     */
    public final void setupProBanner(DialogBuilder dialog) {
        List<ProTip> proTips = new ArrayList<>();
        proTips.add(new ProTip(R.mipmap.ic_open_pro_tip_1, getString(R.string.open_pro_tip_1), getString(R.string.open_pro_tip_2)));
        proTips.add(new ProTip(R.mipmap.ic_open_pro_tip_5, getString(R.string.open_pro_tip_9), getString(R.string.open_pro_tip_10)));
        proTips.add(new ProTip(R.mipmap.ic_open_pro_tip_2, getString(R.string.open_pro_tip_3), getString(R.string.open_pro_tip_4)));
        proTips.add(new ProTip(R.mipmap.ic_open_pro_tip_3, getString(R.string.open_pro_tip_5), getString(R.string.open_pro_tip_6)));
        proTips.add(new ProTip(R.mipmap.ic_open_pro_tip_4, getString(R.string.open_pro_tip_7), getString(R.string.open_pro_tip_8)));
        Banner mBanner = dialog.getView(R.id.picker);
        mBanner.setPages(proTips, new ProBannerHolder());
        mBanner.setOffscreenPageLimit(proTips.size());
        mBanner.setCurrentPage(0);
        mBanner.start();
        PageIndicatorView indicator = dialog.getView(R.id.pageIndicatorView);
        indicator.setCount(proTips.size());
        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Negative positions are ignored so the indicator never gets an out-of-range
                // index.
                if (position < 0) return;
                indicator.setSelected(position);
            }
        });
        TextView tvOriginalPrice = dialog.getView(R.id.tvOriginalPrice);
        TextView tvLimitPrice = dialog.getView(R.id.tvLimitPrice);

        // Both prices come from remote parameters, with defaults "38" and "60". Equal values hide
        // the original price and show only the limit price with the 元 suffix. Different values, as
        // with the defaults, show the limit price followed by the forever string and strike
        // through "¥60元".
        String price = BFYConfig.getOtherParamsForKey("money", "38");
        String originalPrice = BFYConfig.getOtherParamsForKey("original_price", "60");

        if (price.equals(originalPrice)) {
            tvOriginalPrice.setVisibility(View.GONE);
            tvLimitPrice.setText(String.format("¥%s元", price));
        } else {
            tvLimitPrice.setText(String.format("¥%s%s", price, getString(R.string.forever)));
            tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvOriginalPrice.setText(String.format("¥%s元", originalPrice));
        }

    }

    /**
     * Inflates one card per tip. Positions 0 and 1 get the blue background and the rest get green,
     * so of the five tips above, cards 0–1 are blue and 2–4 are green.
     */
    public class ProBannerHolder implements BannerViewHolder<ProTip> {

        @Override
        public View createView(Context context, int i, ProTip tip) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_pro_banner, null);
            TextView tvCardTitle = view.findViewById(R.id.tvCardTitle);
            TextView tvCardContent = view.findViewById(R.id.tvCardContent);
            ImageView ivCardType = view.findViewById(R.id.ivCardType);
            View viewBg = view.findViewById(R.id.viewBg);
            if (i == 0 || i == 1) {
                viewBg.setBackgroundResource(R.drawable.shape_bg_small_corner_blue);
            } else {
                viewBg.setBackgroundResource(R.drawable.shape_bg_small_corner_green);
            }
            ivCardType.setImageResource(tip.iconRes);
            tvCardContent.setText(tip.content);
            tvCardTitle.setText(tip.title);
            return view;
        }
    }

    /**
     * Shows a VIP notice that only the tvBeginUse button can close, since back and outside taps
     * are turned off. The dialog is a local and is not stored in the dialog field, so
     * dismissDialog cannot close it.
     */
    public void showVipDialog() {
        DialogBuilder dialog = DialogBuilder.create(this);
        dialog.contentView(R.layout.dialog_vip);
        dialog.cancelableOnClickKeyBack(false);
        dialog.cancelableOnTouchOutside(false);
        dialog.backgroundColorInt(ContextCompat.getColor(this, R.color.bg_70000));
        dialog.onClickToDismiss(R.id.tvBeginUse);
        dialog.show();
    }
}
