/*
 * Keeps a minute-tick receiver running so that call tasks stored as CallTask rows in a Realm file
 * fire at their scheduled minute. On creation it opens the Realm, registers for ACTION_TIME_TICK
 * and, if no process named after the package is listed, starts the app's launch activity. On each
 * tick the receiver formats the current time to the minute and takes the earliest stored task in
 * that same minute. For that task it brings the app forward if it is in the background, disables
 * the keyguard, wakes the screen, and opens PhoneActivity or WeChatActivity with the task.
 * onDestroy unregisters the receiver and closes the Realm that onCreate opened.
 */
package com.norvitor.mujf.hsy.service;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import com.norvitor.mujf.hsy.PhoneActivity;
import com.norvitor.mujf.hsy.WeChatActivity;
import com.norvitor.mujf.hsy.bean.CallTask;

import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.TimeUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.Sort;

import io.realm.RealmQuery;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 基于项目的计时服务，用于拉起app
 */
public class TimeService extends Service {
    private final String TAG = "DataChangeReceiver";
    /**
     * ACTION_TIME_TICK is delivered only to receivers registered in code, so ticks arrive only
     * between onCreate and onDestroy of this service.
     */
    public TickReceiver receiver;//每分钟时间变化广播接收器
    /**
     * Opened on the main thread in onCreate; the tick receiver is registered without a handler, so
     * it runs on that same thread, which a Realm instance requires.
     */
    public Realm realm;
    public Context context;//上下文

    public TimeService() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        //初始化数据库操作对象
        realm = Realm.getInstance(getRealmConfiguration());
        //注册接收者
        receiver = new TickReceiver();
        //注册监听每分钟的系统广播
        registerReceiver(receiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Returning here skips only the launch check, because the receiver is already registered.
        if (am == null) return;
        ProcessUtils.getCurrentProcessName();
        String packageName = TimeService.this.getPackageName();
        // Only a process whose name equals the package name counts, which means the app's default
        // process; other processes of the app do not.
        boolean isRunning = isProcessRunning(am, packageName);
        if (!isRunning) {
            Intent launchIntent = getPackageManager().
                    getLaunchIntentForPackage(packageName);
            if (null != launchIntent) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                TimeService.this.startActivity(launchIntent);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != receiver) unregisterReceiver(receiver);//注销广播接收者
        if (null != realm) realm.close();
    }

