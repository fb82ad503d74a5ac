/*
 * Lets the user pick when a call happens, as a preset delay or a clock time. show() opens a bottom
 * sheet of call_times labels paired with one- to five-minute delays; a tapped row stays pending
 * until Save commits it to selectedOption and calls the listener. The other-time row opens
 * showCustomTimeDialog, whose hour and minute wheels yield an option holding an absolute
 * timestamp. State lives in fields, so reopening the same instance restores the last choice.
 */
package app.call.picker;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norvitor.mujf.hsy.adapter.CallTimeAdapter;
import com.norvitor.mujf.hsy.R;
import com.zyyoona7.wheel.WheelView;

import app.call.model.CallTimeOption;
import app.misc.DateUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import dialog.layer.AnimatorFactory;
import dialog.layer.DialogBuilder;
import dialog.layer.DialogLayer;

public class CallTimeDialog {

    /**
     * 2 turns both dialogs green; only 1 gives the custom dialog's button the blue gradient.
     */
    public int callType;

    public List<CallTimeOption> timeOptions;

    public int selectedIndex;

    /**
     * Last committed choice; show() reads its fixedTime flag to restore a custom label.
     */
    public CallTimeOption selectedOption;

    /**
     * Tapped but unsaved option; null means nothing was tapped during this showing.
     */
    public CallTimeOption pendingOption;

    /**
     * Handed to the adapter on every show() so the last saved row starts out marked.
     */
    public int confirmedIndex;

    public TimeSelectListener listener;

    public Context context;

    public boolean customTimeSet = false;

    /**
     * Label view from the latest show(); confirming a custom time writes to it, so show() must run
     * first or this is null.
     */
    public TextView customTimeView;

    /**
     * Wheel positions equal the values, since the wheel lists hold 0 to 23 and 0 to 59 in order.
     */
    public int customHour;
    public int customMinute;

    public CallTimeDialog(Context ctx, int type) {

        context = ctx;
        callType = type;

        timeOptions = new ArrayList<>();

        String[] labels = context.getResources().getStringArray(R.array.call_times);

        // Milliseconds, 60000 per minute; label i gets delays[i], so label 2 gets 180000, three
        // minutes. More than five call_times entries would throw ArrayIndexOutOfBoundsException.
        int[] delays = new int[]{60000, 120000, 180000, 240000, 300000};

        for (int i = 0; i < labels.length; i++) {

            timeOptions.add(new CallTimeOption(labels[i], delays[i]));
        }
    }

    public void setOnTimeSelectedListener(TimeSelectListener callback) {
        listener = callback;
    }

    public void show() {

        // A row tapped in an earlier showing that was cancelled is not carried into this one.
        selectedIndex = 0;
        pendingOption = null;

        DialogBuilder dialog = DialogBuilder.create(context);
        dialog.contentView(R.layout.dialog_call_time);
        dialog.cancelableOnTouchOutside(false);
        dialog.backgroundColorInt(ContextCompat.getColor(context, R.color.bg_90000));
        dialog.gravity(Gravity.BOTTOM);

        dialog.contentAnimator(new DialogLayer.DialogAnimListener() {
            @Override
            public Animator inAnim(@NonNull View root) {

                return AnimatorFactory.createSlideInAnimator(root);
            }

            @Override
            public Animator outAnim(@NonNull View root) {

                return AnimatorFactory.createSlideOutAnimator(root);
            }
        });

        dialog.bindData(childView -> {

            TextView saveButton = childView.getView(R.id.tvSave);
            customTimeView = childView.getView(R.id.tvCustomTime);
            TextView customTitle = childView.getView(R.id.tvCustomTimeTitle);

            // Type 2 turns the Save text and the custom-time title green and adds a green pen
            // icon.
            if (callType == 2) {

                saveButton.setTextColor(ContextCompat.getColor(context, R.color.bg_50b674));
                customTitle.setTextColor(ContextCompat.getColor(context, R.color.bg_50b674));

                customTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.mipmap.ic_pen_green, 0, 0, 0);
            }

            RecyclerView recyclerView = childView.getView(R.id.rvContent);

            CallTimeAdapter adapter = new CallTimeAdapter(timeOptions, callType, confirmedIndex);

            /* Restore custom state */
            if (selectedOption != null && selectedOption.fixedTime) {

                customTimeView.setText(selectedOption.label);

                // -1 matches no row and replaces confirmedIndex, since the committed value is the
                // custom time rather than a preset.
                adapter.setSelectedIndex(-1);
            }

            recyclerView.setAdapter(adapter);

            // A tap only records the row and option and redraws the list to move the mark; the
            // listener hears nothing until Save.
            adapter.setListener((position, option) -> {

                selectedIndex = position;

                adapter.setSelectedIndex(position);
                adapter.notifyDataSetChanged();

                pendingOption = option;
            });
        });

