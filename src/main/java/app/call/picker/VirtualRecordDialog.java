/*
 * Lets the user pick, record, play back and name short voice recordings, keeping them in a local
 * Realm file and reporting the chosen one through RecordSaveListener. show() opens one of two
 * dialogs. When at most one entry is stored, it opens a recording dialog run by a READY,
 * RECORDING, FINISH, PLAY state machine on a single center button; otherwise it opens a list
 * dialog of stored entries. A finished recording goes through a naming dialog that writes a Realm
 * row, appends an unmanaged copy to records and refreshes the adapter. The list dialog and the
 * adapter callbacks share the records list and the selectedIndex, savedIndex and playingIndex
 * fields, and the one AudioPlayer made in initRecorder serves both list playback and recording
 * preview.
 */
package app.call.picker;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.norvitor.mujf.hsy.adapter.VirtualRecordAdapter;
import com.norvitor.mujf.hsy.view.WaveView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.norvitor.mujf.hsy.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.call.model.CallLogEntity;
import app.misc.AudioRecorder;
import app.misc.TextCountdownTimer;
import app.misc.CacheDir;
import app.misc.AudioPlayer;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.Sort;

import io.realm.RealmQuery;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import dialog.layer.AnimatorFactory;
import dialog.layer.DialogBuilder;
import dialog.layer.DialogLayer;

/**
 * Implements the adapter's row callbacks itself, so the list dialog hands this object to
 * VirtualRecordAdapter and row taps come back to onPlayClick and onRowClick; it is also passed to
 * the AudioPlayer constructor.
 */
public class VirtualRecordDialog implements MediaPlayer.OnPreparedListener, VirtualRecordAdapter.OnRecordActionListener {
    /**
     * Opened once in the constructor on the file virtual_record.realm; every stored recording and
     * the placeholder row live there.
     */
    public final Realm realm;
    public Context context;
    public DialogBuilder dialog;
    /**
     * Created afresh each time the recording dialog opens and released when that dialog is
     * dismissed, so it stays null until the first recording dialog.
     */
    public AudioRecorder recorder;
    public AudioPlayer player;
    /**
     * READY goes to RECORDING on a tap. RECORDING goes to FINISH on a tap after at least two
     * seconds or when the 60-second timer ends. FINISH and PLAY swap with each tap.
     */
    public enum RecordState {
        READY, RECORDING, FINISH, PLAY
    }

    /**
     * Value 2 selects the green resources throughout and any other value gets the blue ones,
     * except in setupWave, where only 1 gives blue.
     */
    public int theme = 0;
    /**
     * Holds unmanaged copies of the Realm rows, so changing checked and enabled flags here never
     * writes to the database; positions match the adapter rows.
     */
    public List<CallLogEntity> records;
    public RecordState state = RecordState.READY;
    public LinearLayout waveLayout;
    public TextView countDownText;
    public WaveView waveView;
    public VirtualRecordAdapter adapter;
    public HorizontalScrollView waveScroll;
    /**
     * Row last tapped in the list, read when the list's save button reports a choice.
     */
    public int selectedIndex;
    /**
     * Row whose audio the list last played; it starts at 0, so the first play tap on row 0 takes
     * the toggle branch of onPlayClick.
     */
    public int playingIndex = 0;
    public RecordSaveListener listener;
    /**
     * Length of the current recording as measured by recordTimer, used for the two-second minimum,
     * the displayed length and the playback countdown.
     */
    public long recordedMillis;
    /**
     * File of the current recording, replaced by prepareOutputFile on each new recording and
     * stored as the title of the saved row.
     */
    public File outputFile;
    public TextCountdownTimer playbackTimer;
    /**
     * Set as soon as the naming dialog's confirm button is pressed, even if that press is then
     * rejected; it stops the list dialog from highlighting row 0 again.
     */
    public boolean titleConfirmed = false;
    /**
     * Row re-highlighted whenever the list dialog closes, so a later reopen shows the last saved
     * choice; it starts at 0.
     */
    public int savedIndex;
    /**
     * Set by the first save from the list; from then on the list dialog no longer forces row 0 on.
     */
    public boolean recordEdited;

