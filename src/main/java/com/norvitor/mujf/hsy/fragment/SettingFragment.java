/*
 * Runs a settings page with rows for sharing, rating, feedback, more apps, about, editing fast
 * calls and upgrading, plus a more-apps banner the user can close for good and a notice dot.
 * initViews registers with EventBus, sets the dot and the upgrade row from stored preferences and
 * config, and loads the banner. onClick handles the rows, onMessageEvent hides the dot, and
 * onDestroyView unregisters. BannerLoader builds each banner page from an image URL. The
 * preference "is_more_app_close" is read by initViews and by the banner's reply handler, and
 * written by the close button.
 */
package com.norvitor.mujf.hsy.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvitor.mujf.hsy.AboutActivity;
import com.norvitor.mujf.hsy.BaseActivity;
import com.norvitor.mujf.hsy.EditFastCallActivity;
import com.norvitor.mujf.hsy.MainActivity;
import com.norvitor.mujf.hsy.R;
import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyilib.base.BFYBaseActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.request.BFYRequest;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.ms.banner.Banner;
import com.ms.banner.holder.BannerViewHolder;

import app.call.base.BaseLayoutFragment;
import app.misc.AppUtils;
import app.misc.EventMessage;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class SettingFragment extends BaseLayoutFragment {
    @BindView(R.id.iv_ad)
    public ImageView iv_ad;
    @BindView(R.id.bannerMore)
    public Banner bannerMore;
    @BindView(R.id.iv_point)
    public ImageView iv_point;
    @BindView(R.id.iv_close)
    public ImageView iv_close;
    @BindView(R.id.clOpenPro)
    public ConstraintLayout clOpenPro;

    @BindView(R.id.lnMoreApp)
    public LinearLayout lnMoreApp;
    @Override
    public int provideLayoutId() {
        return R.layout.fragment_setting;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // EventBus rejects registering the same subscriber twice, so every initViews needs the
        // matching unregister in onDestroyView before it runs again.
        EventBus.getDefault().register(this);
        // The dot shows when the stored "HomeFragment_point" value differs from the config's
        // "PrivacyPolicy" value. For example, stored "0" and config "2" show it. When both are
        // missing, both default to "0" and the dot stays hidden.
        if (!PreferenceUtil.getString("HomeFragment_point", "0")
                .equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"))) {
            iv_point.setVisibility(View.VISIBLE);
        }
        // The upgrade row is shown only when AppUtils.isVip() is false.
        clOpenPro.setVisibility(AppUtils.isVip()?View.GONE:View.VISIBLE);
        BFYMethod.setShowMoreApp(iv_close);
        BFYMethod.setShowMoreApp(iv_ad);
        BFYMethod.setShowMoreApp(lnMoreApp);
        loadMoreAppBanner();
        // This runs after loadMoreAppBanner, so if the banner was closed earlier it hides what the
        // cached-pictures path just made visible.
        if (PreferenceUtil.getBoolean("is_more_app_close", false)) {
            iv_close.setVisibility(View.GONE);
            bannerMore.setVisibility(View.GONE);
            iv_ad.setVisibility(View.GONE);
        }


    }

    /**
     * Uses the pictures cached in BFYConfig when there are any. Otherwise it asks BFYRequest for
     * them and fills the banner in the reply.
     */
    public final void loadMoreAppBanner() {
        if (BFYConfig.getMoreAppPics() != null && BFYConfig.getMoreAppPics().size() > 0) {
            bannerMore.setVisibility(View.VISIBLE);
            // The cast requires the host to be a MainActivity. The banner starts on page 0, and
            // BannerLoader builds each page.
            bannerMore.setPages(BFYConfig.getMoreAppPics(), new BannerLoader(((MainActivity) requireActivity()))).setCurrentPage(0).start();
        } else {
            BFYRequest.getMoreAppPic((success, picList) -> {
                // isAdded is checked first so that requireActivity below does not throw when the
                // reply arrives after the fragment is detached.
                if (!isAdded())return;
                if (!success) return;
                if (picList == null) return;
                // A banner the user closed stays closed, however late the reply comes.
                if (PreferenceUtil.getBoolean("is_more_app_close", false)) return;
                // runOnUiThread moves the view changes onto the main thread in case the reply
                // arrives on another thread.
                requireActivity().runOnUiThread(() -> {
                    bannerMore.setVisibility(View.VISIBLE);
                    bannerMore.setPages(BFYConfig.getMoreAppPics(), new BannerLoader(((MainActivity) requireActivity()))).setCurrentPage(0).start();
                });
            });
        }
    }

    @OnClick({R.id.flScore, R.id.iv_close, R.id.flFeedback, R.id.flShare, R.id.flMoreApp,R.id.flEditFastCall,
            R.id.flAbout, R.id.clOpenPro})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.flShare:
                BFYMethod.share(requireActivity());
                break;
            case R.id.flAbout:
                // The launch is skipped when ActivityUtils.getTopActivity() already returns this activity type, so
                // repeated taps do not stack copies. The same guard is used below.
                if (ActivityUtils.getTopActivity() instanceof AboutActivity) return;
                startActivity(new Intent(requireActivity(), AboutActivity.class));
                break;
            case R.id.flFeedback:
                if (ActivityUtils.getTopActivity() instanceof WebActivity) return;
                BFYMethod.openUrl(((MainActivity) requireActivity()), UrlType.UrlTypeFeedBack);
                break;
            case R.id.flMoreApp:
                if (ActivityUtils.getTopActivity() instanceof WebActivity) return;
                BFYMethod.openUrl(((MainActivity) requireActivity()), UrlType.UrlTypeMoreApp);
                break;
            case R.id.flScore:
                BFYMethod.score(requireActivity());
                break;
            case R.id.flEditFastCall:
                ((MainActivity) requireActivity()).trackEvent("023_.1.1.0_function7");
                if (ActivityUtils.getTopActivity() instanceof EditFastCallActivity) return;
                startActivity(new Intent(requireActivity(), EditFastCallActivity.class));
                break;
            case R.id.iv_close:
                // The flag is stored before hiding, so later initViews calls and any pending
                // banner reply keep the banner hidden too.
                PreferenceUtil.put("is_more_app_close", true);
                bannerMore.setVisibility(View.GONE);
                iv_close.setVisibility(View.GONE);
                iv_ad.setVisibility(View.GONE);
                break;
            case R.id.clOpenPro:
                ((MainActivity) requireActivity()).trackEvent("014_.1.1.0_paid9");
                ((BaseActivity) requireActivity()).showVipTipDialog("015_.1.1.0_paid10");
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering together with the view means no events reach the fragment while it has no
        // views to update.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivery on the main thread lets the handler touch the view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        // Only code 10 hides the dot; any other code leaves it as it is.
        if (message.getCode() == 10) {
            iv_point.setVisibility(View.GONE);
        }
    }
    /**
     * Makes one banner page per image URL and opens the more-apps page when a page is tapped; the
     * activity passed in is used only for that.
     */
    public static class BannerLoader implements BannerViewHolder<String> {
        public BFYBaseActivity activity;

        public BannerLoader(BFYBaseActivity activity) {
            this.activity = activity;
        }

        @Override
        public View createView(Context context, int i, String s) {
            // The view is inflated with a null parent, so layout params from the item's root are
            // not applied here.
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
            ImageView iv = view.findViewById(R.id.ivBanner);
            // Only the top-left and top-right corners are rounded, each with a 4 dp radius
            // converted to pixels and a margin of 0. The bottom corners stay square.
            RoundedCornersTransformation topLeft = new RoundedCornersTransformation(SizeUtils.dp2px(4.0F), 0, RoundedCornersTransformation.CornerType.TOP_LEFT);
            RoundedCornersTransformation topRight = new RoundedCornersTransformation(SizeUtils.dp2px(4.0F), 0, RoundedCornersTransformation.CornerType.TOP_RIGHT);
            MultiTransformation multiTransformation = new MultiTransformation<>(topLeft, topRight);
            Glide.with(context).load(s).apply(RequestOptions.bitmapTransform(multiTransformation)).into(iv);
            // The same top-activity guard as in onClick stops repeated taps from stacking several
            // web pages.
            iv.setOnClickListener(v -> {
                if (ActivityUtils.getTopActivity() instanceof WebActivity) return;
                BFYMethod.openUrl(activity, UrlType.UrlTypeMoreApp);
            });
            return view;
        }
    }
}
