/*
 * Builds another incoming-call screen from the CallTask in the host activity's intent, with two
 * pulsing views behind the answer and hang-up buttons, and switches to an in-call layout on
 * answer. onCreateView inflates and binds once, chooses the name text, number text and background
 * from the caller's name, and starts the pulses. onClick hides the incoming controls, starts the
 * call timer and reports answer or hang-up to the host PhoneActivity. The animator sets collected
 * in animatePulse are cancelled in onDestroy.
 */
package com.norvitor.mujf.hsy.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvitor.mujf.hsy.PhoneActivity;
import com.norvitor.mujf.hsy.R;
import com.norvitor.mujf.hsy.bean.CallTask;

import app.misc.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SamsungFragment extends Fragment {
    /**
     * Cached view; a second onCreateView returns it without inflating again, binding again or
     * starting more pulses.
     */
    public View rootView;
    @BindView(R.id.tvSamsungCardType)
    public TextView tvCardType;
    @BindView(R.id.tvSamsungChronometer)
    public Chronometer tvChronometer;
    @BindView(R.id.tvSamsungName)
    public TextView tvName;
    @BindView(R.id.tvSamsungNumber)
    public TextView tvNumber;
    @BindView(R.id.ivSamsungAvatar)
    public ImageView ivAvatar;
    @BindView(R.id.ivSamsungMenu)
    public ImageView ivSamsungMenu;
    @BindView(R.id.ivSamsungAnswer)
    public ImageView ivSamsungAnswer;
    @BindView(R.id.ivSamsungAnswerHungUp)
    public ImageView ivSamsungAnswerHungUp;
    @BindView(R.id.ivSamsungHungUp)
    public ImageView ivSamsungHungUp;
    @BindView(R.id.lnSamsungSendMessage)
    public LinearLayout lnSamsungSendMessage;
    @BindView(R.id.clSamsung)
    public ConstraintLayout clSamsung;
    @BindView(R.id.viewAnswer)
    public View viewAnswer;
    @BindView(R.id.viewHungUp)
    public View viewHungUp;
    /**
     * The running pulses; they repeat forever, so onDestroy cancels them.
     */
    public List<AnimatorSet> pulses = new ArrayList<>();

    public SamsungFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_samsung, container, false);
        ButterKnife.bind(this, rootView);

        // The intent must carry a CallTask under "callTask", because getName is called on it right
        // away.
        CallTask bean = requireActivity().getIntent().getParcelableExtra("callTask");
        // Two cases are handled the same way: an empty or null name, and a name equal to the
        // stranger_number string. Both put the number in the name slot, use the ic_bg_samsung_1
        // background and hide the avatar.
        if (TextUtils.isEmpty(bean.getName())) {
            tvName.setText(bean.getNumber());
            tvNumber.setText(R.string.attribution);
            clSamsung.setBackgroundResource(R.mipmap.ic_bg_samsung_1);
            ivAvatar.setVisibility(View.GONE);

        } else if (bean.getName().equals(getString(R.string.stranger_number))) {
            clSamsung.setBackgroundResource(R.mipmap.ic_bg_samsung_1);
            tvName.setText(bean.getNumber());
            tvNumber.setText(R.string.attribution);
            ivAvatar.setVisibility(View.GONE);
        } else {
            // Only a real contact name gets the ic_bg_samsung background, with the name in the
            // name slot and a label followed by the number below it.
            clSamsung.setBackgroundResource(R.mipmap.ic_bg_samsung);
            tvName.setText(bean.getName());
            tvNumber.setText(String.format("%s %s", "\u624b\u673a", bean.getNumber()));
            ivAvatar.setVisibility(View.GONE);
        }
        tvNumber.setText(AppUtils.normalizeCityName(bean.getLocation()));
        // Both pulses start as soon as the view is created, before any button is tapped.
        animatePulse(viewAnswer);
        animatePulse(viewHungUp);
        return rootView;
    }

    /**
     * Scales the target from 1 to 1.4 on both axes and fades its alpha from 0.7 to 0. Each child
     * animator restarts forever, so the set never finishes on its own.
     */
    public final void animatePulse(View target) {
        // 放大动画
        ObjectAnimator expandX = ObjectAnimator.ofFloat(target, "scaleX", 1f, 1.4f);
        expandX.setRepeatCount(ObjectAnimator.INFINITE);
        expandX.setRepeatMode(ObjectAnimator.RESTART);

        ObjectAnimator expandY = ObjectAnimator.ofFloat(target, "scaleY", 1f, 1.4f);
        expandY.setRepeatCount(ObjectAnimator.INFINITE);
        expandY.setRepeatMode(ObjectAnimator.RESTART);

        // 渐隐动画
        ObjectAnimator fadeOut1 = ObjectAnimator.ofFloat(target, "alpha", 0.7f, 0f);
        fadeOut1.setRepeatCount(ObjectAnimator.INFINITE);
        fadeOut1.setRepeatMode(ObjectAnimator.RESTART);

        ObjectAnimator fadeOut2 = ObjectAnimator.ofFloat(target, "alpha", 0.7f, 0f);
        fadeOut2.setRepeatCount(ObjectAnimator.INFINITE);
        fadeOut2.setRepeatMode(ObjectAnimator.RESTART);

        // 组合动画
        AnimatorSet set = new AnimatorSet();
        set.play(expandX).with(expandY).before(fadeOut1).with(fadeOut2);
        // The set's duration overrides each child's, so one cycle of every animator takes 2000 ms.
        set.setDuration(2000);
        set.start();
        // Each call adds one set, so the two calls in onCreateView leave two entries to cancel.
        pulses.add(set);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (AnimatorSet pulse : pulses) pulse.cancel();
    }

    @OnClick({R.id.ivSamsungHungUp, R.id.ivSamsungAnswerHungUp, R.id.ivSamsungAnswer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivSamsungAnswer:
                // Answering recolours the background, replaces the card type with a timer counting
                // from 00:00, and swaps the answer and hang-up pair for the single in-call hang-up
                // button and the menu.
                clSamsung.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.bg_3A4E59));
                tvCardType.setVisibility(View.GONE);
                tvChronometer.setVisibility(View.VISIBLE);
                tvChronometer.setBase(SystemClock.elapsedRealtime());
                tvChronometer.start();
                ivSamsungAnswer.setVisibility(View.GONE);
                ivSamsungHungUp.setVisibility(View.GONE);
                ivSamsungAnswerHungUp.setVisibility(View.VISIBLE);
                ivSamsungMenu.setVisibility(View.VISIBLE);
                lnSamsungSendMessage.setVisibility(View.GONE);
                tvNumber.setVisibility(View.GONE);
                // Hiding the pulse views takes them out of sight, but their animators keep running
                // until onDestroy cancels them.
                viewAnswer.setVisibility(View.GONE);
                viewHungUp.setVisibility(View.GONE);
                ((PhoneActivity) requireActivity()).onCallAnswered();
                break;
            // Hanging up from either the incoming state or the in-call state reports a rejection
            // to the host.
            case R.id.ivSamsungAnswerHungUp:
            case R.id.ivSamsungHungUp:
                ((PhoneActivity) requireActivity()).onCallRejected();
                break;
        }
    }
}
