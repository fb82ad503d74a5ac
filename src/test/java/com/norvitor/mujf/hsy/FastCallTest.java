/*
 * Checks the fast call started by a long press on flFastCreate in MainActivity. With a chance
 * stored in SPUtils under "chanceCount", the press starts PhoneActivity, or WeChatActivity once
 * the tvVirtualWeChat tab is chosen, carrying a CallTask extra, and the count drops by one. With
 * no chance and no VIP, a recharge dialog appears instead and Realm stays empty. The static
 * helpers here are shared: HomeTest calls reset() before each of its tests.
 */
package com.norvitor.mujf.hsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.blankj.utilcode.util.SPUtils;
import com.norvitor.mujf.hsy.bean.CallTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.misc.AppUtils;
import io.realm.Realm;

/** Fast call by long press on the home button, and its gate. Also holds helpers for PurchaseTest. */
@RunWith(RobolectricTestRunner.class)
public class FastCallTest {
    /**
     * State that outlives a test in the shared sandbox: utilcodex's cached SPUtils keeps the prefs of earlier tests,
     * and a ButterKnife click not followed by an idle leaves its debouncer shut for the next test.
     */
    @Before
    public void fresh() {
        reset();
    }

    /**
     * Clears the prefs with a synchronous commit so the next read sees them empty, then sets
     * ButterKnife's static "enabled" flag back to true by reflection so the first click of a test
     * is not dropped.
     */
    static void reset() {
        SPUtils.getInstance().clear(true);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    static ActivityController<MainActivity> home() {
        // setup() drives the activity through create, start and resume; the one-second idle then
        // runs the work it posted during startup.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Drops intents started while home was built, so next() and started() see only what the
        // test itself triggers.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return c;
    }

    static Intent next() {
        // Returns and removes the oldest intent started on the application since the last clear,
        // or null if there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String started() {
        Intent i = next();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Records every overlay (dialog) put over the activity, so a dialog that already closed itself can be checked. */
    static List<View> watch(Activity a) {
        // The list is filled later, as children are added to the content view, so watch must be
        // called before the dialog appears. Removals are ignored, so a dialog that has closed
        // itself stays in the list.
        List<View> added = new ArrayList<>();
        ((ViewGroup) a.findViewById(android.R.id.content)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                added.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        return added;
    }

    static int shown(List<View> added, int id) {
        int n = 0;
        // Counts overlays, not views: two recorded dialogs that each contain the id give 2.
        for (View v : added) if (v.findViewById(id) != null) n++;
        return n;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void longPressOpensPhoneCallAtOnceAndSpendsAChance() {
        // One chance, so the single long press below must bring the count to 0.
        SPUtils.getInstance().put("chanceCount", 1);
        MainActivity a = home().get();
        a.findViewById(R.id.flFastCreate).performLongClick();
        Intent i = next();
        assertEquals(PhoneActivity.class.getName(), i.getComponent().getClassName());
        CallTask t = i.getParcelableExtra("callTask");
        // Call type 1 goes with PhoneActivity; the second-tab call below carries 2.
        assertEquals(1, t.getCallType());
        assertTrue(Arrays.asList(AppUtils.titles).contains(t.getName()));
        // Eleven digits in all: one of four three-digit prefixes, then eight more. The number is
        // the failure message.
        assertTrue(t.getNumber(), t.getNumber().matches("(188|155|138|187)\\d{8}"));
        assertEquals(0, SPUtils.getInstance().getInt("chanceCount"));
        // Built from the very intent that was sent, so this checks that PhoneActivity shows the
        // task it receives.
        PhoneActivity p = Robolectric.buildActivity(PhoneActivity.class, i).setup().get();
        assertEquals(t.getName(), text(p, R.id.tvHuaName));
        assertEquals(t.getNumber() + " | 北京", text(p, R.id.tvHuaNumber));
    }

    /** The fast-call gate: non-VIP with no chance left gets the recharge dialog; VIP calls without spending. */
    @Test
    public void gateVipChancesNone() {
        // reset() left no "chanceCount", so this user has zero chances.
        MainActivity a = home().get();
        a.findViewById(R.id.flFastCreate).performLongClick();
        assertNull(next());
        assertNotNull(a.findViewById(R.id.tvOneMoney));
        // The gate also writes no CallTask when it refuses.
        assertTrue(Realm.getInstance(a.getRealmConfiguration()).where(CallTask.class).findAll().isEmpty());
        AppUtils.setVip(true);
        a.findViewById(R.id.flFastCreate).performLongClick();
        assertEquals(PhoneActivity.class.getName(), started());
        // The VIP call leaves the count at 0 instead of spending one.
        assertEquals(0, SPUtils.getInstance().getInt("chanceCount", 0));
    }

    /** The edited fast caller on the phone tab; back home, the WeChat tab calls a random nickname and avatar. */
    @Test
    public void editedCallerThenWeChatTab() {
        SPUtils sp = SPUtils.getInstance();
        // Two chances, one for each long press below, so both calls succeed and the count ends at
        // 0.
        sp.put("chanceCount", 2);
        // With "haveEdited" set, the call uses the stored name, number and address rather than
        // random ones.
        sp.put("haveEdited", true);
        sp.put("fastCallName", "张三");
        sp.put("fastCallNumber", "13912345678");
        sp.put("fastCallAddress", "上海上海");
        ActivityController<MainActivity> c = home();
        MainActivity a = c.get();
        a.findViewById(R.id.flFastCreate).performLongClick();
        CallTask t = next().getParcelableExtra("callTask");
        assertEquals(Arrays.asList("张三", "13912345678", "上海上海"), Arrays.asList(t.getName(), t.getNumber(), t.getLocation()));
        // Brings home back to resumed after PhoneActivity was started on top of it.
        c.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.tvVirtualWeChat).performClick();
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.flFastCreate).performLongClick();
        Intent i = next();
        assertEquals(WeChatActivity.class.getName(), i.getComponent().getClassName());
        t = i.getParcelableExtra("callTask");
        assertEquals(2, t.getCallType());
        assertTrue(Arrays.asList(AppUtils.nicknames).contains(t.getName()));
        // The avatar is a single digit from 0 to 4.
        assertTrue(t.getAvatar().matches("[0-4]"));
        assertEquals(0, sp.getInt("chanceCount"));
    }
}
