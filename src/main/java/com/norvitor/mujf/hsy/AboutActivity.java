/*
 * Shows the about screen: app name, version and dependency versions, a red dot on the
 * privacy-policy row, and an update dialog driven by BFYMethod.getUpdateType. initData runs once
 * after the views are bound, fills the labels and makes a silent update check; onClick then routes
 * each tapped row. The red dot compares the stored "HomeFragment_point" preference with the remote
 * "PrivacyPolicy" parameter, and opening the policy writes the remote value back, so the dot stays
 * hidden until that parameter changes. Both update paths end in showUpdateDialog, which keeps its
 * dialog in updateDialog.
 */
package com.norvitor.mujf.hsy;

import static com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType.ShowUpdateTypeForceUpdate;
import static com.bafenyi.zh.bafenyilib.util.Enum.ShowUpdateType.ShowUpdateTypeNone;
import static com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypePrivacy;
import static com.bafenyi.zh.bafenyilib.util.Enum.UrlType.UrlTypeUserAgreement;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;

import app.call.DependencyList;
import app.misc.EventMessage;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import dialog.layer.DialogBuilder;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.tvVersion)
    public TextView tvVersion;
    @BindView(R.id.tvAppName)
    public TextView tvAppName;
    @BindView(R.id.iv_point)
    public ImageView iv_point;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The dot shows whenever the stored value differs from the remote one. Both default to
        // "0", so a device that never saved a value, with a config lacking the parameter, shows no
        // dot. Example: remote "3" and stored "0" make the dot visible.
        if (!PreferenceUtil.getString("HomeFragment_point", "0").equals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"))) {
            iv_point.setVisibility(View.VISIBLE);
        }
        tvAppName.setText(AppUtils.getAppName());
        // The format puts the app version on the first line and the dependency version string on
        // the second.
        tvVersion.setText(String.format("%s %s \n %s", getString(R.string.version), AppUtils.getAppVersionName(), BFYMethod.getRelyVersion(DependencyList.dependencies)));

        // The second flag is false here and true on the manual check in onClick. Only the manual
        // path shows a toast when nothing is found, so this launch check stays silent on
        // ShowUpdateTypeNone.
        BFYMethod.getUpdateType(false, false, showUpdateType -> {
            if (showUpdateType != ShowUpdateTypeNone) {
                showUpdateDialog(showUpdateType == ShowUpdateTypeForceUpdate);
            }
        });

    }

    /**
     * Holds the last dialog built by showUpdateDialog. Each new dialog replaces it, and it is only
     * read to tell whether one is still showing.
     */
    public DialogBuilder updateDialog;

    /**
     * Builds the update dialog. If updateDialog is still showing it returns early, so repeated checks
     * never stack dialogs.
     */
    public final void showUpdateDialog(boolean isForceUpdate) {
        if (updateDialog != null && updateDialog.isShow()) return;
        updateDialog = DialogBuilder.create(this);
        updateDialog.contentView(R.layout.dialog_update);
        // A forced update turns off both outside-tap and back-key cancellation and hides the close
        // icon below, so the update button is the only way out.
        updateDialog.cancelableOnTouchOutside(!isForceUpdate);
        updateDialog.cancelableOnClickKeyBack(!isForceUpdate);
        updateDialog.backgroundColorRes(R.color.bg_90000);
        updateDialog.bindData(dialog -> {
            ImageView ivDismiss = dialog.getView(R.id.ivDismiss);
            if (isForceUpdate) ivDismiss.setVisibility(View.INVISIBLE);
        });
        updateDialog.onClickToDismiss(R.id.ivDismiss);
        updateDialog.onClick((dialog, v) -> {
            BFYMethod.updateApk(this);
            // After the update starts, a non-forced dialog closes and a forced one stays up.
            if (!isForceUpdate) dialog.dismiss();
        }, R.id.tvUpdate);
        updateDialog.show();
    }

    @OnClick({R.id.ivPageBack, R.id.flUpdate, R.id.flCallUs, R.id.flTermsOfUse, R.id.flPrecautions, R.id.flPrivacyPolicy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.flCallUs:
                // 联系我们
                if (ActivityUtils.getTopActivity() instanceof CallUsActivity) return;

                startActivity(new Intent(this, CallUsActivity.class));
                break;

            case R.id.flPrecautions:
                // 注意事项
                if (ActivityUtils.getTopActivity() instanceof PrecautionsActivity) return;

                startActivity(new Intent(this, PrecautionsActivity.class));
                break;

            case R.id.flPrivacyPolicy:
                // 隐私政策

                //隐私政策-红点逻辑
                if (!BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0").equals("0")) {
                    PreferenceUtil.put("HomeFragment_point", BFYConfig.getOtherParamsForKey("PrivacyPolicy", "0"));
                }
                iv_point.setVisibility(View.GONE);
                // Code 10 is posted on the default EventBus so subscribers elsewhere can react to
                // the policy being opened.
                EventBus.getDefault().post(new EventMessage(10));
                BFYMethod.openUrl(this, UrlTypePrivacy);
                break;

            case R.id.flTermsOfUse:
                // 用户协议
                BFYMethod.openUrl(this, UrlTypeUserAgreement);
                break;

            case R.id.flUpdate:
                // 当前最新版本
                BFYMethod.getUpdateType(false, true, showUpdateType -> {
                    if (showUpdateType != ShowUpdateTypeNone) {
                        showUpdateDialog(showUpdateType == ShowUpdateTypeForceUpdate);
                    } else {
                        ToastUtils.showShort(R.string.toast_latest_version);
                    }
                });
                break;
            case R.id.ivPageBack:
                finish();
                break;
            default:
                break;
        }
    }
}
