/*
 * Shows a bottom sheet for choosing a repeat count and a delay between calls, then hands the
 * choice over as a CallPlan. Clicks in the two lists only change pending indices and move the
 * single enabled flag, while onShow copies the saved indices back into the pending ones and the
 * flags, so Cancel discards unsaved picks. Save commits the pending indices, converts the interval
 * index to milliseconds with getIntervalMillis and passes the plan to OnRepeatSaveListener.
 */
package app.call.picker;

import android.animation.Animator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norvitor.mujf.hsy.adapter.IntervalAdapter;
import com.norvitor.mujf.hsy.adapter.RepeatCountAdapter;
import com.norvitor.mujf.hsy.R;

import app.call.model.CallPlan;
import app.call.model.NamedBoolValue;

import java.util.ArrayList;
import java.util.List;

import dialog.layer.AnimatorFactory;
import dialog.layer.DialogBuilder;
import dialog.layer.DialogLayer;

public class RepeatIntervalDialog implements IntervalAdapter.OnIntervalClickListener, RepeatCountAdapter.OnRepeatCountClickListener {
    public int repeatIndex = 0;// 默认一次
    public int intervalIndex = 0;
    /**
     * Pending indices follow clicks while the sheet is open and become repeatIndex and
     * intervalIndex only on Save.
     */
    public int pendingRepeatIndex = 0;
    public int pendingIntervalIndex = 0;
    public Context context;
    public int mode;
    public RepeatCountAdapter repeatAdapter;
    public IntervalAdapter intervalAdapter;
    public List<NamedBoolValue> repeatItems;
    public List<NamedBoolValue> intervalItems;
    public OnRepeatSaveListener listener;

    public RepeatIntervalDialog(Context context, int mode) {
        this.context = context;
        this.mode = mode;
        repeatItems = new ArrayList<>();
        // Six repeat entries labelled 1 to 6, with the first enabled; position i stands for i+1
        // repeats, which is why Save passes repeatIndex + 1.
        for (int i = 0; i < 6; i++) {
            repeatItems.add(new NamedBoolValue(String.valueOf(i + 1), i == 0));
        }
        intervalItems = new ArrayList<>();
        // Five interval entries, labelled with the minute counts 1 to 5 and the first enabled;
        // position i matches the i+1 minutes returned by getIntervalMillis.
        for (int i = 0; i < 5; i++) {
            intervalItems.add(new NamedBoolValue((i + 1) + "分钟后", i == 0));
        }
    }

    @Override
    public void onRepeatCountClick(int position) {
        // A negative position is ignored; otherwise every flag is cleared and each row refreshed
        // before the clicked row alone is enabled.
        if (position < 0) return;

        pendingRepeatIndex = position;
        for (int i = 0; i < repeatItems.size(); i++) {
            repeatItems.get(i).enabled = false;
            repeatAdapter.notifyItemChanged(i);
        }
        repeatItems.get(position).enabled = true;
        repeatAdapter.notifyItemChanged(position);
    }

    @Override
    public void onIntervalClick(int position) {
        // Same single-selection update as for repeat counts, applied to the interval list and its
        // adapter.
        if (position < 0) return;

        pendingIntervalIndex = position;
        for (int i = 0; i < intervalItems.size(); i++) {
            intervalItems.get(i).enabled = false;
            intervalAdapter.notifyItemChanged(i);
        }
        intervalItems.get(position).enabled = true;
        intervalAdapter.notifyItemChanged(position);
    }

    public void setListener(OnRepeatSaveListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        DialogBuilder dialogBuilder = DialogBuilder.create(context);
        dialogBuilder.contentView(R.layout.dialog_repeat_call);
        dialogBuilder.cancelableOnTouchOutside(false);
        dialogBuilder.backgroundColorInt(ContextCompat.getColor(context, R.color.bg_90000));
        dialogBuilder.gravity(Gravity.BOTTOM);
        dialogBuilder.contentAnimator(new DialogLayer.DialogAnimListener() {
            @Override
            public Animator inAnim(View view) {
                return AnimatorFactory.createSlideInAnimator(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimatorFactory.createSlideOutAnimator(view);
            }
        });
        dialogBuilder.onVisibleChangeListener(new DialogLayer.DialogStateListener() {

            @Override
            public void onShow(DialogBuilder dialog) {
                // Drop unsaved picks and mark the saved selection again
                pendingRepeatIndex = repeatIndex;
                pendingIntervalIndex = intervalIndex;
                for (int i = 0; i < intervalItems.size(); i++) {
                    intervalItems.get(i).enabled = false;
                }
                intervalItems.get(intervalIndex).enabled = true;

                for (int i = 0; i < repeatItems.size(); i++) {
                    repeatItems.get(i).enabled = false;
                }
                repeatItems.get(repeatIndex).enabled = true;
            }

            @Override
            public void onDismiss(DialogBuilder dialog) {
            }
        });
        dialogBuilder.bindData(dialog -> {
            RecyclerView rvRepeatCountList = dialog.getView(R.id.rvRepeatCount);
            RecyclerView rvInterval = dialog.getView(R.id.rvInterval);
            TextView tvRecommendTime = dialog.getView(R.id.tvRecommendTime);
            TextView tvSave = dialog.getView(R.id.tvSave);
            if (mode == 2) {
                tvRecommendTime.setBackgroundResource(R.drawable.shape_bg_green_corner);
                tvSave.setTextColor(ContextCompat.getColor(context, R.color.bg_50b674));
            }
            // New adapters are built over the same lists and the flags set in onShow, with this
            // object as their click listener, so the click handlers always find an adapter set.
            repeatAdapter = new RepeatCountAdapter(mode, repeatItems, this);
            rvRepeatCountList.setAdapter(repeatAdapter);
            intervalAdapter = new IntervalAdapter(mode, intervalItems, this);
            rvInterval.setAdapter(intervalAdapter);
        });
        dialogBuilder.onClickToDismiss(R.id.tvCancel);
        dialogBuilder.addOnClickListener(R.id.tvSave, (dialog, view) -> {
            repeatIndex = pendingRepeatIndex;
            intervalIndex = pendingIntervalIndex;

            // The delay and the interval get the same value. Example: choosing the third repeat
            // entry and the second interval gives a count of 3, 120000 ms in both fields and the
            // second interval's label.
            long delayMillis = getIntervalMillis();
            long intervalMillis = delayMillis;

            String delayLabel = intervalItems.get(intervalIndex).name;

            CallPlan plan = new CallPlan(
                    true,
                    true,
                    (repeatIndex + 1),
                    intervalMillis,
                    delayMillis,
                    delayLabel
            );

            if (listener != null) {
                listener.onRepeatSaved(plan);
            }

            dialog.dismiss();
        });
        dialogBuilder.show();
    }

    /**
     * Reads the saved intervalIndex, not the pending one, so the result reflects a pick only after
     * Save has committed it; index 2 gives 180000, and an index outside 0 to 4 gives 0.
     */
    public final long getIntervalMillis() {
        switch (intervalIndex) {
            case 0:
                return 60 * 1000L;
            case 1:
                return 2 * 60 * 1000L;
            case 2:
                return 3 * 60 * 1000L;
            case 3:
                return 4 * 60 * 1000L;
            case 4:
                return 5 * 60 * 1000L;
            default:
                return 0;
        }
    }

    /**
     * Called once for each Save, after the indices are committed and before the sheet is
     * dismissed.
     */
    public interface OnRepeatSaveListener {
        void onRepeatSaved(CallPlan plan);
    }
}
