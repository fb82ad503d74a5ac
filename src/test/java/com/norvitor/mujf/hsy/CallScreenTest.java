/*
 * Runs the call flow in Robolectric against a Realm store named call_task.realm. Tasks are written
 * with add and handed to PhoneActivity or WeChatActivity as a parcelled copy through extra and
 * open; the tests then tap the screens' buttons and check the players, vibration, repeat
 * rescheduling and call records. The minute-tick test creates TimeService and fires
 * ACTION_TIME_TICK through tick, then reads each started activity from the application's shadow
 * with next. The realm field is opened on the first add, so it is null until a test has added a
 * task.
 */
package com.norvitor.mujf.hsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvitor.mujf.hsy.bean.CallTask;
import com.norvitor.mujf.hsy.fragment.HuaWeiFragment;
import com.norvitor.mujf.hsy.fragment.OppoFragment;
import com.norvitor.mujf.hsy.fragment.SamsungFragment;
import com.norvitor.mujf.hsy.service.TimeService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.TimerTask;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/** The scheduled call (TimeService), the phone call screen and the WeChat call screen. */
@RunWith(RobolectricTestRunner.class)
public class CallScreenTest {
    /**
     * The Robolectric application; its shadow queues the activity intents started during a test,
     * and next() takes them off one at a time.
     */
    final Application app = RuntimeEnvironment.getApplication();
    Realm realm;

    @Before
    public void fresh() {
        // Each test begins with the same FastCallTest.reset() used by the other screen test
        // classes.
        FastCallTest.reset();
    }

    /**
     * Creates one task of the given type, name and time, with a fixed number and location, in a
     * single transaction and returns it; the one-element array carries the created object out of
     * the lambda, which cannot assign a local variable.
     */
    CallTask add(int type, String name, long time) {
        // Opened once and kept in the field, so every task a test adds goes through the same
        // instance; a test that never calls add never opens it.
        if (realm == null) realm = Realm.getInstance(new RealmConfiguration.Builder().name("call_task.realm").build());
        CallTask[] t = new CallTask[1];
        realm.executeTransaction(r -> {
            t[0] = r.createObject(CallTask.class);
            t[0].setCallType(type);
            t[0].setName(name);
            t[0].setNumber("13800138000");
            t[0].setLocation("上海上海");
            t[0].setTime(time);
        });
        return t[0];
    }

    /** What the call screen gets on a device: a parcelled copy of the stored task. */
    static Intent extra(CallTask task) {
        // Writes the task into a Parcel and reads a new object back through CREATOR, the form in
        // which the screen receives it as an intent extra.
        Parcel p = Parcel.obtain();
        task.writeToParcel(p, 0);
        // Rewinds the parcel so createFromParcel reads from the start of what writeToParcel wrote,
        // not from the end of it.
        p.setDataPosition(0);
        return new Intent().putExtra("callTask", CallTask.CREATOR.createFromParcel(p));
    }

    static <T extends Activity> T open(Class<T> cls, CallTask task) {
        // setup() takes the activity through create, start and resume and makes it visible, so it
        // is ready for clicks when returned.
        return Robolectric.buildActivity(cls, extra(task)).setup().get();
    }

    Intent next() {
        // Returns the oldest started-activity intent not yet taken, or null once none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    void tick() {
        // The broadcast is sent by hand; idling the main looper afterwards lets the receiver
        // handle it before the caller looks for a started screen.
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        ShadowLooper.idleMainLooper();
    }