    /**
     * 每分钟时间变化 广播接收者
     */
    public class TickReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) return;
            if (action.equals(Intent.ACTION_TIME_TICK)) {//监听每分钟的时间改变
                // The format has minute precision, so a task stored at 08:30:45 and a tick at
                // 08:30:00 produce the same text and match.
                String format = "yyyy.MM.dd HH:mm";
                SimpleDateFormat sdf = new SimpleDateFormat(format);
                String localTime = TimeUtils.millis2String(System.currentTimeMillis(), sdf);//当前的系统时间
                Log.i(TAG, "onReceive: 分钟变化 " + localTime);
                RealmQuery<CallTask> taskRealmQuery = getRealm(TimeService.this).where(CallTask.class);
                // The earliest task by "time" whose minute is now rings; a past task still stored
                // (its call already made) must not hide it.
                taskRealmQuery.sort("time", Sort.ASCENDING);
                CallTask callTask = null;
                // The loop runs over the sorted query, so the first match is the earliest task in
                // this minute, and the loop stops there.
                for (CallTask task : taskRealmQuery.findAll()) {
                    if (localTime.equals(TimeUtils.millis2String(task.getTime(), sdf))) {
                        callTask = task;
                        break;
                    }
                }
                // Reached whenever no stored task falls in the current minute, including when the
                // table is empty.
                if (null == callTask) {
                    Log.i(TAG, "onReceive: 数据库为空了");
                    return;
                }
                Log.i("callTask", "" + callTask.toString());
                String callTaskTime = TimeUtils.millis2String(callTask.getTime(), sdf);
                if (localTime.equals(callTaskTime)) {//时间相等
                    Log.i(TAG, "onReceive: 时间相等");
                    if (TimeService.isInBackground(context))  //若在后台
                        bringAppToFront(TimeService.this, context);
                    //解锁并点亮屏幕
                    unlockScreen(TimeService.this, context);
                    // callType equal to 1 opens PhoneActivity. Any other value opens WeChatActivity.
                    if (callTask.getCallType() == 1) {//来电拉起
                        Log.i(TAG, "onReceive: 电话响起");
                        Intent jumpIntent = new Intent(context, PhoneActivity.class);
                        // NEW_TASK is required because the activity is started from a receiver
                        // context rather than from an activity.
                        jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        jumpIntent.putExtra("callTask", callTask);
                        // This background check runs after the bring-to-front and unlock steps, so
                        // it reflects the app's state at launch time.
                        jumpIntent.putExtra("isBackground", isInBackground(TimeService.getContext(TimeService.this)));
                        context.startActivity(jumpIntent);
                    } else {//微信拉起
                        Log.i(TAG, "onReceive: 微信响起");
                        Intent jumpIntent = new Intent(context, WeChatActivity.class);
                        jumpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        jumpIntent.putExtra("callTask", callTask);
                        jumpIntent.putExtra("isBackground", isInBackground(TimeService.getContext(TimeService.this)));
                        context.startActivity(jumpIntent);
                    }
                }
            }
        }
    }

    /**
     * 数据库配置
     */
    public RealmConfiguration realmConfig;

    public static Realm getRealm(TimeService timeService) {
        return timeService.realm;
    }

    public static Context getContext(TimeService timeService) {
        return timeService.context;
    }

    /**
     * Built once on the first call and reused; every Realm opened through it uses the file
     * call_task.realm.
     */
    public final RealmConfiguration getRealmConfiguration() {
        if (realmConfig == null) {
            RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
            builder.name("call_task.realm");
            realmConfig = builder.build();
        }
        return realmConfig;
    }

    //检测app是否运行
    public final boolean isProcessRunning(ActivityManager am, String packageName) {
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        // A null process list counts as not running, which makes onCreate start the app.
        if (processInfos == null) return false;
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
            Log.i("KeepLifeService", "进程名称: " + processInfo.processName);
            if (TextUtils.equals(processInfo.processName, packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 尝试将app移到前台
     *
     * @param mContext 上下文
     */
    public static void bringAppToFront(TimeService timeService, Context mContext) {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return;
        String packageName = mContext.getPackageName();
        // Looks through up to 100 running tasks and moves to the front the first one whose top
        // activity belongs to this package; if none matches, nothing changes.
        List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(100); // 获取运行的任务栈
        for (ActivityManager.RunningTaskInfo info : taskInfoList) {
            if (info.topActivity.getPackageName().equals(packageName)) {
                am.moveTaskToFront(info.id, 0); //将进程移到前台
                break;
            }
        }
    }

    /**
     * Delegates to unlockAndWake on the given service instance.
     */
    public static void unlockScreen(TimeService timeService, Context context) {
        timeService.unlockAndWake(context);
    }

    /**
     * 判断app是否处于后台
     *
     * @param mContext 上下文
     * @return True为处于后台，否则是在前台
     */
    public static boolean isInBackground(Context mContext) {
        return isAppInBackground(mContext);
    }

    /**
     * Returns false when there is no ActivityManager or no process named after the package; it
     * returns true only when that process is found with an importance other than
     * IMPORTANCE_FOREGROUND, so a visible but not foreground process also counts as background.
     */
    public static boolean isAppInBackground(Context mContext) {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) return false;
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String packageName = mContext.getPackageName();
        boolean isBackground = false;
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
            if (processInfo.processName.equals(packageName)) {
                if (processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    isBackground = true;
                }
                break;
            }
        }
        return isBackground;
    }

    public final void unlockAndWake(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        KeyguardManager.KeyguardLock keyguardLock = keyguardManager.newKeyguardLock("unLock");
        //禁用显示键盘锁定
        keyguardLock.disableKeyguard();

        //获取电源管理器对象
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP makes acquire turn the screen on; releasing right after leaves the
        // screen under its normal timeout.
        PowerManager.WakeLock wl = pm.newWakeLock
                (PowerManager.ACQUIRE_CAUSES_WAKEUP |
                        PowerManager.SCREEN_DIM_WAKE_LOCK, "bright");
        //点亮屏幕
        wl.acquire();
        //释放
        wl.release();
    }
}
