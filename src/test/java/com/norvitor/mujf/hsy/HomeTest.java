/*
 * Exercises the home screen of MainActivity. It covers the per-page task counts and countdown read
 * from Realm, the removal of expired tasks, switching between the two call pages and the settings
 * tab, and exiting on a second back press. It also checks that the swipe gesture opens
 * BlackActivity only after the black-screen guide has been dismissed. Tests seed tasks straight
 * into the same Realm file the screen reads, build MainActivity, and idle the main looper for a
 * second after each step so posted work runs.
 */
package com.norvitor.mujf.hsy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.norvitor.mujf.hsy.bean.CallTask;
import com.norvitor.mujf.hsy.fragment.MainFragment;
import com.norvitor.mujf.hsy.fragment.SettingFragment;
import com.norvitor.mujf.hsy.fragment.VirtualCallFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import com.blankj.utilcode.util.SPUtils;
import io.realm.Realm;
import io.realm.RealmConfiguration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void fresh() {
        FastCallTest.reset();
    }

    /**
     * One minute in milliseconds.
     */
    static final long MIN = 60_000;

    static void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    static Realm store() {
        // UI-thread writes are allowed because tests run on Robolectric's main thread. The name
        // matches the store the app reads, as the count check in
        // expiredTasksRemovedAndFreeCountOfOne shows.
        return Realm.getInstance(new RealmConfiguration.Builder().allowWritesOnUiThread(true).name("call_task.realm").build());
    }

    /**
     * Writes one CallTask in its own transaction; only type, time and name are set.
     */
    static void task(int type, long time) {
        Realm realm = store();
        realm.beginTransaction();
        CallTask t = realm.createObject(CallTask.class);
        t.setCallType(type);
        t.setTime(time);
        t.setName("张三");
        realm.commitTransaction();
    }

    static MainActivity home() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return a;
    }

    static VirtualCallFragment page(MainActivity a, int type) {
        // Every child fragment of mainFragment is cast to VirtualCallFragment, so any other child
        // would throw here. No match for the type is an AssertionError.
        for (Fragment f : a.mainFragment.getChildFragmentManager().getFragments())
            if (((VirtualCallFragment) f).pageType == type) return (VirtualCallFragment) f;
        throw new AssertionError("no page " + type);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void click(View v) {
        v.performClick();
        idle();
    }

    @Test
    public void homeTabsCountsAndDoubleBack() {
        SPUtils.getInstance().put("chanceCount", 3);
        long now = System.currentTimeMillis();
        // Two phone tasks, 30.5 and 90 minutes ahead: both count, and the nearer one drives the
        // countdown.
        task(1, now + 30 * MIN + 30_000);
        task(1, now + 90 * MIN);
        MainActivity a = home();
        View phone = page(a, 1).getView();
        assertEquals("剩余3次免费来电", text(phone, R.id.tvFreeCount));
        assertEquals(View.VISIBLE, phone.findViewById(R.id.tvFreeCount).getVisibility());
        assertEquals("2个电话来电任务", text(phone, R.id.tvRecordCount));
        // The next-call countdown counts to the nearest task (its label runs on Robolectric's clock, which jumps
        // while the app's threads sleep, so the label's text is not compared).
        assertEquals(now + 30 * MIN + 30_000, page(a, 1).lastCallTask.getTime());
        View wechat = page(a, 2).getView();
        // Type 2 has no tasks, so its record block is hidden.
        assertEquals(View.GONE, wechat.findViewById(R.id.clRecord).getVisibility());

        MainFragment main = a.mainFragment;
        click(main.tvVirtualWeChat);
        // ViewPager page 1 goes with call mode 2, and page 0 with mode 1.
        assertEquals(1, main.viewPager.getCurrentItem());
        assertEquals(2, a.getCallMode());
        click(main.tvVirtualPhone);
        assertEquals(0, main.viewPager.getCurrentItem());
        assertEquals(1, a.getCallMode());

        click(a.findViewById(R.id.lnTabSetting));
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.flContent) instanceof SettingFragment);
        assertEquals(View.VISIBLE, a.viewSetting.getVisibility());
        assertEquals(View.INVISIBLE, a.viewMain.getVisibility());
        click(a.findViewById(R.id.lnTabMain));
        // Returning to the main tab shows the same MainFragment instance, not a new one.
        assertSame(main, a.getSupportFragmentManager().findFragmentById(R.id.flContent));
        assertEquals(View.VISIBLE, a.viewMain.getVisibility());

        // The first back press only shows a toast; the second one finishes the activity.
        a.onBackPressed();
        // utilcodex's ToastUtils shows its own view in a system Toast
        assertEquals("再按一次退出应用", text(ShadowToast.getLatestToast().getView(), android.R.id.message));
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void expiredTasksRemovedAndFreeCountOfOne() {
        SPUtils.getInstance().put("chanceCount", 1);
        long now = System.currentTimeMillis();
        // Four tasks: two past phone tasks, one future phone task, and one past type-2 task. After
        // startup only the future one remains, both in the count text and in the store.
        task(1, now - 2 * MIN);
        task(1, now - MIN);
        long next = now + 30 * MIN + 30_000;
        task(1, next);
        task(2, now - MIN);
        MainActivity a = home();
        View phone = page(a, 1).getView();
        assertEquals("1个电话来电任务", text(phone, R.id.tvRecordCount));
        assertEquals(1, store().where(CallTask.class).findAll().size());
        TextView free = phone.findViewById(R.id.tvFreeCount);
        assertEquals("剩余1次免费来电", free.getText().toString());
        // With exactly one chance left, the text takes the tv_fff color.
        assertEquals(ContextCompat.getColor(a, R.color.tv_fff), free.getCurrentTextColor());
        assertEquals(View.GONE, page(a, 2).getView().findViewById(R.id.clRecord).getVisibility());
        // The countdown counts to the task still to come, not to an expired one removed above.
        assertEquals(next, page(a, 1).lastCallTask.getTime());
    }

    /**
     * A right-to-left swipe at y = 10, from x = 300 through 200 to 20, over 20 ms. All three
     * events share down time t, as one gesture needs.
     */
    static void fling(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 20, 10, 0));
        idle();
    }

    @Test
    public void flingOpensBlackScreenWhichLeavesOnDoubleTapOnly() throws Exception {
        SPUtils.getInstance().put("isHideGuide", true);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        View clMain = a.findViewById(R.id.clMain);
        // This first swipe comes before the guide has been seen, so nothing starts.
        fling(clMain);
        // blocked until the black screen has been left once
        assertNull(shadowOf(a).getNextStartedActivity());

        // Built directly rather than from the swipe, to reach the state where the black screen has
        // been left once.
        BlackActivity black = Robolectric.buildActivity(BlackActivity.class).setup().get();
        c.pause().stop(); // home in the back: its timers and animations stop
        // Back is ignored; only a double tap leaves.
        black.onBackPressed();
        assertFalse(black.isFinishing());
        View root = black.findViewById(R.id.flRootView);
        root.performClick();
        ShadowLooper.idleMainLooper(); // ButterKnife's debouncer; the 1 s double-tap window is wall-clock time
        assertFalse(black.isFinishing());
        // The second tap falls within the one-second window of the first, so the activity
        // finishes.
        root.performClick();
        assertTrue(black.isFinishing());
        idle();

        c.restart().resume();
        View guide = a.findViewById(R.id.clBlackGuideView);
        // After returning, home shows the black-screen guide, and clicking it hides it.
        assertEquals(View.VISIBLE, guide.getVisibility());
        click(guide);
        assertEquals(View.GONE, guide.getVisibility());
        fling(clMain);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BlackActivity.class.getName(), next.getComponent().getClassName());
        // Once the guide is gone, the same swipe starts BlackActivity and marks the intent as
        // coming from the gesture.
        assertTrue(next.getBooleanExtra("from_gesture", false));
    }
}
