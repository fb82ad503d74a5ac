package com.norvitor.mujf.hsy;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.norvitor.mujf.hsy.bean.CallTask;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.call.model.CallLogEntity;
import app.call.picker.VirtualRecordDialog;
import g.b.n_2;
import g.b.q;

@RunWith(RobolectricTestRunner.class)
public class GapsTmpSmokeTest {
    @Test
    public void parcel() {
        CallTask t = new CallTask();
        t.setNumber("123"); t.setLocation("上海上海"); t.setTime(42L); t.setCallType(2); t.setAvatar("3");
        t.setPhoneModel("OPPO"); t.setCallRing(true); t.setCallRingUri("u"); t.setCallRingName("n");
        t.setRecordPath("p"); t.setRecordName("r"); t.setRepeat(true); t.setRepeatChecked(true); t.setRepeatCount(3);
        t.setRepeatInterval(60000); t.setRepeatTime(120000); t.setTimeDesc("d"); t.fixedTime = true; t.setCallRecords("1,2");
        t.spam = true; t.setNote("x");
        Parcel p = Parcel.obtain(); t.writeToParcel(p, 0); p.setDataPosition(0);
        CallTask c = CallTask.CREATOR.createFromParcel(p);
        assertEquals("123", c.getNumber()); assertEquals("上海上海", c.getLocation()); assertEquals(42L, c.getTime());
        assertEquals(2, c.getCallType()); assertEquals("3", c.getAvatar()); assertEquals("OPPO", c.getPhoneModel());
        assertTrue(c.isCallRing()); assertEquals("u", c.getCallRingUri()); assertEquals("n", c.getCallRingName());
        assertEquals("p", c.getRecordPath()); assertEquals("r", c.getRecordName()); assertTrue(c.isRepeat()); assertTrue(c.isRepeatChecked());
        assertEquals(3, c.getRepeatCount()); assertEquals(60000, c.getRepeatInterval()); assertEquals(120000, c.getRepeatTime());
        assertEquals("d", c.getTimeDesc()); assertTrue(c.fixedTime); assertEquals("1,2", c.getCallRecords()); assertTrue(c.spam); assertEquals("x", c.getNote());
    }

    @Test
    public void taskList() {
        q.a b = new q.a(); b.d("call_task.realm");
        n_2 realm = n_2.n0(b.b());
        long now = System.currentTimeMillis();
        long[] times = {now - 120000, now - 60000, now + 600000};
        for (long tm : times) {
            realm.s(); CallTask t = realm.j0(CallTask.class); t.setCallType(1); t.setTime(tm); t.setNumber("1" + tm); t.setLocation("北京北京"); realm.z();
        }
        CallTaskActivity a = Robolectric.buildActivity(CallTaskActivity.class, new Intent().putExtra("pageValue", 1)).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, a.adapter.getItemCount());
        SwipeMenu right = new SwipeMenu(null);
        a.swipeMenuCreator.onCreateMenu(new SwipeMenu(null), right, 0);
        assertEquals(1, right.getMenuItems().size());
        a.onItemMenuClickListener.onItemClick(new SwipeMenuBridge(null, -1, 0), 0);
        assertEquals(0, a.adapter.getItemCount());
        assertEquals(View.VISIBLE, a.tvEmpty.getVisibility());
    }

    @Test
    public void editFast() {
        SPUtils sp = SPUtils.getInstance();
        sp.put("edited_from_call", true); sp.put("haveEdited", true); sp.put("isNameEmpty", false);
        sp.put("fastCallName", "Tom"); sp.put("fastCallAddress", "上海"); sp.put("fastCallNumber", "13800000000");
        EditFastCallActivity a = Robolectric.buildActivity(EditFastCallActivity.class).setup().get();
        assertEquals("Tom/上海", a.tvFromCall.getText().toString());
    }

    @Test
    public void recordSeed() {
        new VirtualRecordDialog(RuntimeEnvironment.getApplication(), 1);
        new VirtualRecordDialog(RuntimeEnvironment.getApplication(), 1);
        q.a b = new q.a(); b.d("virtual_record.realm");
        assertEquals(1, n_2.n0(b.b()).r0(CallLogEntity.class).h().size());
    }

    @Test
    public void createAndFast() {
        CreateCallActivity c = Robolectric.buildActivity(CreateCallActivity.class, new Intent().putExtra("pageValue", 1)).setup().get();
        c.onTimeSelected(new app.call.model.CallTimeOption("x", 60000));
        c.onSaved("rec", "/p");
        c.onSave("Ann", "13900000000", "上海", "上海", -1);
        c.findViewById(R.id.tvCreate).performClick();
        ShadowLooper.idleMainLooper();
        q.a b = new q.a(); b.d("call_task.realm");
        CallTask t = n_2.n0(b.b()).r0(CallTask.class).d("name", "Ann").i();
        assertNotNull(t);
        assertEquals(1, t.getCallType()); assertEquals("rec", t.getRecordName()); assertEquals("上海上海", t.getLocation());
        assertTrue(t.getTime() > System.currentTimeMillis());
        SPUtils.getInstance().put("chanceCount", 2);
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        m.onLongClick();
        Intent next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && !next.hasExtra("callTask")) next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        CallTask f = next.getParcelableExtra("callTask");
        assertEquals(PhoneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("北京北京", f.getLocation());
        assertEquals(1, SPUtils.getInstance().getInt("chanceCount"));
    }
}