        dialog.onClickToDismiss(R.id.tvCancel);

        dialog.addOnClickListener(R.id.tvSave, (builder, v) -> {

            // selectedIndex is 0 when no row was tapped during this showing.
            confirmedIndex = selectedIndex;

            // With no tap in this showing, the first preset (60000 ms) is committed, even over an
            // earlier custom time, because show() cleared pendingOption.
            if (pendingOption == null) {

                pendingOption = timeOptions.get(0);
                selectedOption = timeOptions.get(0);

            } else {
                selectedOption = pendingOption;
            }

            if (listener != null) {
                listener.onTimeSelected(selectedOption);
            }

            builder.dismiss();
        });

        // Opens the custom dialog and closes this sheet without saving the pending tap.
        dialog.addOnClickListener(R.id.flOtherTime, (builder, v) -> {

            showCustomTimeDialog();
            builder.dismiss();
        });

        dialog.show();
    }

    public final void showCustomTimeDialog() {

        DialogBuilder dialog = DialogBuilder.create(context);
        dialog.contentView(R.layout.dialog_fast_call_time);
        dialog.cancelableOnTouchOutside(false);
        dialog.backgroundColorInt(ContextCompat.getColor(context, R.color.color_000000_80));

        dialog.bindData(childView -> {

            List<String> hours = new ArrayList<>();
            List<String> minutes = new ArrayList<>();

            // One zero-padded label per value with a unit suffix, so wheel position equals the
            // hour or minute.
            for (int i = 0; i < 24; i++) {
                hours.add(String.format("%02d点", i));
            }

            for (int i = 0; i < 60; i++) {
                minutes.add(String.format("%02d分", i));
            }

            WheelView hourWheel = childView.getView(R.id.hourWheel);
            hourWheel.setData(hours);

            WheelView minuteWheel = childView.getView(R.id.minuteWheel);
            minuteWheel.setData(minutes);

            if (customTimeSet) {

                hourWheel.setSelectedItemPosition(customHour);
                minuteWheel.setSelectedItemPosition(customMinute);

            } else {
                hourWheel.setSelectedItemPosition(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
                minuteWheel.setSelectedItemPosition(Calendar.getInstance().get(Calendar.MINUTE));
            }

            if (callType == 2) {

                hourWheel.setDividerColor(Color.parseColor("#1001B6A6"));
                minuteWheel.setDividerColor(Color.parseColor("#1001B6A6"));

                hourWheel.setNormalItemTextColor(Color.parseColor("#4001B6A6"));
                minuteWheel.setNormalItemTextColor(Color.parseColor("#4001B6A6"));

                hourWheel.setSelectedItemTextColor(ContextCompat.getColor(context, R.color.bg_50b674));
                minuteWheel.setSelectedItemTextColor(ContextCompat.getColor(context, R.color.bg_50b674));
            }

            TextView submit = childView.getView(R.id.tvSure);

            // Type 1 gets the blue gradient; every other type gets the other drawable.
            submit.setBackgroundResource(callType == 1 ?
                    R.drawable.shape_bg_blue_gradient_common
                    : R.drawable.shape_bg_wechat_btn_common);
        });

        dialog.onClickToDismiss(R.id.ivDismiss);
        dialog.addOnClickListener(R.id.tvSure, (builder, v) -> {

            customTimeSet = true;

            WheelView hourWheel = builder.getView(R.id.hourWheel);
            WheelView minuteWheel = builder.getView(R.id.minuteWheel);

            customHour = hourWheel.getSelectedItemPosition();
            customMinute = minuteWheel.getSelectedItemPosition();

            // Zero-pads by hand into HH:mm, e.g. hour 9 and minute 5 give "09:05".
            String customLabel = String.format("%s:%s",
                    customHour < 10 ? "0" + customHour : customHour,
                    customMinute < 10 ? "0" + customMinute : customMinute);

            // Starts from today; the branches below add one day when the chosen time is not later
            // than now.
            Calendar cal = Calendar.getInstance();

            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DAY_OF_MONTH);

            int currentHour = cal.get(Calendar.HOUR_OF_DAY);
            int currentMinute = cal.get(Calendar.MINUTE);

            // A time that has already passed today is moved to the next day
            if (customHour < currentHour || (customHour == currentHour && customMinute < currentMinute)) {

                // Months count from 0, so month 11, day 31 is the year's last day and rolls to
                // month 0, day 1 of the next year.
                if (month == 11 && day == 31) {

                    year += 1;
                    month = 0;
                    day = 1;
                }
                else if (month < 11 && day == DateUtils.daysInMonth(year, month + 1)) {

                    // The last day of any other month rolls to day 1 of the next; daysInMonth is
                    // passed month + 1, the month counted from 1.
                    month += 1;
                    day = 1;
                }
                else if (month <= 11 && day < DateUtils.daysInMonth(year, month + 1)) {

                    day += 1;
                }
            }
            else if (customHour == currentHour && customMinute == currentMinute) {

                // An equal time is also pushed a day ahead by the same branches, so only a
                // strictly later time stays today: at 14:30, choosing 14:30 means tomorrow while
                // 14:31 stays today.
                if (month == 11 && day == 31) {

                    year += 1;
                    month = 0;
                    day = 1;
                }
                else if (month < 11 && day == DateUtils.daysInMonth(year, month + 1)) {

                    month += 1;
                    day = 1;
                }
                else if (month <= 11 && day < DateUtils.daysInMonth(year, month + 1)) {

                    day += 1;
                }
            }

            // Builds yyyy.MM.dd HH:mm:ss with zero-padded fields and seconds fixed at 00, parsed
            // in the default time zone; month index 2 is written 03 and day 7 as 07.
            long dateStamp = TimeUtils.string2Millis(String.format("%s.%s.%s %s:%s:%s",
                    year,
                    month + 1 < 10 ? "0" + (month + 1) : month + 1,
                    day < 10 ? "0" + day : day,
                    customHour < 10 ? "0" + customHour : customHour,
                    customMinute < 10 ? "0" + customMinute : customMinute,
                    "00"), new SimpleDateFormat("yyyy.MM.dd HH:mm:ss"));

            customTimeView.setText(customLabel);

            // Unlike the presets, whose timeMillis is a delay, this option holds an absolute epoch
            // time; fixedTime records that difference before the listener sees it.
            CallTimeOption customOption = new CallTimeOption(customLabel, dateStamp);

            // Keeping it in selectedOption lets the next show() restore the custom label and clear
            // the preset mark.
            pendingOption = customOption;
            selectedOption = customOption;

            customOption.fixedTime = true;

            if (listener != null) {

                listener.onTimeSelected(customOption);
            }

            builder.dismiss();
        });

        dialog.show();
    }

    public interface TimeSelectListener {

        void onTimeSelected(CallTimeOption option);
    }
}