    /**
     * Order matters: records must exist before initRecords fills it, and the Realm instance must
     * be open before initRecords queries it.
     */
    public VirtualRecordDialog(Context context, int theme) {
        this.context = context;
        this.theme = theme;
        this.records = new ArrayList<>();

        RealmConfiguration.Builder config = new RealmConfiguration.Builder();
        config.name("virtual_record.realm");
        this.realm = Realm.getInstance(config.build());

        initRecorder();
        initRecords();
    }

    /**
     * With only the placeholder stored, or nothing at all, there is nothing to pick, so the user
     * goes straight to recording.
     */
    public void show() {
        if (records.size() <= 1) {
            showCustomRecordDialog();
        } else {
            showVirtualRecordDialog();
        }
    }

    /**
     * Counts down 60 seconds in 100 ms ticks, showing the remaining time and advancing the wave
     * strip by 50 px on each tick. Example: with 57,000 ms left, recordedMillis becomes 60,000 -
     * 57,000 + 200 = 3,200 and the label reads 00:57.
     */
    public CountDownTimer recordTimer = new CountDownTimer(60 * 1000, 100) {
        @Override
        @SuppressLint("SimpleDateFormat")
        public void onTick(long millisUntilFinished) {
            // elapsed recording time, padded by 200 ms
            recordedMillis = 60 * 1000 - millisUntilFinished + 200;
            String time = TimeUtils.millis2String(millisUntilFinished, new SimpleDateFormat("mm:ss"));
            countDownText.setText(time);
            waveScroll.smoothScrollBy(50, 0);
        }

        @Override
        public void onFinish() {
            // Reaching the full minute ends the recording the same way as a tap, using the dialog
            // field set by showCustomRecordDialog.
            stopRecording(dialog);
        }
    };

    /**
     * Switches the recording dialog to its FINISH layout. The recorder is stopped, the new file is
     * loaded into the player, the countdown shrinks to 24 sp and shows the recorded length, and
     * the wave strips are removed. Tap callers cancel recordTimer first; the timer's own onFinish
     * needs no cancel.
     */
    public final void stopRecording(DialogBuilder dialog) {
        TextView save = dialog.getView(R.id.tvSave);
        TextView countDown = dialog.getView(R.id.tvCountDownTime);
        TextView tvRecordNew = dialog.getView(R.id.tvRecordNew);
        TextView clickStopRecord = dialog.getView(R.id.tvClickStopRecord);
        ImageView centerView = dialog.getView(R.id.ivCenterView);
        HorizontalScrollView scrollView = dialog.getView(R.id.horizontalScrollView);
        LinearLayout lnBottomWave = dialog.getView(R.id.lnBottomWave);

        save.setVisibility(View.VISIBLE);
        waveView.setVisibility(View.GONE);
        // recorder exists only once showCustomRecordDialog has run.
        if (recorder != null) {
            recorder.stop();
        }
        player.load(outputFile.getAbsolutePath());
        countDown.setTextSize(24);

        tvRecordNew.setVisibility(View.VISIBLE);
        clickStopRecord.setVisibility(View.GONE);
        centerView.setImageResource(theme == 2 ? R.mipmap.ic_record_play_g : R.mipmap.ic_record_play_b);
        countDown.setText(TimeUtils.millis2String(recordedMillis, "mm:ss"));
        state = RecordState.FINISH;
        scrollView.setVisibility(View.GONE);
        lnBottomWave.removeAllViews();
        // Scrolling back to 0 lets the next recording start its wave strip at the left edge.
        scrollView.scrollTo(0, 0);
    }

    public void setListener(RecordSaveListener listener) {
        this.listener = listener;
    }

