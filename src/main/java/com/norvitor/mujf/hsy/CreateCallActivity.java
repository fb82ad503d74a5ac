/*
 * Runs the screen where a user sets up a scheduled fake incoming call, either a phone-style call
 * (callType 1) or a chat-app-style call (callType 2). The activity owns one unmanaged CallTask
 * draft. Each picker dialog or module writes into that draft through its listener callback and
 * also updates the matching label. Preview copies the draft into an Intent for a display activity
 * after a countdown, and the number of previews a non-VIP user gets is limited by counters in
 * SPUtils. Create rejects a draft that matches an existing Realm row, and otherwise copies the
 * draft into a new Realm object inside one transaction and finishes.
 */
package com.norvitor.mujf.hsy;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvitor.mujf.hsy.bean.CallTask;
import com.norvitor.mujf.hsy.module.CallRingModule;
import com.norvitor.mujf.hsy.module.PhoneModelModule;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import app.call.CallCountdownTimer;
import app.call.model.CallPlan;
import app.call.model.CallTimeOption;
import app.call.model.ToggleState;
import app.call.picker.CallFormDialog;
import app.call.picker.CallTimeDialog;
import app.call.picker.ImagePicker;
import app.call.picker.RepeatIntervalDialog;
import app.call.picker.VirtualRecordDialog;
import app.misc.AppUtils;
import app.misc.DialogHelper;
import app.misc.NumericStrings;
import app.misc.PermissionCallback;

import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import io.realm.Realm;

import io.realm.RealmQuery;

import java.util.Random;

import dialog.layer.DialogBuilder;

import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.ThreadMode;

public class CreateCallActivity extends BaseActivity implements CallTimeDialog.TimeSelectListener, PhoneModelModule.ModelListener, CallRingModule.RingListener, VirtualRecordDialog.RecordSaveListener, RepeatIntervalDialog.OnRepeatSaveListener, ImagePicker.PickCallback, CallFormDialog.OnSaveListener {
    @BindView(R.id.clRootView)
    public ConstraintLayout clRootView;
    @BindView(R.id.ivCreateGuideTip)
    public ImageView ivCreateGuideTip;
    @BindView(R.id.ivBgCreate)
    public ImageView ivBgCreate;
    @BindView(R.id.tvCreate)
    public TextView tvCreate;
    @BindView(R.id.flCallTime)
    public FrameLayout flCallTime;
    @BindView(R.id.flCallRing)
    public LinearLayout flCallRing;
    @BindView(R.id.flVirtualModel)
    public LinearLayout flVirtualModel;
    @BindView(R.id.clCallPreview)
    public ConstraintLayout clCallPreview;
    @BindView(R.id.tvNumber)
    public TextView tvNumber;
    @BindView(R.id.tvFromCall)
    public TextView tvFromCall;
    @BindView(R.id.tvCreateGuide)
    public TextView tvCreateGuide;
    @BindView(R.id.tvCallTime)
    public TextView tvCallTime;
    @BindView(R.id.tvCallRing)
    public TextView tvCallRing;
    @BindView(R.id.tvVirtualModel)
    public TextView tvVirtualModel;
    @BindView(R.id.tvVirtualRecord)
    public TextView tvVirtualRecord;
    @BindView(R.id.tvRepeatCall)
    public TextView tvRepeatCall;
    @BindView(R.id.tvToast)
    public TextView tvToast;
    @BindView(R.id.tvCallPreview)
    public TextView tvCallPreview;
    @BindView(R.id.tvRecordUnit)
    public TextView tvRecordUnit;
    @BindView(R.id.tvRepeatUnit)
    public TextView tvRepeatUnit;
    @BindView(R.id.ivEditType)
    public ImageView ivEditType;
    @BindView(R.id.ivGuideEdit)
    public ImageView ivGuideEdit;
    @BindView(R.id.ivGuideEditTip)
    public ImageView ivGuideEditTip;
    @BindView(R.id.ivAvatar)
    public CircleImageView ivAvatar;
    @BindView(R.id.ivCamera)
    public ImageView ivCamera;
    @BindView(R.id.ivVip)
    public ImageView ivVip;
    @BindView(R.id.ivIndicator)
    public ImageView ivIndicator;
    /**
     * Chosen once in initData from the "pageValue" extra (default 1). Only the values 1 and 2 are
     * styled; every other branch treats any value other than 1 like 2.
     */
    public int callType;
    public CallTimeDialog timeModule;
    public PhoneModelModule phoneModelModule;
    public CallRingModule callRingModule;
    public VirtualRecordDialog recordModule;
    public RepeatIntervalDialog repeatModule;
    public ImagePicker avatarModule;
    public CallFormDialog fromCallModule;
    /**
     * The unmanaged draft that the dialog callbacks edit. It is never written to Realm itself:
     * fillCallTask copies its fields into a fresh managed object.
     */
    public CallTask callTask;
    /**
     * Opened in initData and closed in onDestroy. Both the duplicate query and the save
     * transaction run on it.
     */
    public Realm realm;
    /**
     * Step of the first-run guide overlay: 0 shows the edit tip, and any later tap on the overlay
     * closes the activity.
     */
    public int guideStep;
    /**
     * Default SharedPreferences store holding the "isFirstPreview" flag, the "previewCount"
     * counter and the province and city changed through the caller dialog.
     */
    public SPUtils cache = SPUtils.getInstance();

