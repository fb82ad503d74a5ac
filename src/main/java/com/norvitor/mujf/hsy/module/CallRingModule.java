/*
 * Loads the device's ringtones into a list in the background, shows them in a bottom dialog where
 * tapping one plays a preview through a single MediaPlayer, and reports the choice to a
 * RingListener. The loader, the adapter and the dialog callbacks all share ringItems, and one
 * item's enabled flag marks the current choice. selectedIndex follows the last tap, while
 * savedIndex keeps the last saved choice, which closing the dialog restores. showRingDialog must
 * run before any item click, because it creates ringAdapter. Saving also writes two boolean flags
 * to SPUtils and stores the vibrate switch state.
 */
package com.norvitor.mujf.hsy.module;

import android.animation.Animator;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Switch;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norvitor.mujf.hsy.R;
import com.norvitor.mujf.hsy.adapter.RingAdapter;

import app.call.model.FlaggedMessage;
import com.blankj.utilcode.util.SPUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import dialog.layer.AnimatorFactory;
import dialog.layer.DialogBuilder;
import dialog.layer.DialogLayer;

/**
 * 来电铃声逻辑模块
 */
public class CallRingModule implements RingAdapter.OnItemClickListener {
    public Context context;
    public boolean vibrate = true; //是否震动 默认震动
    public int selectedIndex;//当前选择的索引
    public int savedIndex;//已保存的索引
    public RingAdapter ringAdapter;//铃声列表适配器
    public List<FlaggedMessage> ringItems;//铃声列表
    /**
     * Default SPUtils instance; the save button sets two boolean keys in it, and nothing in this
     * class reads them back.
     */
    public SPUtils settings;
    public RingListener listener;//外部监听
    /**
     * Holds the current preview player, or null when there is none; closing the dialog only pauses
     * it, and the next playRingtone or stopRingtone call releases it.
     */
    public MediaPlayer mediaPlayer;

    /**
     * Ringtones load asynchronously, so ringItems may still be empty, or only partly filled, right
     * after the constructor returns. Items are added on the main thread, where the list is read.
     */
    public CallRingModule(Context context) {
        settings = SPUtils.getInstance();
        this.context = context;
        ringItems = new ArrayList<>();
        loadRingtones();//加载铃声数据
    }

