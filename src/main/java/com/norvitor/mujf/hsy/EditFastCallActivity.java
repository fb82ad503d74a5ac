/*
 * Lets the user change the number, name and address shown for the fast call, stored in SPUtils
 * preferences. initData creates the picker and then fills the screen, either from stored values or
 * with a random number. The picker reports a choice through onSave, which updates the text views
 * and keeps the choice in memory. Ensure sets haveEdited, and the choice is written only when
 * change_from_call is set.
 */
package com.norvitor.mujf.hsy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import app.call.picker.CallFormDialog;
import app.misc.AppUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.Random;

/**
 * Edits the caller of the fast call: number, name and address, stored in SPUtils preferences. The
 * four feature rows only show a toast.
 */
public class EditFastCallActivity extends BaseActivity implements CallFormDialog.OnSaveListener {

    /**
     * Default SPUtils instance; every key this screen reads or writes lives there.
     */
    public SPUtils preferences = SPUtils.getInstance();

    @BindView(R.id.tvNumber)
    public TextView tvNumber;
    @BindView(R.id.tvFromCall)
    public TextView tvFromCall;
    @BindView(R.id.tvToast)
    public TextView tvToast;
    /**
     * Last choice reported by onSave. Only saveAndFinish persists it, so leaving with Cancel
     * discards it.
     */
    public String selectedNumber;
    public String selectedName;
    public String selectedAddress;

    public CallFormDialog fromCallPicker;

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_fast_call;
    }

    /**
     * 加载来电信息
     */
    public final void loadFromCall() {
        // Clearing the flag on every open means saveAndFinish copies the selection only if the
        // flag is set again while this screen is shown.
        preferences.put("change_from_call", false);

        // The stored caller is shown only when both edited_from_call and haveEdited are true.
        // Otherwise a fresh number is made on each open.
        if (preferences.getBoolean("edited_from_call", false)
                && preferences.getBoolean("haveEdited", false)) {
            tvNumber.setText(preferences.getString("fastCallNumber"));
            fromCallPicker.setContactPhone(preferences.getString("fastCallNumber"));
            fromCallPicker.setContactName(preferences.getString("fastCallName"));
            if (preferences.getBoolean("isNameEmpty", false)) {
                tvFromCall.setText(preferences.getString("fastCallAddress"));
            } else {
                tvFromCall.setText(String.format("%s/%s", preferences.getString("fastCallName"),
                        preferences.getString("fastCallAddress")));
            }
        } else {
            // Builds one entry of AppUtils.phonePrefixes followed by eight digits, each 0 to 9.
            // Only fastCallNumber is stored, at once, even if the user then cancels. The name and
            // address keys keep their old values.
            Random random = new Random();
            StringBuilder sb = new StringBuilder();
            sb.append(AppUtils.phonePrefixes[random.nextInt(AppUtils.phonePrefixes.length)]);
            for (int i = 0; i < 8; ++i) {
                sb.append(random.nextInt(10));
            }
            tvNumber.setText(sb.toString());
            fromCallPicker.setContactPhone(sb.toString());
            preferences.put("fastCallNumber", sb.toString());
        }
    }

    /**
     * 保存并返回
     */
    public final void saveAndFinish() {
        if (preferences.getBoolean("change_from_call", false)) {
            preferences.put("fastCallNumber", selectedNumber);
            preferences.put("fastCallName", selectedName);
            preferences.put("fastCallAddress", selectedAddress);
        }
        finish();
    }

    @Override
    public void onSave(String name, String phone, String province, String city, int fromCallType) {
        // Province and city are joined with no separator, then normalized before display and
        // storage.
        String address = province + city;
        // Only the display is shortened: a 13-digit phone shows its first 11 digits plus "...",
        // while selectedNumber keeps all 13. phone must not be null, since length() is called on
        // it.
        if (phone.length() > 11) {
            tvNumber.setText(String.format("%s...", phone.substring(0, 11)));
        } else {
            tvNumber.setText(phone);
        }
        if (TextUtils.isEmpty(name)) {
            // isNameEmpty is written at once, unlike number, name and address. It tells
            // loadFromCall whether to show the address alone or name/address.
            preferences.put("isNameEmpty", true);
            tvFromCall.setText(AppUtils.normalizeCityName(address));
        } else {
            preferences.put("isNameEmpty", false);
            tvFromCall.setText(String.format("%s/%s", name, AppUtils.normalizeCityName(address)));
        }

        this.selectedNumber = phone;
        this.selectedName = name;
        this.selectedAddress = AppUtils.normalizeCityName(address);
    }

    @OnClick({R.id.tvEnsure, R.id.tvCancel, R.id.flCallRing,
            R.id.flVirtualModel, R.id.flVirtualRecord, R.id.flRepeatCall, R.id.flFromCall})
    public void onClick(View v) {
        if (BaseActivity.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tvCancel:
                finish();
                break;

            case R.id.flFromCall:
                fromCallPicker.showDialog();
                break;

            case R.id.tvEnsure:
                preferences.put("haveEdited", true);
                saveAndFinish();
                break;

            case R.id.flRepeatCall:
            case R.id.flVirtualModel:
            case R.id.flVirtualRecord:
            case R.id.flCallRing:
                // Each tap shows the toast and posts its own hide after 2000 ms. A second tap late
                // in an earlier delay is therefore hidden early by the earlier callback.
                tvToast.setVisibility(View.VISIBLE);
                tvToast.postDelayed(() -> tvToast.setVisibility(View.GONE), 2000);
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The picker must exist before loadFromCall runs, since that method sets the picker's
        // contact phone and name.
        fromCallPicker = new CallFormDialog(this, 1, "choose_fast_call_from");
        fromCallPicker.setListener(this);
        loadFromCall();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result, request code included, to the picker after the base class has
        // handled it.
        fromCallPicker.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        fromCallPicker.handlePermissionResult(requestCode, permissions, grantResults);
    }
}