    /**
     * Static hook that lets code holding only the activity reference start the preview, for
     * example when a countdown finishes.
     */
    public static void openPreview(CreateCallActivity activity) {
        activity.startPreviewActivity();
    }

    /**
     * The task is built inside one Realm write transaction. realm.createObject is called between
     * realm.beginTransaction() and realm.commitTransaction(), and fillCallTask must not throw there, or the transaction stays open.
     * RESULT_OK lets the caller know a task was created.
     */
    public final void saveTaskAndFinish() {
        realm.beginTransaction();
        fillCallTask(realm.createObject(CallTask.class));
        realm.commitTransaction();
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Unlike fillCallTask, this fills any missing fields directly on the draft, so the random
     * number, name or defaults shown in the preview stay on the draft and are what Create later
     * saves. For callType 1 the number is a random prefix from AppUtils.phonePrefixes followed by
     * 8 random digits. The name, model and location get random or fixed defaults only when empty.
     * For other types, only a null avatar or null name is filled; an empty string is kept.
     */
    public final void startPreviewActivity() {
        Intent intent = new Intent();
        if (callType == 1) {
            intent.setClass(this, PhoneActivity.class);
            if (TextUtils.isEmpty(callTask.getNumber())) {
                Random random = new Random();
                StringBuilder number = new StringBuilder();
                number.append(AppUtils.phonePrefixes[random.nextInt(AppUtils.phonePrefixes.length)]);
                for (int i = 0; i < 8; i++) {
                    number.append(random.nextInt(10));
                }
                callTask.setNumber(number.toString());
            }
            if (TextUtils.isEmpty(callTask.getName()))
                callTask.setName(AppUtils.titles[new Random().nextInt(AppUtils.titles.length)]);
            if (TextUtils.isEmpty(callTask.getPhoneModel()))
                callTask.setPhoneModel("华为");
            if (TextUtils.isEmpty(callTask.getLocation()))
                callTask.setLocation("北京");
        } else {
            intent.setClass(this, WeChatActivity.class);
            if (callTask.getAvatar() == null)
                callTask.setAvatar("");
            if (callTask.getName() == null)
                callTask.setName(AppUtils.nicknames[(int) (AppUtils.nicknames.length - Math.random() * AppUtils.nicknames.length)]);
        }
        // Both flags are read by the target activity, which receives the whole draft under
        // "callTask".
        intent.putExtra("isPreview", true);
        intent.putExtra("isBack", true);
        intent.putExtra("callTask", callTask);
        startActivity(intent);
        // Slides the preview up from the bottom over a fade instead of the default transition.
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.anim_alpha);
    }