    //获取所有系统的铃声
    public final void loadRingtones() {
        // The ringtone cursor and titles are read off the main thread. Each item is handed to the
        // main thread, which appends it to ringItems.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                RingtoneManager ringtoneMgr = new RingtoneManager(context);
                Cursor cursor = ringtoneMgr.getCursor();
                // When the ringtone cursor is null the thread ends here, leaving ringItems empty
                // and never calling the listener.
                if (cursor == null) return;
                int maxCount = cursor.getCount();
                for (int i = 0; i < maxCount; i++) {
                    if (cursor.isClosed()) break;
                    Ringtone ringtone = ringtoneMgr.getRingtone(i);
                    String title = ringtone.getTitle(context);//铃声名称
                    Uri uri = ringtoneMgr.getRingtoneUri(i);//铃声链接
                    // Ringtones without a URI are skipped, so a position in ringItems can differ
                    // from the same ringtone's cursor position.
                    if (uri == null) continue;
                    String ringUri = uri.toString();
                    if (TextUtils.isEmpty(title) && TextUtils.isEmpty(ringUri))
                        continue;//若铃声的名称为空且铃声的连接也为空的情况下，不显示该铃声
                    FlaggedMessage item = new FlaggedMessage(false, title, ringUri);
                    // Each post appends one item, then marks the first item again and calls
                    // onRingSelected with vibrate fixed to true and the first ringtone's URI and
                    // title; with three ringtones loaded, the listener hears about the same first
                    // ringtone three times.
                    mainHandler.post(() -> {
                        ringItems.add(item);
                        if (ringItems.size() > 0) {
                            ringItems.get(0).enabled = true;
                            if (null != listener)
                                listener.onRingSelected(true, ringItems.get(0).message, ringItems.get(0).title);
                        }
                    });
                }
            } catch (Exception e) {
                // Any failure while reading ringtones ends the loop, and items already posted stay
                // in the list.
                e.printStackTrace();
            }

        }).start();
    }


    @Override
    public void onItemClick(int index) {
        // A negative index is ignored; any other index must lie within ringItems, and ringAdapter
        // must already exist from showRingDialog.
        if (index < 0) return;
        selectedIndex = index;
        // Every flag is cleared first, so the tapped item is always false before the toggle below
        // and becomes the only enabled item.
        for (int i = 0; i < ringItems.size(); i++) {//将所有的选中状态置为false
            ringItems.get(i).enabled = false;
            ringAdapter.notifyItemChanged(i);
        }
        ringItems.get(index).enabled = !ringItems.get(index).enabled;
        ringAdapter.notifyItemChanged(index);
        // message holds the ringtone URI string that loadRingtones stored.
        playRingtone(ringItems.get(index).message);//播放铃声
    }


    //播放音频
    public final void playRingtone(String uri) {
        // A previous player, playing or paused, is stopped and released first, so two previews
        // never overlap and none is left unreleased.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(context, Uri.parse(uri));
            // prepare() is synchronous, so this call blocks until the source is ready, and start()
            // follows at once.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            // A player that failed to prepare is not kept, so stopRingtone never stops it.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    //停止铃声
    public void stopRingtone() {
        if (null != mediaPlayer) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * The listener is read when each loader post runs, so one set right after construction still
     * receives the default calls from loadRingtones as well as save results.
     */
    public void setListener(RingListener listener) {
        this.listener = listener;
    }

    //铃声选择器
    public void showRingDialog() {
        // Builds a dialog anchored to the bottom that slides in and out and does not close when
        // the user touches outside it.
        DialogBuilder.create(context)
                .contentView(R.layout.dialog_call_ring)
                .cancelableOnTouchOutside(false)
                .backgroundColorInt(ContextCompat.getColor(context, R.color.bg_90000))
                .gravity(Gravity.BOTTOM)
                .contentAnimator(new DialogLayer.DialogAnimListener() {
                    @Override
                    public Animator inAnim(View dialogRootView) {
                        return AnimatorFactory.createSlideInAnimator(dialogRootView);
                    }

                    @Override
                    public Animator outAnim(View dialogRootView) {
                        return AnimatorFactory.createSlideOutAnimator(dialogRootView);
                    }
                })
                .onVisibleChangeListener(new DialogLayer.DialogStateListener() {
                    @Override
                    public void onDismiss(DialogBuilder dialogBuilder) {
                        // Pausing instead of releasing keeps the player object; the next
                        // playRingtone call stops and releases it.
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                        }
                        //将当前选中的铃声恢复成之前保存的铃声
                        for (int i = 0; i < ringItems.size(); i++) {
                            ringItems.get(i).enabled = false;
                        }
                        // savedIndex starts at 0, the first loaded ringtone; with no ringtone
                        // loaded there is nothing to restore.
                        if (savedIndex < ringItems.size())
                            ringItems.get(savedIndex).enabled = !ringItems.get(savedIndex).enabled;
                    }

                    @Override
                    public void onShow(DialogBuilder dialogBuilder) {

                    }
                })
                .bindData(dialog -> {
                    // Each time the dialog opens, a new adapter is bound to the shared ringItems,
                    // and onItemClick notifies that latest adapter.
                    RecyclerView rvCallRing = dialog.getView(R.id.rvCallRing);
                    ringAdapter = new RingAdapter(ringItems, this);
                    rvCallRing.setAdapter(ringAdapter);
                    Switch switchVibrator = dialog.getView(R.id.switchVibrator);
                    // The switch shows the last saved vibrate value; a change to it counts only if
                    // the user presses save.
                    switchVibrator.setChecked(vibrate);
                })
                .onClickToDismiss(R.id.tvCancel)
                .addOnClickListener(R.id.tvSave, (dialog, view) -> {
                    settings.put("edited_fast_call_ring", true);
                    settings.put("change_fast_call_ring", true);
                    Switch switchVibrator = dialog.getView(R.id.switchVibrator);
                    // savedIndex takes the tapped index before dismiss, so the restore in
                    // onDismiss marks the newly saved item. Example: saved 0, tap 3, then Save
                    // leaves item 3 marked. Saved 0, tap 3, then Cancel leaves savedIndex at 0, so
                    // item 0 is marked again.
                    savedIndex = selectedIndex;
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    // With no ringtone loaded there is none to save.
                    FlaggedMessage saved = savedIndex < ringItems.size() ? ringItems.get(savedIndex) : null;
                    vibrate = switchVibrator.isChecked();
                    // The listener receives the switch state together with the saved item's URI
                    // and title.
                    if (null != listener && null != saved) listener.onRingSaved(vibrate, saved.message, saved.title);
                    dialog.dismiss();
                })
                .show();
    }

    //铃声监听
    public interface RingListener {
        /**
         * 刚进来的默认值
         *
         * @param vibrate       true打开 false关闭
         * @param selectedValue 铃声链接
         * @param selectedLabel 铃声名称
         */
        void onRingSelected(boolean vibrate, String selectedValue, String selectedLabel);

        /**
         * 保存的是铃声
         *
         * @param vibrate       true打开 false关闭
         * @param selectedValue 铃声链接
         * @param selectedLabel 铃声名称
         */
        void onRingSaved(boolean vibrate, String selectedValue, String selectedLabel);
    }
}