    /**
     * Builds and shows the recording dialog and stores it in the dialog field, which the timer's
     * finish path and the naming dialog use later. A fresh AudioRecorder is made on every call
     * because the previous one is released on dismiss.
     */
    public final void showCustomRecordDialog() {
        recorder = new AudioRecorder();
        DialogBuilder customDialog = DialogBuilder.create(context);
        customDialog.contentView(R.layout.dialog_custom_record);
        customDialog.cancelableOnTouchOutside(false);
        customDialog.backgroundColorInt(ContextCompat.getColor(context, R.color.bg_90000));
        customDialog.gravity(Gravity.BOTTOM);
        customDialog.contentAnimator(new DialogLayer.DialogAnimListener() {
            @Override
            public Animator inAnim(View view) {
                return AnimatorFactory.createSlideInAnimator(view);
            }

            @Override
            public Animator outAnim(View view) {
                return AnimatorFactory.createSlideOutAnimator(view);
            }
        });
        customDialog.onVisibleChangeListener(new DialogLayer.DialogStateListener() {
            // On dismiss, the recording timer stops, playback is paused, the recorder is released
            // and the views are reset to READY. This way a reopened dialog starts clean.
            @Override
            public void onDismiss(DialogBuilder dialog) {
                recordTimer.cancel();
                if (player != null && player.isPlaying()) {
                    player.pause();
                }
                if (recorder != null) {
                    recorder.release();
                }
                resetToReady(dialog);
            }

            @Override
            public void onShow(DialogBuilder dialog) {
            }
        });
        // Caches countDownText, waveScroll, waveLayout and waveView in fields so recordTimer and
        // the state branches can reach them, then starts the ripple animation.
        customDialog.bindData(dialog -> {
            TextView save = dialog.getView(R.id.tvSave);
            TextView clickStart = dialog.getView(R.id.tvClickStartRecord);
            TextView clickStop = dialog.getView(R.id.tvClickStopRecord);
            countDownText = dialog.getView(R.id.tvCountDownTime);
            TextView tvRecordNew = dialog.getView(R.id.tvRecordNew);
            ImageView ivCenterView = dialog.getView(R.id.ivCenterView);
            waveScroll = dialog.getView(R.id.horizontalScrollView);
            waveLayout = dialog.getView(R.id.lnBottomWave);
            waveView = dialog.getView(R.id.waveView);
            setupWave();

            // The layout's own colors serve as the blue look, so only theme 2 recolors text and
            // icons.
            if (theme == 2) {
                save.setTextColor(ContextCompat.getColor(context, R.color.bg_50b674));
                clickStart.setTextColor(ContextCompat.getColor(context, R.color.bg_50b674));
                clickStop.setTextColor(ContextCompat.getColor(context, R.color.bg_50b674));
                countDownText.setTextColor(ContextCompat.getColor(context, R.color.bg_50b674));
                tvRecordNew.setTextColor(ContextCompat.getColor(context, R.color.bg_50b674));
                tvRecordNew.setBackgroundResource(theme == 2 ? R.drawable.shape_border_green : R.drawable.shape_border_blue);
                ivCenterView.setImageResource(R.mipmap.ic_record_ready_g);
            }
        });
        customDialog.onClickToDismiss(R.id.tvCancel);
        // One button runs the whole state machine; each branch updates the icon and labels and
        // moves state to its next value.
        customDialog.addOnClickListener(R.id.ivViewBg, (dialog, v) -> {
            TextView clickStartRecord = dialog.getView(R.id.tvClickStartRecord);
            TextView clickStopRecord = dialog.getView(R.id.tvClickStopRecord);
            TextView countDown = dialog.getView(R.id.tvCountDownTime);
            TextView tvRecordNew = dialog.getView(R.id.tvRecordNew);
            ImageView ivCenterView = dialog.getView(R.id.ivCenterView);
            HorizontalScrollView scrollView = dialog.getView(R.id.horizontalScrollView);
            LinearLayout lnBottomWave = dialog.getView(R.id.lnBottomWave);

            switch (state) {
                case READY:
                    ivCenterView.setImageResource(theme == 2 ? R.mipmap.ic_record_pause_g : R.mipmap.ic_record_pause_b);
                    clickStartRecord.setVisibility(View.GONE);
                    clickStopRecord.setVisibility(View.VISIBLE);
                    countDown.setVisibility(View.VISIBLE);
                    // Must run before recordTimer starts so outputFile exists and the recorder is
                    // writing when the ticks begin.
                    prepareOutputFile();
                    state = RecordState.RECORDING;
                    scrollView.setVisibility(View.VISIBLE);

                    // Twenty wave images fill the strip that each timer tick scrolls by 50 px.
                    for (int i = 0; i < 20; i++) {
                        View view = LayoutInflater.from(context).inflate(R.layout.view_wave, lnBottomWave, false);
                        ((ImageView) view.findViewById(R.id.ivWave)).setImageResource(theme == 2 ? R.mipmap.ic_wave_green : R.mipmap.ic_wave_blue);
                        lnBottomWave.addView(view);
                    }

                    recordTimer.start();
                    waveView.setVisibility(View.VISIBLE);
                    break;
                case RECORDING:
                    // Integer division drops the fraction. With 58,300 ms left, recordedMillis is
                    // 1,900, giving 1, so a toast shows and recording goes on. With 58,000 ms left
                    // it is 2,200, giving 2, and the recording stops.
                    if ((int) (recordedMillis / 1000) < 2) {
                        Toast.makeText(context, context.getString(R.string.toast_record_low_one), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Cancelling first keeps onFinish from running stopRecording a second time.
                    recordTimer.cancel();
                    stopRecording(dialog);
                    break;
                case FINISH:
                    // A recording that cannot be loaded is not shown as playing.
                    if (!player.load(outputFile.getAbsolutePath())) {
                        break;
                    }
                    player.start();
                    ivCenterView.setImageResource(theme == 2 ? R.mipmap.ic_record_pause_g : R.mipmap.ic_record_pause_b);
                    tvRecordNew.setVisibility(View.GONE);

                    // After playback ends, this restores the views, showing the play icon and the
                    // full length again, and goes back to FINISH so the next tap plays again.
                    player.player.setOnCompletionListener(mediaPlayer -> {
                        state = RecordState.FINISH;
                        tvRecordNew.setVisibility(View.VISIBLE);
                        ivCenterView.setImageResource(theme == 2 ? R.mipmap.ic_record_play_g : R.mipmap.ic_record_play_b);
                        countDown.setText(TimeUtils.millis2String(recordedMillis, "mm:ss"));
                    });

                    state = RecordState.PLAY;
                    // The timer gets the countdown label and the full recorded length to count
                    // down during playback.
                    playbackTimer = new TextCountdownTimer(recordedMillis, 1000, countDown, state);
                    playbackTimer.start();
                    waveView.setVisibility(View.GONE);
                    break;
                case PLAY:
                    // playbackTimer is null only if no playback has started yet.
                    if (playbackTimer != null) {
                        playbackTimer.cancel();
                    }

                    if (player.player.isPlaying()) {
                        player.pause();
                    }

                    tvRecordNew.setVisibility(View.VISIBLE);
                    ivCenterView.setImageResource(theme == 2 ? R.mipmap.ic_record_play_g : R.mipmap.ic_record_play_b);
                    state = RecordState.FINISH;
                    waveView.setVisibility(View.GONE);
                    break;
            }
        });
        // Pauses any preview and restores the play icon before the naming dialog opens on top; the
        // recording dialog stays open until a name is saved.
        customDialog.addOnClickListener(R.id.tvSave, (dialog, v) -> {
            TextView tvRecordNew = dialog.getView(R.id.tvRecordNew);
            ImageView ivCenterView = dialog.getView(R.id.ivCenterView);

            if (player.player.isPlaying()) {
                player.pause();
            }

            tvRecordNew.setVisibility(View.VISIBLE);
            ivCenterView.setImageResource(theme == 2 ? R.mipmap.ic_record_play_g : R.mipmap.ic_record_play_b);
            showSaveDialog();
        });
        // Returns the views to READY; resetToReady leaves outputFile alone, and the next start
        // replaces it with a new file.
        customDialog.addOnClickListener(R.id.tvRecordNew, (dialog, view) -> {
            resetToReady(dialog);
        });

        dialog = customDialog;
        dialog.show();
    }

    /**
     * Returns the recording dialog to its READY layout and restores the 48 sp countdown size that
     * stopRecording reduced to 24. The wave strips and the ripple view are left as they are.
     */
    public final void resetToReady(DialogBuilder dialogBuilder) {
        TextView clickStartRecord = dialogBuilder.getView(R.id.tvClickStartRecord);
        TextView clickStopRecord = dialogBuilder.getView(R.id.tvClickStopRecord);
        TextView save = dialogBuilder.getView(R.id.tvSave);
        TextView countDown = dialogBuilder.getView(R.id.tvCountDownTime);
        TextView tvRecordNew = dialogBuilder.getView(R.id.tvRecordNew);
        ImageView ivCenterView = dialogBuilder.getView(R.id.ivCenterView);

        ivCenterView.setImageResource(theme == 2 ? R.mipmap.ic_record_ready_g : R.mipmap.ic_record_ready_b);
        int visibility = View.GONE;
        save.setVisibility(visibility);
        clickStopRecord.setVisibility(visibility);
        clickStartRecord.setVisibility(View.VISIBLE);
        countDown.setVisibility(visibility);
        tvRecordNew.setVisibility(visibility);
        countDown.setTextSize(48);
        state = RecordState.READY;
    }

    /**
     * Seeds the placeholder row when the query finds no match, then rebuilds records from every
     * stored row. The copies keep only subtitle and title and start disabled, so the dialogs
     * decide highlighting later.
     */
    public final void initRecords() {
        RealmQuery<CallLogEntity> query = realm.where(CallLogEntity.class);
        query.sort("createTime", Sort.DESCENDING);
        query.equalTo("subtitle", "无语音");

        // seed the "no voice" placeholder entry once
        if (query.findFirst() == null) {
            // The placeholder has an empty title, so it points to no audio file, and it is created
            // with checked set.
            realm.beginTransaction();
            CallLogEntity uncheckedCallLog = realm.createObject(CallLogEntity.class);
            uncheckedCallLog.setSubtitle(context.getString(R.string.without_record));
            uncheckedCallLog.setTitle("");
            uncheckedCallLog.setChecked(true);
            realm.commitTransaction();
        }

        // Clearing first keeps repeated calls from duplicating rows.
        records.clear();

        // This second query has no sort, so rows come in Realm's default order, not by createTime.
        for (CallLogEntity entity : realm.where(CallLogEntity.class).findAll()) {
            CallLogEntity callLogEntity = new CallLogEntity();
            callLogEntity.setSubtitle(entity.getSubtitle());
            callLogEntity.setTitle(entity.getTitle());
            callLogEntity.setEnabled(false);
            records.add(callLogEntity);
        }
    }

    /**
     * Builds the picker list. Its state lives in records and the index fields, not in the dialog,
     * so the adapter is recreated on each show and the dismiss handler resets highlighting to
     * savedIndex.
     */
    public void showVirtualRecordDialog() {
        DialogBuilder dialog = DialogBuilder.create(context);
        dialog.contentView(R.layout.dialog_virtual_record);
        dialog.cancelableOnTouchOutside(false);
        dialog.backgroundColorInt(ContextCompat.getColor(context, R.color.bg_90000));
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
        dialog.onVisibleChangeListener(new DialogLayer.DialogStateListener() {
            @Override
            public void onDismiss(DialogBuilder dialog) {
                if (player != null && player.isPlaying()) {
                    player.pause();
                }
                // On any close, saved or cancelled, every row's flags are cleared and only
                // savedIndex is re-enabled, so an unsaved selection is dropped.
                for (CallLogEntity entity : records) {
                    entity.setChecked(false);
                    entity.setEnabled(false);
                }

                records.get(savedIndex).setEnabled(true);

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onShow(DialogBuilder dialog) {
            }
        });
        dialog.bindData(d -> {
            TextView save = d.getView(R.id.tvSave);
            TextView customRecord = d.getView(R.id.tvCustomRecordTitle);
            SwipeRecyclerView recyclerView = d.getView(R.id.rvRecordContent);

            if (theme == 2) {
                save.setTextColor(ContextCompat.getColor(context, R.color.bg_50b674));
                customRecord.setTextColor(ContextCompat.getColor(context, R.color.bg_50b674));
                customRecord.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_pen_green, 0, 0, 0);
            }

            // the first row gets no swipe menu
            recyclerView.setSwipeItemMenuEnabled(0, false);

            // Row 0 is highlighted only before any save from the list and before any naming
            // confirm.
            if (!recordEdited) {
                if (records != null && !titleConfirmed) {
                    records.get(0).setEnabled(true);
                }
            }

            // this is the outer object here, since a lambda has no this of its own.
            adapter = new VirtualRecordAdapter(theme, records, this);
            recyclerView.setAdapter(adapter);
        });
        dialog.onClickToDismiss(R.id.tvCancel);
        // Makes the selected row the saved one, stores two preference flags and reports the row's
        // subtitle and title; the title is the audio file path for recorded entries and empty for
        // the placeholder. The dismiss that follows runs the handler above, which re-enables
        // savedIndex.
        dialog.addOnClickListener(R.id.tvSave, (d, v) -> {
            recordEdited = true;
            int lastIndex = selectedIndex;
            savedIndex = lastIndex;
            SPUtils.getInstance().put("edited_fast_call_record", true);
            SPUtils.getInstance().put("change_fast_call_record", true);
            String subTitle = records.get(lastIndex).getSubtitle();
            String title = records.get(selectedIndex).getTitle();
            if (listener != null) {
                listener.onSaved(subTitle, title);
            }
            d.dismiss();
        });
        // Opens the recording dialog before dismissing the list.
        dialog.addOnClickListener(R.id.flCustomRecord, (d, view) -> {
            showCustomRecordDialog();
            d.dismiss();
        });

        dialog.show();
    }

    /**
     * Asks for a name for the finished recording. Confirming writes a Realm row, closes the
     * recording dialog, reports the result and appends the entry to records as the selected and
     * saved row.
     */
    public final void showSaveDialog() {
        DialogBuilder builder = DialogBuilder.create(context);
        builder.contentView(R.layout.dialog_save_record);
        builder.backgroundColorInt(ContextCompat.getColor(context, R.color.color_000000_80));
        builder.cancelableOnTouchOutside(false);
        builder.onVisibleChangeListener(new DialogLayer.DialogStateListener() {
            @Override
            public void onDismiss(DialogBuilder dialog) {
                EditText etTitle = dialog.getView(R.id.etTitle);
                // The keyboard is hidden on any close, including cancel.
                KeyboardUtils.hideSoftInput(etTitle);
            }

            @Override
            public void onShow(DialogBuilder dialog) {
            }
        });
        builder.bindData(dialog -> {
            EditText etTitle = dialog.getView(R.id.etTitle);
            etTitle.requestFocus();
            KeyboardUtils.showSoftInput(etTitle);
            TextView tvSure = dialog.getView(R.id.tvSure);

            if (theme == 2) {
                tvSure.setTextColor(ContextCompat.getColor(context, R.color.bg_50b674));
            }
        });
        builder.addOnClickListener(R.id.tvSure, (dialog, v) -> {
            titleConfirmed = true;
            EditText etTitle = dialog.getView(R.id.etTitle);

            // Emptiness is judged on the raw text, while the lookup and the stored subtitle use
            // the trimmed text.
            if (TextUtils.isEmpty(etTitle.getText().toString())) {
                Toast.makeText(context, R.string.toast_record_title, Toast.LENGTH_SHORT).show();
                return;
            }

            RealmQuery<CallLogEntity> query = realm.where(CallLogEntity.class);
            query.equalTo("subtitle", etTitle.getText().toString().trim());

            // A matching name on an existing entry rejects the save, and nothing is written.
            if (query.findFirst() != null) {
                ToastUtils.showShort(R.string.toast_exist_record);
                return;
            }

            // The title stores the file path and the subtitle the name; createTime is set here,
            // unlike on the placeholder row.
            realm.beginTransaction();
            CallLogEntity callLogEntity = realm.createObject(CallLogEntity.class);
            callLogEntity.setTitle(outputFile.getAbsolutePath());
            callLogEntity.setSubtitle(etTitle.getText().toString().trim());
            callLogEntity.setCreateTime(System.currentTimeMillis());
            realm.commitTransaction();

            // close the recording dialog as well
            if (this.dialog != null && this.dialog.isShow()) {
                this.dialog.dismiss();
            }

            if (listener != null) {
                listener.onSaved(callLogEntity.getSubtitle(), callLogEntity.getTitle());
            }

            // A separate unmanaged copy is added, matching how initRecords builds records.
            CallLogEntity entity = new CallLogEntity();
            entity.setTitle(outputFile.getAbsolutePath());
            entity.setSubtitle(etTitle.getText().toString().trim());
            records.add(entity);

            for (CallLogEntity enabledEntity : records) {
                enabledEntity.setEnabled(false);
            }

            // Example: with three rows already present, the new one lands at index 3, and both
            // savedIndex and selectedIndex become 3.
            savedIndex = selectedIndex = records.size() - 1;
            records.get(records.size() - 1).setEnabled(true);

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

            dialog.dismiss();
        });
        builder.onClickToDismiss(R.id.tvCancel);
        builder.show();
    }

    /**
     * Names the file after the current second in the cache directory and starts recording into it;
     * two recordings started within the same second get the same path.
     */
    public final void prepareOutputFile() {
        if (outputFile != null) {
            outputFile = null;
        }

        CharSequence format = DateFormat.format("yyyy-MM-dd-HH-mm-ss", System.currentTimeMillis());
        outputFile = new File(CacheDir.getCacheDir(context), format + ".wav");
        recorder.start(outputFile);
    }

    /**
     * Configures and starts the ripple behind the center button: 5,000 ms duration, radius from 40
     * dp to 130 dp, speed 1500, filled, blue for theme 1 and green for any other theme.
     */
    public final void setupWave() {
        waveView.setDuration(5000L);
        waveView.setInitialRadius(SizeUtils.dp2px(40.0F));
        waveView.setMaxRadius(SizeUtils.dp2px(130.0F));
        waveView.setSpeed(1500);
        waveView.setStyle(Paint.Style.FILL);
        waveView.setColor(ContextCompat.getColor(context, theme == 1 ? R.color.tv_4070FF : R.color.bg_50b674));
        waveView.setInterpolator(new LinearOutSlowInInterpolator());
        waveView.start();
    }

    /**
     * Required by MediaPlayer.OnPreparedListener; preparation needs no action here.
     */
    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
    }

    /**
     * A tap on the row last played toggles it: it pauses if playing, or reloads that row's file
     * and starts it. A tap on any other row clears every play mark, marks the new row and plays
     * its file. Either way playingIndex becomes the tapped row, and the row's title is the path
     * handed to the player.
     */
    @Override
    public void onPlayClick(int position) {
        // Negative positions, such as RecyclerView's NO_POSITION of -1, are ignored.
        if (position < 0) {
            return;
        }

        if (position == playingIndex) {
            if (player.player.isPlaying()) {
                records.get(position).setChecked(false);
                player.pause();
            } else {
                records.get(position).setChecked(true);
                player.load(records.get(position).getTitle());
                player.start();
            }
            adapter.notifyItemChanged(position);
        } else {
            for (int i = 0; i < records.size(); i++) {
                records.get(i).setChecked(false);
                adapter.notifyItemChanged(i);
            }
            records.get(position).setChecked(true);
            adapter.notifyItemChanged(position);
            player.load(records.get(position).getTitle());
            player.start();
        }
        playingIndex = position;
    }

    /**
     * Makes the tapped row the only enabled one and clears every play mark while pausing playback,
     * so no row stays marked as playing after the selection moves. selectedIndex feeds the list's
     * save button.
     */
    @Override
    public void onRowClick(int position) {
        selectedIndex = position;

        for (int i = 0; i < records.size(); i++) {
            CallLogEntity record = records.get(i);
            record.setEnabled(false);
            record.setChecked(false);
            player.pause();
            adapter.notifyItemChanged(i);
        }

        records.get(position).setEnabled(true);
        adapter.notifyItemChanged(position);
    }

    /**
     * Creates the single player and hooks its progress callback so that the playing row's mark
     * clears near the end of the track.
     */
    public final void initRecorder() {
        player = new AudioPlayer(this);
        player.setProgressListener((audioPosition, duration) -> {
            // Progress can arrive before the list has ever been shown, when no adapter exists.
            if (adapter == null) {
                return;
            }
            // playback has (almost) reached the end
            if (duration - audioPosition <= 100) {
                records.get(playingIndex).setChecked(false);
                adapter.notifyItemChanged(playingIndex);
            }
        });
    }

    /**
     * Receives the chosen or newly saved entry: subtitle is its name, and path is its title, which
     * holds the audio file path for recordings and is empty for the placeholder.
     */
    public interface RecordSaveListener {
        void onSaved(String subtitle, String path);
    }
}