    /**
     * Copies the draft into a managed object and must run inside the open write transaction from
     * saveTaskAndFinish. For callType 1, an empty draft number is replaced by a fresh random
     * number on the saved row only, and the draft keeps its empty value. For other types, an empty
     * name gets a random nickname and an empty avatar gets a random avatar index stored as a
     * string.
     */
    public final void fillCallTask(CallTask task) {
        // current time truncated to the whole minute
        long millis = System.currentTimeMillis() / 1000 / 60 * 60 * 1000;
        if (callType == 1) {
            if (TextUtils.isEmpty(callTask.getNumber())) {
                Random random = new Random();
                StringBuilder number = new StringBuilder();
                number.append(AppUtils.phonePrefixes[random.nextInt(AppUtils.phonePrefixes.length)]);
                for (int i = 0; i < 8; i++) {
                    number.append(random.nextInt(10));
                }
                task.setNumber(number.toString());
            } else {
                task.setNumber(callTask.getNumber());
            }
            task.setName(callTask.getName());
        } else {
            String name;
            if (TextUtils.isEmpty(callTask.getName())) {
                name = AppUtils.nicknames[(int) (AppUtils.nicknames.length - Math.random() * AppUtils.nicknames.length)];
            } else {
                name = callTask.getName();
            }
            task.setName(name);
            if (TextUtils.isEmpty(callTask.getAvatar())) {
                task.setAvatar(String.valueOf(NumericStrings.randomAvatarIndex()));
            } else {
                task.setAvatar(callTask.getAvatar());
            }
        }
        // A non-zero draft time that is not fixed is treated as an offset from the current minute.
        // For example, 10:05:37 with an offset of 300000 saves 10:10:00. A non-positive offset
        // falls back to one minute. A fixed time is stored as an absolute timestamp unchanged. No
        // time at all means one minute from now.
        if (callTask.getTime() != 0 && !callTask.fixedTime) {
            task.setTime(millis + (callTask.getTime() > 0 ? callTask.getTime() : 1000 * 60));
        } else if (callTask.getTime() != 0 && callTask.fixedTime) {
            task.setTime(callTask.getTime());
        } else {
            task.setTime(millis + 1000 * 60);
        }
        task.setRepeatTime(callTask.getRepeatTime());
        task.setCallRing(callTask.isCallRing());
        task.setCallRingUri(callTask.getCallRingUri());
        task.setCallRingName(callTask.getCallRingName());
        task.setRepeat(callTask.isRepeat());
        task.setRepeatChecked(callTask.isRepeatChecked());
        task.setRepeatCount(callTask.getRepeatCount());
        task.setRepeatInterval(callTask.getRepeatInterval());
        // The note is always saved empty, whatever the draft holds.
        task.setNote("");
        task.setTimeDesc(callTask.getTimeDesc());
        task.setRecordPath(callTask.getRecordPath());
        task.setRecordName(callTask.getRecordName());
        task.setLocation(callTask.getLocation());
        // Only a null model triggers detection: the device ROM picks one of several fixed model
        // names, with the last branch as the fallback. A model chosen in the dialog is kept as is.
        if (callTask.getPhoneModel() == null) {
            if (RomUtils.isOppo()) {
                task.setPhoneModel("OPPO");

            } else if (RomUtils.isVivo()) {
                task.setPhoneModel("vivo");
            } else if (RomUtils.isXiaomi()) {
                task.setPhoneModel("小米");
            } else if (RomUtils.isSamsung()) {
                task.setPhoneModel("三星");
            } else {
                task.setPhoneModel("华为");
            }
        } else {
            task.setPhoneModel(callTask.getPhoneModel());
        }
        task.setCallType(callType);
        // Stores the JSON of the draft, not of the managed row, so values generated only for the
        // row (the random number or name above) do not appear in it.
        SPUtils.getInstance().put("saveCallTask", new Gson().toJson(callTask));
    }

