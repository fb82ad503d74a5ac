/*
 * Shows an incoming-call screen for a CallTask taken from the hosting activity's Intent, and
 * switches it to an in-call look when the call is answered. The view is inflated and bound once,
 * then cached in rootView. The title, subtitle and background depend on whether the caller has a
 * real name. Both buttons report back to the hosting activity, which must be a PhoneActivity or
 * the cast fails.
 */
package com.norvitor.mujf.hsy.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvitor.mujf.hsy.PhoneActivity;
import com.norvitor.mujf.hsy.R;
import com.norvitor.mujf.hsy.bean.CallTask;

import app.misc.AppUtils;

public class HuaWeiFragment extends Fragment {
    @BindView(R.id.clHuaWei)
    public ConstraintLayout clHuaWei;
    @BindView(R.id.tvHuaName)
    public TextView tvHuaName;
    @BindView(R.id.tvHuaNumber)
    public TextView tvHuaNumber;
    @BindView(R.id.tvHuaChinaMobile)
    public TextView tvHuaChinaMobile;
    @BindView(R.id.tvHuaChronometer)
    public Chronometer tvHuaChronometer;
    @BindView(R.id.ivPhoneMenu)
    public ImageView ivPhoneMenu;
    @BindView(R.id.ivHuaAnswer)
    public ImageView ivHuaAnswer;
    @BindView(R.id.ivHuaSpeaker)
    public ImageView ivHuaSpeaker;
    @BindView(R.id.lnMessage)
    public LinearLayout lnMessage;
    @BindView(R.id.ivHuaMenu)
    public ImageView ivHuaMenu;
    /**
     * Cached root view, kept across onCreateView calls so binding and setup run only once per
     * fragment instance.
     */
    public View rootView;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A repeat call returns the cached view, keeping its earlier text and any answered state.
        if (rootView != null) return rootView;
        rootView = inflater.inflate(R.layout.fragment_hua_wei, container, false);
        ButterKnife.bind(this, rootView);
        // Precondition: the activity's Intent must carry a CallTask under the key "callTask",
        // because it is dereferenced below without a null check.
        CallTask callTask = requireActivity().getIntent().getParcelableExtra("callTask");
        clHuaWei.setVisibility(View.VISIBLE);
        // An empty name and the stranger_number string are handled the same way: the number
        // becomes the title over ic_bg_huawei_1. A real name gets ic_bg_huawei, with the name as
        // the title above the number.
        if (TextUtils.isEmpty(callTask.getName())) {
            tvHuaName.setText(callTask.getNumber());
            clHuaWei.setBackgroundResource(R.mipmap.ic_bg_huawei_1);
        } else {
            if (callTask.getName().equals(getString(R.string.stranger_number))) {
                clHuaWei.setBackgroundResource(R.mipmap.ic_bg_huawei_1);
                tvHuaName.setText(callTask.getNumber());
            } else {
                clHuaWei.setBackgroundResource(R.mipmap.ic_bg_huawei);

                tvHuaName.setText(callTask.getName());
                tvHuaNumber.setText(callTask.getNumber());
            }
        }
        // Unknown callers get only the normalized city from location. Known callers get number
        // and city, e.g. "12345" and "Springfield" give "12345 | Springfield", replacing the text
        // set above.
        if (TextUtils.isEmpty(callTask.getName())) {
            tvHuaNumber.setText(AppUtils.normalizeCityName(callTask.getLocation()));
        } else {
            if (callTask.getName().equals(getString(R.string.stranger_number))) {
                tvHuaNumber.setText(AppUtils.normalizeCityName(callTask.getLocation()));
            } else {
                tvHuaNumber.setText(String.format("%s | %s", callTask.getNumber(), AppUtils.normalizeCityName(callTask.getLocation())));
            }
        }


        return rootView;
    }

    @OnClick({R.id.ivHuaHungUp, R.id.ivHuaAnswer})
    public void onClick(View view) {
        switch (view.getId()) {
            // Rejecting hands control to the activity and leaves this view unchanged.
            case R.id.ivHuaHungUp:
                ((PhoneActivity) requireActivity()).onCallRejected();
                break;
            // Swaps the ringing controls for in-call ones. Setting the chronometer base to the
            // current elapsed time makes it count up from zero. The activity is told about the
            // answer only after the views are switched.
            case R.id.ivHuaAnswer:
                ivHuaMenu.setVisibility(View.VISIBLE);
                lnMessage.setVisibility(View.GONE);
                tvHuaChinaMobile.setVisibility(View.GONE);
                tvHuaChronometer.setVisibility(View.VISIBLE);
                ivPhoneMenu.setVisibility(View.VISIBLE);
                ivHuaAnswer.setVisibility(View.GONE);
                ivHuaSpeaker.setVisibility(View.VISIBLE);
                tvHuaChronometer.setBase(SystemClock.elapsedRealtime());
                tvHuaChronometer.start();
                ((PhoneActivity) requireActivity()).onCallAnswered();
                break;
        }
    }
}
