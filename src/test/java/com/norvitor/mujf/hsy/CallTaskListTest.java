/*
 * Checks CallTaskActivity's task list against tasks written directly into the store from
 * HomeTest.store(). task stores a task due a given offset from now, stored reads back every stored
 * name, rows reads the shown rows and delete taps a row's swipe-menu delete item. The list is
 * opened either from MainActivity's task count or directly with a pageValue extra; the tests
 * expect page 1 to list type-1 tasks and page 2 type-2 tasks. Order, swipe deletion, the empty
 * text, holder reuse and the removal of expired tasks are each checked.
 */
package com.norvitor.mujf.hsy;

import static org.junit.Assert.assertEquals;
import static com.norvitor.mujf.hsy.HomeTest.idle;
import static com.norvitor.mujf.hsy.HomeTest.store;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvitor.mujf.hsy.adapter.CallTaskAdapter;
import com.norvitor.mujf.hsy.bean.CallTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class CallTaskListTest {
    @Before
    public void fresh() {
        FastCallTest.reset();
    }

    /**
     * One minute and one hour in milliseconds: HOUR = 60 × 60,000 = 3,600,000.
     */
    static final long MIN = 60_000L, HOUR = 60 * MIN;

    /**
     * Returns the stored due time so a test can format it the way the row shows it.
     */
    static long task(int type, String name, long dueIn) {
        Realm realm = store();
        // The task is created and filled between beginTransaction and commitTransaction, so it is
        // committed before any screen reads the store.
        realm.beginTransaction();
        CallTask t = realm.createObject(CallTask.class);
        t.setCallType(type);
        t.setName(name);
        t.setNumber("13800000000");
        t.setLocation("上海上海");
        t.setTime(System.currentTimeMillis() + dueIn);
        realm.commitTransaction();
        return t.getTime();
    }

    static List<String> stored() {
        List<String> names = new ArrayList<>();
        // Names of all stored tasks, of both types, in store order, so a deletion shows up here
        // even when its tab is not the one shown.
        for (CallTask t : store().where(CallTask.class).findAll()) names.add(t.getName());
        return names;
    }

    /** Each shown row as "name|number|time". */
    static List<String> rows(CallTaskActivity a) {
        List<String> rows = new ArrayList<>();
        // Only the rows the RecyclerView has laid out are read, so the count is that of shown
        // rows.
        for (int i = 0; i < a.rvContent.getChildCount(); i++) {
            View row = a.rvContent.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tvUserName)).getText() + "|" + ((TextView) row.findViewById(R.id.tvNumber)).getText()
                    + "|" + ((TextView) row.findViewById(R.id.tvTime)).getText());
        }
        return rows;
    }

    /** Taps the delete item of the row's right swipe menu, built by the real SwipeRecyclerView. */
    static void delete(CallTaskActivity a, int position) {
        ((ViewGroup) a.rvContent.getChildAt(position).findViewById(R.id.swipe_right)).getChildAt(0).performClick();
        // Runs the main looper so the deletion reaches both the store and the list before the
        // caller checks.
        idle();
    }

    static CallTaskActivity open(Intent intent) {
        CallTaskActivity a = Robolectric.buildActivity(CallTaskActivity.class, intent).setup().get();
        idle();
        return a;
    }

    @Test
    public void listFromHomeShowsTasksByTimeAndDeletesBySwipe() {
        // Late is three hours out, so its row is expected to end with its due time formatted as
        // HH:mm.
        String late = new SimpleDateFormat("HH:mm").format(task(1, "Late", 3 * HOUR));
        // Soon is the earliest task, so it is expected in the first row.
        task(1, "Soon", 10 * MIN + 30_000);
        task(2, "Wx", 2 * HOUR);
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        home.findViewById(R.id.clRecord).performClick(); // the phone page's task count
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The count on the phone page opens the list on page 1.
        assertEquals(1, intent.getIntExtra("pageValue", 0));
        CallTaskActivity a = open(intent);
        List<String> rows = rows(a);
        assertEquals(true, rows.get(0).matches("Soon\\|13800000000/上海\\|\\d+分钟后")); // real time passes while the home screen runs
        assertEquals(true, rows.get(1).startsWith("Late|") && rows.get(1).endsWith(late));

        // Deleting the first row removes Soon from the store; the type-2 Wx is untouched.
        delete(a, 0);
        assertEquals("[Late, Wx]", stored().toString());
        // Only Late is left on this page.
        assertEquals(1, rows(a).size());
        a.findViewById(R.id.tvVirtualWeChat).performClick();
        idle();
        assertEquals("Wx", rows(a).get(0).split("\\|")[0]);
        // The empty text is hidden while the page has a row.
        assertEquals(View.GONE, a.tvEmpty.getVisibility());
        delete(a, 0);
        // Deleting the only row on the page shows the empty text.
        assertEquals(View.VISIBLE, a.tvEmpty.getVisibility());
        assertEquals("[Late]", stored().toString());
    }

    /** A row holder that showed a task without a name shows the name of the next task it is bound to. */
    @Test
    public void aReusedRowShowsTheNameAgain() {
        // A task with an empty name, due first, so it is bound at position 0.
        task(1, "", 10 * MIN);
        task(1, "Ann", 20 * MIN);
        CallTaskActivity a = open(new Intent().putExtra("pageValue", 1));
        // A holder created outside the list is bound twice by hand, as RecyclerView does when it
        // reuses a row: first to the nameless task, then to Ann.
        CallTaskAdapter.ViewHolder holder = a.adapter.onCreateViewHolder(a.rvContent, 0);
        a.adapter.onBindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.tvUserName.getVisibility());
        a.adapter.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.tvUserName.getVisibility());
    }

    @Test
    public void expiredTasksAreRemovedAndAnEmptyTabSaysSo() {
        task(1, "Kept", 10 * MIN);
        task(1, "Gone1", -5 * MIN); // two expired ones next to each other once sorted
        task(1, "Gone2", -2 * MIN);
        task(2, "Gone3", -MIN);
        // Page 2 holds only the expired type-2 task, so it opens empty.
        CallTaskActivity a = open(new Intent().putExtra("pageValue", 2));
        assertEquals(0, rows(a).size());
        assertEquals(View.VISIBLE, a.tvEmpty.getVisibility());
        a.findViewById(R.id.tvVirtualPhone).performClick();
        idle();
        assertEquals(View.GONE, a.tvEmpty.getVisibility());
        assertEquals("Kept", rows(a).get(0).split("\\|")[0]);
        // All three expired tasks, of both types, are gone from the store, not only from the shown
        // page.
        assertEquals("[Kept]", stored().toString());
    }
}