    /**
     * Applies the per-type look once the views are bound. Type 1 shows the ring and model rows and
     * limits the number to 11 ems on one line, ending in an ellipsis. Type 2 hides those rows and
     * the caller-location text, and shows the avatar and camera icon. It also swaps the icons,
     * colours and backgrounds to the green set. Any other value leaves the layout as inflated.
     */
    public final void applyCallTypeStyle(int callType) {
        switch (callType) {
            case 1:
                tvCreate.setBackgroundResource(R.drawable.shape_bg_blue_gradient_common);
                flCallRing.setVisibility(View.VISIBLE);
                flVirtualModel.setVisibility(View.VISIBLE);
                tvNumber.setMaxEms(11);
                tvNumber.setSingleLine(true);
                tvNumber.setEllipsize(TextUtils.TruncateAt.END);
                break;
            case 2:
                tvCreate.setBackgroundResource(R.drawable.shape_bg_create_green);
                flCallRing.setVisibility(View.GONE);
                flVirtualModel.setVisibility(View.GONE);
                ivAvatar.setVisibility(View.VISIBLE);
                ivCamera.setVisibility(View.VISIBLE);
                tvFromCall.setVisibility(View.GONE);
                tvRecordUnit.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_wechat_mike_1, 0, 0, 0);
                tvRepeatUnit.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ic_wechat_repeat, 0, 0, 0);
                tvCallPreview.setTextColor(ContextCompat.getColor(this, R.color.bg_50b674));
                clCallPreview.setBackgroundResource(R.drawable.shape_bg_green_border_24);
                ivBgCreate.setImageResource(R.mipmap.ic_bg_create_wechat);
                flCallTime.setBackgroundResource(R.drawable.shape_border_green);
                ivEditType.setImageResource(R.mipmap.ic_edit_wechat);
                ivIndicator.setImageResource(R.mipmap.ic_wechat_indicator);
                tvCallTime.setTextColor(ContextCompat.getColor(this, R.color.bg_50b674));
                break;
        }
    }

    /**
     * The dialog cannot be closed by touching outside or by the back key. Its only exit is the
     * CallCountdownTimer, which gets the dialog and the countdown label and runs 3000 ms in 500 ms
     * ticks.
     */
    public final void showCountDownDialog() {
        DialogBuilder dialogBuilder = DialogBuilder.create(this);
        dialogBuilder.contentView(R.layout.dialog_count_down);
        dialogBuilder.cancelableOnTouchOutside(false);
        dialogBuilder.cancelableOnClickKeyBack(false);
        dialogBuilder.backgroundColorInt(ContextCompat.getColor(this, R.color.color_000000_80));
        dialogBuilder.bindData(dialog -> {
            TextView tvTimeDown = dialog.getView(R.id.tvTimeDown);
            CallCountdownTimer countDownTimer = new CallCountdownTimer(CreateCallActivity.this, 3000, 500, tvTimeDown, dialog);
            countDownTimer.start();
        });
        dialogBuilder.show();
    }

    /**
     * Callback from the caller-info dialog. Province and city are joined without a separator and
     * saved raw as the location; normalizeCityName is applied only to the displayed text.
     */
    @Override
    public void onSave(String contactName, String phone, String provinceName, String cityName, int position) {
        String cityByPhone = provinceName + cityName;
        if (callType == 1) {
            // Numbers longer than 11 characters are shown cut to their first 11 characters plus
            // "...", for example a 13-character number shows 11 characters and an ellipsis. The
            // draft still keeps the full number.
            if (phone.length() > 11)
                tvNumber.setText(String.format("%s...", phone.substring(0, 11)));
            else
                tvNumber.setText(phone);
            // Province and city are cached only when a contact name was entered. A bare number
            // shows just the location and leaves the cache unchanged.
            if (TextUtils.isEmpty(contactName))
                tvFromCall.setText(AppUtils.normalizeCityName(cityByPhone));
            else {
                tvFromCall.setText(String.format("%s/%s", contactName, AppUtils.normalizeCityName(cityByPhone)));
                cache.put("changedProvinceName", provinceName);
                cache.put("changedCityName", cityName);
            }
            callTask.setNumber(phone);
            callTask.setName(contactName);
            callTask.setLocation(cityByPhone);
        } else {
            // The nickname label changes only for a non-empty name, yet the draft name is
            // overwritten even with an empty one, which later makes fillCallTask pick a random
            // nickname.
            if (!TextUtils.isEmpty(contactName))
                tvNumber.setText(contactName);
            // Position 0 leaves the current avatar, whether it is a picked image or an earlier
            // preset. A positive position is an index into AppUtils.avatarResIds and is stored as
            // its string.
            if (position > 0) {
                ivAvatar.setImageResource(AppUtils.avatarResIds[position]);
                callTask.setAvatar(String.valueOf(position));
            }

            callTask.setName(contactName);
        }
    }

    /**
     * Called by the virtual-recording dialog: the first argument is the label shown and the second
     * is stored as the record path.
     */
    @Override
    public void onSaved(String string, String data) {
        tvVirtualRecord.setText(string);
        callTask.setRecordName(string);
        callTask.setRecordPath(data);
    }

    @Override
    public void onRingSaved(boolean isCallRing, String callRingUri, String callRingName) {
        tvCallRing.setText(callRingName);
        callTask.setCallRing(isCallRing);
        callTask.setCallRingUri(callRingUri);
        callTask.setCallRingName(callRingName);
    }

    @Override
    public void onModelSaved(String modelName) {
        tvVirtualModel.setText(modelName);
        callTask.setPhoneModel(modelName);
    }

    /**
     * fixedTime decides in fillCallTask whether timeMillis is an absolute time or an offset from
     * now.
     */
    @Override
    public void onTimeSelected(CallTimeOption option) {
        tvCallTime.setText(option.label);
        callTask.setTime(option.timeMillis);
        // onRepeatSaved also writes timeDesc, so whichever of the two dialogs saved last sets the
        // saved description.
        callTask.setTimeDesc(option.label);
        callTask.fixedTime = option.fixedTime;
    }

    @Override
    public void onRingSelected(boolean isCallRing, String callRingUri, String callRingName) {
        runOnUiThread(() -> {
            tvCallRing.setText(callRingName);
            callTask.setCallRing(isCallRing);
            callTask.setCallRingUri(callRingUri);
            callTask.setCallRingName(callRingName);
        });
    }

    @Override
    public void onImagePicked(String data) {
        // The path is shown via Glide and stored as the avatar, replacing any preset index from
        // onSave.
        Glide.with(this).load(data).into(ivAvatar);
        callTask.setAvatar(data);
    }

    @Override
    public void onRepeatSaved(CallPlan callPlan) {
        tvRepeatCall.setText(String.format("%s/%s次", callPlan.label, callPlan.count));
        callTask.setRepeat(true);
        callTask.setRepeatChecked(true);
        callTask.setRepeatCount(callPlan.count);
        callTask.setRepeatInterval(callPlan.interval);
        callTask.setRepeatTime(callPlan.time);
        callTask.setTimeDesc(callPlan.label);
    }

    /**
     * Sets the product info and starts payment with an amount from remote config (falling back to
     * a built-in default). On success the app is marked VIP and the purchase dialog closes. A
     * ToggleState(true) event is posted so every subscriber, including this screen, hides its VIP
     * badge.
     */
    @Override
    public void onProPurchased(String productId) {
        super.onProPurchased(productId);
        PayUtil.setGoodInfo(vipProductId, vipProductName);
        PayUtil.pay(this, BFYConfig.getOtherParamsForKey("money", "38"), () -> {
            trackEvent("010_.1.1.0_paid5");
            AppUtils.setVip(true);
            dismissDialog();
            showVipDialog();
            EventBus.getDefault().post(new ToggleState(true));
        });
    }

    @Override
    public boolean isLightStatusBar() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        avatarModule.onActivityResult(requestCode, resultCode, data);
        fromCallModule.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_call_new;
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent.getBooleanExtra("fromGuide", false))
            clRootView.setVisibility(View.VISIBLE);
        callType = getIntent().getIntExtra("pageValue", 1);
        if (callType == 2) {
            tvNumber.setText(R.string.random_nickname);
        }

        realm = Realm.getInstance(getRealmConfiguration());
        callTask = new CallTask();
        callTask.setCallType(callType);
        // Default location for the draft, used until the caller dialog saves a province and city.
        callTask.setLocation("北京北京");

        timeModule = new CallTimeDialog(this, callType);
        timeModule.setOnTimeSelectedListener(this);

        phoneModelModule = new PhoneModelModule(this);
        phoneModelModule.setListener(this);

        callRingModule = new CallRingModule(this);
        callRingModule.setListener(this);

        recordModule = new VirtualRecordDialog(this, callType);
        recordModule.setListener(this);

        repeatModule = new RepeatIntervalDialog(this, callType);
        repeatModule.setListener(this);

        avatarModule = new ImagePicker(this);
        avatarModule.setCallback(this);

        fromCallModule = new CallFormDialog(this, callType, "create_call_from");
        fromCallModule.setListener(this);

        // A type 1 call starts with a random number, built as in startPreviewActivity. The number
        // is shown, passed to the caller dialog as its starting value and set on the draft, so
        // saving without edits keeps this exact number.
        if (callType == 1) {
            Random random = new Random();
            StringBuilder number = new StringBuilder();
            number.append(AppUtils.phonePrefixes[random.nextInt(AppUtils.phonePrefixes.length)]);
            for (int i = 0; i < 8; i++) {
                number.append(random.nextInt(10));
            }
            tvNumber.setText(number.toString());
            fromCallModule.setContactPhone(number.toString());
            callTask.setNumber(number.toString());
        }

        applyCallTypeStyle(callType);
    }

    @OnClick({R.id.tvCreate, R.id.tvCancel, R.id.flVirtualModel, R.id.flCallRing, R.id.flVirtualRecord, R.id.clRootView,
            R.id.flCallTime, R.id.clCallPreview, R.id.ivAvatar, R.id.flFromCall, R.id.flRepeatCall})
    public void onClick(View view) {
        CallTask historyTask = null;
        switch (view.getId()) {
            // Tapping the overlay first swaps the edit tip for the create tip. A second tap closes
            // the overlay and finishes with RESULT_OK without saving a task.
            case R.id.clRootView:
                if (guideStep == 0) {
                    ivGuideEditTip.setVisibility(View.INVISIBLE);
                    ivGuideEdit.setVisibility(View.INVISIBLE);
                    ivCreateGuideTip.setVisibility(View.VISIBLE);
                    tvCreateGuide.setVisibility(View.VISIBLE);
                    ++guideStep;
                } else {
                    clRootView.setVisibility(View.GONE);
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;

            case R.id.tvCancel:
                finish();
                break;

            case R.id.flVirtualModel:
                phoneModelModule.showModelDialog();
                break;

            case R.id.flCallRing:
                callRingModule.showRingDialog();
                break;

            case R.id.flVirtualRecord:
                // Recording needs the microphone and both storage permissions. If any is missing,
                // an explanation dialog appears first. Agreeing requests all three with code 129,
                // and onRequestPermissionsResult opens the recorder once all are granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    DialogHelper.showPermissionDialog(this, 1, new PermissionCallback() {
                        @Override
                        public void onRefuse() {

                        }

                        @Override
                        public void onAgree() {
                            ActivityCompat.requestPermissions(CreateCallActivity.this, new String[]{
                                    Manifest.permission.RECORD_AUDIO,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                            }, 129);
                        }
                    });
                } else
                    recordModule.show();
                break;

            case R.id.flCallTime:
                timeModule.show();
                break;

            case R.id.flFromCall:
                fromCallModule.showDialog();
                break;

            case R.id.clCallPreview:
                // For a non-VIP user, the very first preview shows a toast for 2 s and opens the
                // countdown after the same delay. Later previews are blocked once previewCount
                // reaches 0.
                if (cache.getBoolean("isFirstPreview", true) && !AppUtils.isVip()) {
                    tvToast.setVisibility(View.VISIBLE);
                    tvToast.postDelayed(() -> tvToast.setVisibility(View.GONE), 2000L);
                    new Handler().postDelayed(this::showCountDownDialog, 2000L);
                    cache.put("isFirstPreview", false);
                } else if (cache.getInt("previewCount", 2) <= 0 && !AppUtils.isVip()) {
                    trackEvent("008_.1.1.0_paid3");
                    showVipTipDialog("009_.1.1.0_paid4");
                } else
                    showCountDownDialog();

                // The counter drops on every tap, including VIP taps and blocked ones, so it can
                // go negative. With the default 2 and a non-VIP user, the first tap leaves 1, the
                // second shows the countdown and leaves 0, and the third shows the VIP tip.
                cache.put("previewCount", cache.getInt("previewCount", 2) - 1);
                break;

            case R.id.flRepeatCall:
                repeatModule.showDialog();
                break;

            case R.id.ivAvatar:
                // Only write-storage permission is checked. Agreeing requests it with code 2, and
                // the media dialog opens from onRequestPermissionsResult if it is granted.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    DialogHelper.showPermissionDialog(this, 3, new PermissionCallback() {
                        @Override
                        public void onRefuse() {

                        }

                        @Override
                        public void onAgree() {
                            ActivityCompat.requestPermissions(CreateCallActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                        }
                    });
                } else {
                    avatarModule.showMediaDialog();
                }
                break;

            case R.id.tvCreate:
                trackEvent(callType == 1 ? "019_.1.1.0_function3" : "022_.1.1.0_function6");
                // A duplicate for type 1 has the same type, name and number. For type 2, only the
                // name must match. Any match blocks the save with a toast and keeps the screen
                // open.
                if (callType == 1) {
                    RealmQuery<CallTask> history = realm.where(CallTask.class);
                    history.equalTo("callType", 1);
                    history.equalTo("name", callTask.getName());
                    history.equalTo("number", callTask.getNumber());
                    historyTask = history.findFirst();
                } else {
                    RealmQuery<CallTask> history = realm.where(CallTask.class);
                    history.equalTo("callType", 2);
                    history.equalTo("name", callTask.getName());
                    historyTask = history.findFirst();
                }
                if (null != historyTask) {
                    ToastUtils.showShort(R.string.toast_exist_task);
                } else {
                    saveTaskAndFinish();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (callRingModule != null)
            callRingModule.stopRingtone();
        if (recordModule != null) {
            recordModule.player.release();
            recordModule.realm.close();
        }
        if (realm != null) realm.close();
    }

    @Override
    public void onRestorePurchase(String productId) {
        super.onRestorePurchase(productId);
        PayUtil.restorePay(this, () -> {
            AppUtils.setVip(true);
            dismissDialog();
            showVipDialog();
            EventBus.getDefault().post(new ToggleState(true));
        });
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ToggleState event) {
        if (event.enabled) {
            ivVip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Returns early only when both arrays are empty, as for a cancelled request. The modules
        // then see every request code before this method's own cases.
        if (permissions.length <= 0 && grantResults.length <= 0)
            return;
        avatarModule.onRequestPermissionsResult(requestCode, permissions, grantResults);
        fromCallModule.handlePermissionResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 2:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    avatarModule.showMediaDialog();
                }
                break;

            case 129:
                // A result of 0 is PERMISSION_GRANTED. Any other value for any of the three
                // permissions shows a hint and keeps the recorder closed.
                for (int i : grantResults) {
                    if (i != 0) {
                        ToastUtils.showShort(R.string.toast_permission_tip);
                        return;
                    }
                }
                recordModule.show();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, since previews used in this screen lower previewCount. The
        // badge shows only for non-VIP users who have no previews left.
        if (!AppUtils.isVip() && cache.getInt("previewCount", 2) <= 0) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);
        }
    }
}
