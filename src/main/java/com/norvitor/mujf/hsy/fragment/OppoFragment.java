/*
 * Shows an incoming-call screen filled from the CallTask parcelable in the host activity's intent,
 * and turns it into an in-call screen when the answer button is tapped. onCreateView inflates and
 * binds the layout once, reads the CallTask and writes the number, location and name. onClick then
 * handles the answer and hang-up buttons and reports the outcome to the host, which must be a
 * PhoneActivity.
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

public class OppoFragment extends Fragment {
    /**
     * Cached inflated view; onCreateView returns it on later calls, so inflation, binding and the
     * intent read happen once per fragment instance.
     */
    public View rootView;
    @BindView(R.id.tvOppoName)
    public TextView tvOppoName;
    @BindView(R.id.tvOppoNumber)
    public TextView tvOppoNumber;
    @BindView(R.id.tvOppoChronometer)
    public Chronometer tvOppoChronometer;
    @BindView(R.id.ivOppoAnswer)
    public ImageView ivOppoAnswer;
    @BindView(R.id.ivOppoMenu)
    public ImageView ivOppoMenu;
    @BindView(R.id.lnOppoVoice)
    public LinearLayout lnOppoVoice;
    @BindView(R.id.clOppo)
    public ConstraintLayout clOppo;
    /**
     * The host activity's intent must carry this under the key "callTask", because onCreateView
     * reads its fields right after fetching it.
     */
    public CallTask callTask;


    public OppoFragment() {

    }

    @OnClick({R.id.ivOppoAnswer, R.id.ivOppoHungUp})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivOppoAnswer:
                tvOppoChronometer.setVisibility(View.VISIBLE);
                // Setting the base to the current elapsed time makes the timer count from 00:00 at
                // the moment of answering.
                tvOppoChronometer.setBase(SystemClock.elapsedRealtime());
                tvOppoChronometer.start();
                lnOppoVoice.setVisibility(View.GONE);
                ivOppoMenu.setVisibility(View.VISIBLE);
                ivOppoAnswer.setVisibility(View.GONE);
                ((PhoneActivity) requireActivity()).onCallAnswered();
                break;
            case R.id.ivOppoHungUp:
                ((PhoneActivity) requireActivity()).onCallRejected();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) return rootView;
        rootView = inflater.inflate(R.layout.fragment_oppo, container, false);
        ButterKnife.bind(this, rootView);
        callTask = requireActivity().getIntent().getParcelableExtra("callTask");
        // A number N with location L is shown as "+86 N L", with L first passed through
        // AppUtils.normalizeCityName.
        tvOppoNumber.setText(String.format("+86 %s %s", callTask.getNumber(), AppUtils.normalizeCityName(callTask.getLocation())));

        // TextUtils.isEmpty is true for both null and "", so either one falls back to the
        // stranger_number string resource.
        if (TextUtils.isEmpty(callTask.getName())) {
            tvOppoName.setText(R.string.stranger_number);
        } else {
            tvOppoName.setText(callTask.getName());
        }
        return rootView;
    }
}