    /** The scheduled call and the minute-tick match rule. */
    @Test
    public void minuteTickOpensTheEarliestTaskOfThisMinute() throws Exception {
        // The service is created so its receiver can take the ticks below; the test does not
        // destroy it.
        Robolectric.buildService(TimeService.class).create();
        // leave at least 20 s before the wall-clock minute turns
        while (System.currentTimeMillis() % 60000 > 40000) Thread.sleep(500);
        // minute is the start of the current wall-clock minute: for now = 125,300 ms, 125,300 −
        // 5,300 = 120,000. The wait above keeps now at most 40 s into the minute, so every tick
        // below falls in that same minute.
        long now = System.currentTimeMillis(), minute = now - now % 60000;
        // The type-2 task is due at the start of this minute and the type-1 task an hour later, so
        // only the first matches this tick.
        CallTask weChat = add(2, "小蜡笔", minute);
        CallTask phone = add(1, "李总", now + 3600_000);
        // Clears anything started before, so next() sees only what this tick opens.
        shadowOf(app).clearNextStartedActivities();
        tick();
        Intent i = next();
        assertEquals(WeChatActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("小蜡笔", ((CallTask) i.getParcelableExtra("callTask")).getName());
        // A tick opens one screen only.
        assertNull(next());
        // With the type-2 task two hours out, the earliest task is the type-1 one an hour out, so
        // this minute has nothing to open.
        realm.executeTransaction(r -> weChat.setTime(now + 7200_000));
        tick();
        assertNull(next()); // earliest task is in another minute
        // minute + 59,999 is the last millisecond of this minute, and the test expects it to still
        // count as this minute.
        realm.executeTransaction(r -> phone.setTime(minute + 59_999));
        tick();
        assertEquals(PhoneActivity.class.getName(), next().getComponent().getClassName());
        // A past task still in the store (the call just made in the background) must not hide this minute's task.
        realm.executeTransaction(r -> weChat.setTime(now - 120_000));
        tick();
        assertEquals(PhoneActivity.class.getName(), next().getComponent().getClassName());
    }

    /** Phone call: rings and vibrates; answer shows the timer, stops the ring and plays the virtual record; hang up finishes. */
    @Test
    public void phoneCallRingsAnswersPlaysRecordAndHangsUp() {
        // ShadowMediaPlayer plays only data sources it has media info for, so the ring URI is
        // registered at 30 s and the record file at 5 s.
        Uri ring = Uri.parse("content://media/internal/audio/media/7");
        String record = app.getFilesDir() + "/record/meeting.wav";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, ring), new ShadowMediaPlayer.MediaInfo(30000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(record), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Due time 0 is long past; the screen is opened directly with open, not through a tick.
        CallTask t = add(1, "王医生", 0);
        // These values are set before open, so the parcelled copy handed to the screen carries the
        // ring and the record.
        t.setCallRing(true);
        t.setCallRingUri(ring.toString());
        t.setRecordPath(record);
        PhoneActivity p = open(PhoneActivity.class, t);
        Vibrator vibrator = (Vibrator) app.getSystemService(Application.VIBRATOR_SERVICE);
        // The shadow is taken while ringing so its state can still be read after answering
        // releases the ring player.
        ShadowMediaPlayer ringer = shadowOf(p.ringPlayer);
        assertEquals(ShadowMediaPlayer.State.STARTED, ringer.getState());
        assertTrue(p.ringPlayer.isLooping());
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals("王医生", ((TextView) p.findViewById(R.id.tvHuaName)).getText().toString());
        p.findViewById(R.id.ivHuaAnswer).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, p.findViewById(R.id.tvHuaChronometer).getVisibility());
        // END is the MediaPlayer state after release(), so answering has released the ring player
        // rather than only pausing it.
        assertEquals(ShadowMediaPlayer.State.END, ringer.getState());
        assertFalse(shadowOf(vibrator).isVibrating());
        ShadowMediaPlayer recordPlayer = shadowOf(p.audioPlayer.player);
        assertEquals(ShadowMediaPlayer.State.STARTED, recordPlayer.getState());
        // The record player was given the task's record path as its data source.
        assertEquals(DataSource.toDataSource(record), recordPlayer.getDataSource());
        p.findViewById(R.id.ivHuaHungUp).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(p.isFinishing());
        assertEquals(ShadowMediaPlayer.State.END, recordPlayer.getState());
        // the record's progress timer has stopped: a cancelled Timer takes no more tasks
        assertThrows(IllegalStateException.class, () -> p.audioPlayer.timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }

    /** The phone model picks the call screen's fragment, which shows the caller's city. */
    @Test
    public void phoneModelPicksTheFragment() {
        // Models, expected fragment classes, number views and expected texts line up by index. The
        // third model expects HuaWeiFragment, and only the first two fragments have a number view
        // to check, hence the k < numbers.length guard.
        String[] models = {"OPPO", "三星", "小米"};
        Class<?>[] fragments = {OppoFragment.class, SamsungFragment.class, HuaWeiFragment.class};
        int[] numberViews = {R.id.tvOppoNumber, R.id.tvSamsungNumber};
        String[] numbers = {"+86 13800138000 上海", "上海"};
        for (int k = 0; k < models.length; k++) {
            CallTask t = add(1, "张经理", 0);
            t.setPhoneModel(models[k]);
            PhoneActivity p = open(PhoneActivity.class, t);
            // The model string is the failure message, so a mismatch names the model that picked
            // the wrong fragment.
            assertEquals(models[k], fragments[k], p.getSupportFragmentManager().findFragmentById(R.id.flPhoneContent).getClass());
            if (k < numbers.length) assertEquals(numbers[k], ((TextView) p.findViewById(numberViews[k])).getText().toString());
        }
    }

    /** An unanswered call with repeats left is set again repeatInterval later, one repeat fewer; others stay. */
    @Test
    public void unansweredCallWithRepeatsLeftIsSetAgain() {
        // Three tasks with two repeats 180 s apart: the first is hung up unanswered, the second
        // answered then hung up, and the third has its repeat count set to zero.
        CallTask[] tasks = {add(1, "甲", 1000), add(1, "乙", 1000), add(1, "丙", 1000)};
        for (CallTask t : tasks) {
            t.setRepeat(true);
            t.setRepeatCount(2);
            t.setRepeatInterval(180_000);
        }
        tasks[2].setRepeatCount(0);
        // The rescheduled time is taken at hang-up, so it must lie between before + 180,000 and
        // after + 180,000.
        long before = System.currentTimeMillis();
        for (int k = 0; k < 3; k++) {
            PhoneActivity p = open(PhoneActivity.class, tasks[k]);
            if (k == 1) {
                p.findViewById(R.id.ivHuaAnswer).performClick();
                ShadowLooper.idleMainLooper();
            }
            p.findViewById(R.id.ivHuaHungUp).performClick();
            ShadowLooper.idleMainLooper();
        }
        long after = System.currentTimeMillis();
        // Unanswered with repeats left: the count drops from 2 to 1 and the time moves to hang-up
        // time plus the interval.
        assertEquals(1, tasks[0].getRepeatCount());
        assertTrue(tasks[0].getTime() >= before + 180_000 && tasks[0].getTime() <= after + 180_000);
        // The answered task keeps both its count and its time of 1000.
        assertEquals(2, tasks[1].getRepeatCount());
        assertEquals(1000, tasks[1].getTime());
        // With no repeats left, the third task keeps time 1000.
        assertEquals(0, tasks[2].getRepeatCount());
        assertEquals(1000, tasks[2].getTime());
    }

    /** WeChat call: avatar and name; answer then hang up adds the call time to the stored records and the list shows it. */
    @Test
    public void weChatAnswerAndHangUpRecordsTheCallTime() throws Exception {
        CallTask t = add(2, "豆子", 0);
        // The test expects avatar "3" to show the bundled drawable ic_default_wechat_avatar_4.
        t.setAvatar("3");
        WeChatActivity w = open(WeChatActivity.class, t);
        assertEquals("豆子", ((TextView) w.findViewById(R.id.tvWeChatName)).getText().toString());
        ImageView avatarView = w.findViewById(R.id.ivWeChatAvatar);
        for (int k = 0; k < 50 && avatarView.getDrawable() == null; k++) { // Glide decodes on its own thread
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        Bitmap avatar = ((BitmapDrawable) avatarView.getDrawable()).getBitmap();
        // sameAs compares size, config and pixels, so the decoded resource must match the shown
        // bitmap exactly.
        assertTrue(BitmapFactory.decodeResource(w.getResources(), R.drawable.ic_default_wechat_avatar_4).sameAs(avatar));
        w.findViewById(R.id.tvWeChatAnswer).performClick();
        // The call timer is visible straight after the answer tap, without idling the looper.
        assertEquals(View.VISIBLE, w.findViewById(R.id.chWeChatTime).getVisibility());
        w.findViewById(R.id.tvWeChatHangUp).performClick();
        // The records must be exactly the prefix followed by an mm:ss duration; the first argument
        // is the failure message, so a mismatch shows the stored value.
        assertTrue(t.getCallRecords(), t.getCallRecords().matches("通话时长-\\d\\d:\\d\\d"));
        // Lays out the window so the list binds its rows.
        RecyclerView list = layout(w);
        assertEquals(1, list.getChildCount());
        // substring(5) drops the five-character prefix, leaving the mm:ss text that the row is
        // expected to show.
        assertEquals(t.getCallRecords().substring(5), ((TextView) list.getChildAt(0).findViewById(R.id.tvTime)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.flTime).getVisibility());
    }

    /** Refusing adds "1" after the earlier records; the list shows a refused row for it. */
    @Test
    public void weChatRefuseAddsOne() {
        CallTask t = add(2, "芥末", 0);
        // Records are a comma-separated list: starting from "2", a refusal appends to give "2,1".
        t.setCallRecords("2");
        WeChatActivity w = open(WeChatActivity.class, t);
        w.findViewById(R.id.tvWeChatHangUp).performClick();
        assertEquals("2,1", t.getCallRecords());
        RecyclerView list = layout(w);
        // One row per record entry, so the earlier "2" and the new "1" give two rows.
        assertEquals(2, list.getChildCount());
        // The refused entry's row shows the type icon and hides the time frame.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.ivType).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.flTime).getVisibility());
    }

    /**
     * Measures and lays out the decor view at an exact 1080 × 1920 before finding the record list;
     * without a layout pass the list has no child rows to inspect.
     */
    static RecyclerView layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return a.findViewById(R.id.rvWeChatRecords);
    }
}
