/*
 * Drives CreateCallActivity through its dialogs in Robolectric and checks the CallTask it stores.
 * The tap, click, type and row helpers act on the screen, or on the topmost layer found by top,
 * and most then idle the main looper. The tests cover creating from MainActivity and returning a
 * result, the call-time choice, refusal of a duplicate task, nickname and avatar for type-2 tasks,
 * recording and naming a virtual record, the ring dialog and its preview players, and the caller
 * dialog fed by the Contacts provider. ringtone adds device ringtones to the media store and
 * registers them with ShadowMediaPlayer; microphone grants permissions and gives ShadowAudioRecord
 * a source.
 */
package com.norvitor.mujf.hsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.norvitor.mujf.hsy.HomeTest.idle;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.norvitor.mujf.hsy.bean.CallTask;
import com.zyyoona7.wheel.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.misc.AppUtils;
import app.call.picker.VirtualRecordDialog;
import app.misc.CacheDir;

@RunWith(RobolectricTestRunner.class)
public class CreateCallTest {
    @Before
    public void fresh() {
        FastCallTest.reset();
    }

    /**
     * The Robolectric application; its content resolver and shadow serve the media store,
     * permissions and started activities.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /** The topmost layer of the screen: the last dialog shown, else the screen itself. */
    static View top(Activity a) {
        // Dialogs here sit as views in the content frame, so its last child is the topmost layer;
        // with no dialog open it is the screen's own layout.
        ViewGroup content = a.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    static void tap(Activity a, int id) {
        // Finds the id anywhere in the activity, unlike click, which searches only the top layer,
        // so an id used by both the screen and an open dialog reaches the dialog's view.
        a.findViewById(id).performClick();
        idle();
    }

    static void click(Activity a, int id) {
        top(a).findViewById(id).performClick();
        idle();
    }

    static void type(Activity a, int id, String s) {
        ((TextView) top(a).findViewById(id)).setText(s);
    }

    /**
     * Reads a TextView's text as a plain String for comparisons.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void row(Activity a, int listId, int position) {
        // The holder at that position must already be laid out, else
        // findViewHolderForAdapterPosition returns null. The first view in depth-first order that
        // has a click listener is clicked, which may be the row itself.
        View item = ((RecyclerView) top(a).findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
        for (View v : all(item, View.class, new ArrayList<>())) if (v.hasOnClickListeners()) { v.performClick(); break; }
        idle();
    }

    /**
     * Adds v, then each descendant that is an instance of k, in depth-first order, to out and
     * returns the same list.
     */
    static <T extends View> List<T> all(View v, Class<T> k, List<T> out) {
        if (k.isInstance(v)) out.add(k.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), k, out);
        return out;
    }

    /** utilcodex shows its toast text in its own view. */
    static String toast() {
        // The first TextView in the latest toast's view holds the toast's text.
        return all(ShadowToast.getLatestToast().getView(), TextView.class, new ArrayList<>()).get(0).getText().toString();
    }

    static CreateCallActivity open(int type) {
        // pageValue 1 opens a type-1 task and 2 a type-2 task, as callType shows in caller.
        CreateCallActivity c = Robolectric.buildActivity(CreateCallActivity.class, new Intent().putExtra("pageValue", type)).setup().get();
        idle();
        return c;
    }

    static List<CallTask> tasks(CreateCallActivity c) {
        // Reads through the activity's own Realm instance, so the test sees what the screen has
        // committed.
        return c.realm.where(CallTask.class).findAll();
    }

    static void caller(CreateCallActivity c, String phone, String name) {
        // Opens the caller dialog, fills it and saves. Type-2 tasks take a nickname and no phone
        // field, so callers pass a null phone for them.
        tap(c, R.id.flFromCall);
        if (phone != null) type(c, R.id.etPhoneNumber, phone);
        type(c, c.callType == 2 ? R.id.etNickname : R.id.etName, name);
        click(c, R.id.tvSave);
    }

    static long minute(long millis) {
        // Truncates to the start of the minute: 125,300 ms / 60,000 = 2, × 60,000 = 120,000.
        return millis / 60000 * 60000;
    }

    /** A device ringtone that plays for a second. */
    void ringtone(String title) {
        // Inserts an internal audio row flagged as a ringtone, with its title also as the title
        // key.
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.TITLE, title);
        v.put(MediaStore.Audio.AudioColumns.TITLE_KEY, title);
        v.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, 1);
        Uri uri = app.getContentResolver().insert(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, v);
        for (String volume : new String[]{"internal", "external"}) { // Robolectric's media store answers both volumes
            // The same row is registered under both volume URIs with a one-second duration, so the
            // preview player can open it from either.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(uri.toString().replace("internal", volume))), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    /** Ringtones load in the background and are handed to the main thread. */
    static void ringtonesLoaded(CreateCallActivity c, int count) throws InterruptedException {
        // Polls at most 500 times, 10 ms apart, which is about 5 s, running main-looper tasks so
        // the loaded list reaches ringItems; the final idle runs anything posted after the count
        // was reached.
        for (int i = 0; i < 500 && c.callRingModule.ringItems.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void createFromHomeStoresTheTaskAndSpendsAChance() throws Exception {
        ringtone("Alpha");
        ringtone("Beta");
        // One chance is set here; after the created task is returned to the home screen, none are
        // left.
        SPUtils.getInstance().put("chanceCount", 1);
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        tap(home, R.id.ivBgCenter);
        // The home screen starts the create screen for a result, which is handed back below with
        // receiveResult.
        IntentForResult start = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1, start.intent.getIntExtra("pageValue", 0));
        CreateCallActivity c = Robolectric.buildActivity(CreateCallActivity.class, start.intent).setup().get();
        // With two ringtones inserted the test waits for four ring items; the ring summary then
        // shows the first, Alpha.
        ringtonesLoaded(c, 4);
        assertEquals("Alpha", text(top(c), R.id.tvCallRing));

        tap(c, R.id.flCallTime);
        // Row 2 of the preset list sets a call time three minutes ahead, as the summary text and
        // the stored time check below.
        row(c, R.id.rvContent, 2);
        click(c, R.id.tvSave);
        tap(c, R.id.flCallRing);
        // The last ring row is Beta.
        row(c, R.id.rvCallRing, c.callRingModule.ringItems.size() - 1);
        click(c, R.id.tvSave);
        tap(c, R.id.flVirtualModel);
        ((RecyclerView) top(c).findViewById(R.id.banner)).scrollToPosition(2);
        idle();
        click(c, R.id.tvSave);
        tap(c, R.id.flRepeatCall);
        // Repeat-count row 2 gives three repeats and interval row 1 gives 120,000 ms, matching the
        // stored values below.
        row(c, R.id.rvRepeatCount, 2);
        row(c, R.id.rvInterval, 1);
        click(c, R.id.tvSave);
        // The number is typed with spaces; the summary and the stored task hold the digits only.
        caller(c, "139 1234 5678", "Boss");
        View screen = top(c);
        assertEquals("[3分钟后, Beta, vivo, 2分钟后/3次, 13912345678, Boss/北京]", Arrays.asList(text(screen, R.id.tvCallTime), text(screen, R.id.tvCallRing),
                text(screen, R.id.tvVirtualModel), text(screen, R.id.tvRepeatCall), text(screen, R.id.tvNumber), text(screen, R.id.tvFromCall)).toString());

        tap(c, R.id.clCallPreview);
        for (int i = 0; i < 8; i++) idle(); // 2 s tip, then the 3 s countdown
        Intent preview = shadowOf(c).getNextStartedActivity();
        assertEquals(PhoneActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getBooleanExtra("isPreview", false));
        assertEquals("Boss", preview.<CallTask>getParcelableExtra("callTask").getName());
        assertEquals(screen, top(c)); // the countdown layer is gone

        long before = System.currentTimeMillis();
        // Creating finishes the screen with RESULT_OK and stores exactly one task with the chosen
        // values.
        tap(c, R.id.tvCreate);
        assertTrue(c.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        assertEquals(1, tasks(c).size());
        CallTask t = tasks(c).get(0);
        assertEquals("1 Boss 13912345678 北京北京 vivo Beta 3 120000", t.getCallType() + " " + t.getName() + " " + t.getNumber() + " " + t.getLocation()
                + " " + t.getPhoneModel() + " " + t.getCallRingName() + " " + t.getRepeatCount() + " " + t.getRepeatInterval());
        // The due time is the creation minute plus 180,000 ms; bounding it with the minutes of
        // before and of now allows for the minute turning during the test.
        assertTrue(t.getTime() >= minute(before) + 180000 && t.getTime() <= minute(System.currentTimeMillis()) + 180000);

        // Hands the result back to the home screen, which is expected to spend the chance and show
        // the lock-screen tip.
        shadowOf(home).receiveResult(start.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(0, SPUtils.getInstance().getInt("chanceCount"));
        click(home, R.id.tvKnow); // lock-screen tip
        assertEquals(BlackActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void callTimeIsAMinuteAheadWhenNonePickedAndTheNextWheelTimeOtherwise() {
        long before = System.currentTimeMillis();
        CreateCallActivity c = open(1);
        tap(c, R.id.flCallTime); // a preset tapped, then cancelled, is not what a later plain save picks
        row(c, R.id.rvContent, 2);
        click(c, R.id.tvCancel);
        tap(c, R.id.flCallTime);
        // Saving the dialog with nothing chosen gives a call time one minute ahead.
        click(c, R.id.tvSave);
        assertEquals("1分钟后", text(top(c), R.id.tvCallTime));
        tap(c, R.id.tvCreate);
        long time = tasks(c).get(0).getTime();
        // The stored time is the creation minute plus 60,000 ms, bounded as above.
        assertTrue(time >= minute(before) + 60000 && time <= minute(System.currentTimeMillis()) + 60000);

        // a wheel time an hour ago has passed today, so it is due tomorrow (at 00:xx it is tonight)
        Calendar wheel = Calendar.getInstance();
        wheel.add(Calendar.HOUR_OF_DAY, -1);
        int hour = wheel.get(Calendar.HOUR_OF_DAY), min = wheel.get(Calendar.MINUTE);
        c = open(1);
        tap(c, R.id.flCallTime);
        click(c, R.id.flOtherTime);
        ((WheelView<?>) top(c).findViewById(R.id.hourWheel)).setSelectedItemPosition(hour);
        ((WheelView<?>) top(c).findViewById(R.id.minuteWheel)).setSelectedItemPosition(min);
        click(c, R.id.tvSure);
        // The summary shows the wheel time zero-padded, e.g. 09:05.
        assertEquals(String.format("%02d:%02d", hour, min), text(top(c), R.id.tvCallTime));
        Calendar due = Calendar.getInstance();
        due.set(Calendar.HOUR_OF_DAY, hour);
        due.set(Calendar.MINUTE, min);
        due.set(Calendar.SECOND, 0);
        due.set(Calendar.MILLISECOND, 0);
        // If that time today is not after now, it moves one day ahead: at 10:30 the wheel gives
        // 09:30, due tomorrow at 09:30.
        if (due.getTimeInMillis() <= System.currentTimeMillis()) due.add(Calendar.DATE, 1);
        tap(c, R.id.tvCreate);
        // Index 1 is the second task in the shared store; the first was created above.
        assertEquals(due.getTimeInMillis(), tasks(c).get(1).getTime());
    }

    @Test
    public void aTaskLikeAStoredOneIsRefused() {
        CreateCallActivity c = open(1);
        caller(c, "13700001111", "Ann");
        tap(c, R.id.tvCreate);
        c = open(1);
        caller(c, "13700001111", "Ann");
        tap(c, R.id.tvCreate);
        // The same number and name on a second type-1 task is refused with a toast, and the screen
        // stays open.
        assertEquals("该来电任务已存在", toast());
        assertFalse(c.isFinishing());
        caller(c, "13700001111", "Bob"); // same number, other name
        tap(c, R.id.tvCreate);
        assertTrue(c.isFinishing());
        CreateCallActivity w = open(2); // WeChat compares the name within its own type
        caller(w, null, "Ann");
        tap(w, R.id.tvCreate);
        assertTrue(w.isFinishing());
        w = open(2);
        caller(w, null, "Ann");
        tap(w, R.id.tvCreate);
        assertFalse(w.isFinishing());
        // The second type-2 Ann is refused, leaving three tasks: type-1 Ann, type-1 Bob and type-2
        // Ann.
        assertEquals(3, tasks(w).size());
    }

    @Test
    public void weChatTaskTakesANicknameAndAnAvatar() throws Exception {
        // Storage permissions are granted up front so the avatar pick and crop below do not stop
        // at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        CreateCallActivity w = open(2);
        assertEquals("随机昵称", text(top(w), R.id.tvNumber));
        // Type-2 tasks have no ring choice; its row is hidden.
        assertEquals(View.GONE, w.flCallRing.getVisibility());
        tap(w, R.id.tvCreate);
        CallTask t = tasks(w).get(0); // nothing picked: a random nickname and one of the bundled avatars
        assertTrue(Arrays.asList(AppUtils.nicknames).contains(t.getName()));
        // The avatar is stored as one digit from 0 to 4 when none is picked.
        assertTrue(t.getAvatar().matches("[0-4]"));

        w = open(2);
        caller(w, null, "Amy");
        assertEquals("Amy", text(top(w), R.id.tvNumber));
        tap(w, R.id.ivAvatar);
        // The gallery choice starts an ACTION_PICK for a result; answering with a media URI leads
        // the screen to start a crop for a result.
        click(w, R.id.tvGallery);
        IntentForResult pick = shadowOf(w).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(w).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        idle();
        IntentForResult crop = shadowOf(w).getNextStartedActivityForResult();
        // The crop's output URI is looked up in the media store for its _data file path.
        try (Cursor cursor = app.getContentResolver().query(crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), new String[]{"_data"}, null, null, null)) {
            cursor.moveToFirst();
            File out = new File(cursor.getString(0)); // the cropper writes the picture there
            out.getParentFile().mkdirs();
            // Writes 600 bytes there, so the stored avatar path can be recognised by its length.
            Files.write(out.toPath(), new byte[600]);
        }
        shadowOf(w).receiveResult(crop.intent, Activity.RESULT_OK, null);
        idle();
        tap(w, R.id.tvCreate);
        t = tasks(w).get(1);
        assertEquals("Amy", t.getName());
        // The task stores the cropped file's path as its avatar.
        assertEquals(600, new File(t.getAvatar()).length());
    }

    void microphone() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Each read sleeps 5 ms and reports the full size as read, so recorded length grows with
        // elapsed time.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                try { Thread.sleep(5); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
                return size; // a microphone delivers in real time
            }
        });
        CacheDir.cacheDir = null; // resolved once per process; each test has a fresh app
    }

    @Test
    public void recordIsNamedThenPickedAndNoVoiceIsSeededOnce() throws Exception {
        microphone();
        CreateCallActivity c = open(1);
        tap(c, R.id.flVirtualRecord); // only "no voice" exists: the recorder opens at once
        View centre = top(c).findViewById(R.id.ivViewBg);
        // Two taps in a row start and stop at once, and the record is refused as too short.
        centre.performClick();
        centre.performClick();
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
        // Three idles run the main looper between start and stop, so this take is long enough to
        // keep, unlike the back-to-back taps above.
        for (int i = 0; i < 3; i++) idle();
        click(c, R.id.ivViewBg);
        // Saving asks for a name; once named, the record becomes the screen's choice.
        click(c, R.id.tvSave);
        type(c, R.id.etTitle, "Memo");
        click(c, R.id.tvSure);
        assertEquals("Memo", text(top(c), R.id.tvVirtualRecord));
        File wav = new File(c.callTask.getRecordPath());
        // The first four bytes must be RIFF, the start of a WAV file, and a length over the
        // 44-byte canonical header means audio data follows.
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(wav)) {
            assertEquals(4, in.read(head));
        }
        assertEquals("RIFF", new String(head, "US-ASCII"));
        assertTrue(wav.length() > 44);

        CreateCallActivity d = open(1);
        tap(d, R.id.flVirtualRecord);
        List<String> rows = new ArrayList<>();
        for (TextView v : all(top(d).findViewById(R.id.rvRecordContent), TextView.class, new ArrayList<>())) rows.add(v.getText().toString());
        // A new screen lists the built-in no-voice entry first, then the saved Memo.
        assertEquals("[无语音, Memo]", rows.toString());
        // Picking row 1 chooses Memo, whose file path the created task stores.
        row(d, R.id.rvRecordContent, 1);
        click(d, R.id.tvSave);
        assertEquals("Memo", text(top(d), R.id.tvVirtualRecord));
        tap(d, R.id.tvCreate);
        assertEquals(wav.getPath(), tasks(d).get(0).getRecordPath());

        CreateCallActivity e = open(1); // a second record under a name already taken is refused
        tap(e, R.id.flVirtualRecord);
        // Opens the recorder for a new record, since records already exist.
        click(e, R.id.flCustomRecord);
        click(e, R.id.ivViewBg);
        for (int i = 0; i < 3; i++) idle();
        click(e, R.id.ivViewBg);
        click(e, R.id.tvSave);
        type(e, R.id.etTitle, "Memo");
        click(e, R.id.tvSure);
        // A second record named Memo is refused with a toast.
        assertEquals("该录音名称已存在", toast());
    }

    /** The recorder: cancelled mid-recording it is ready again; a record that cannot load is not shown as playing. */
    @Test
    public void recorderAfterCancelAndFailedLoad() {
        microphone();
        CreateCallActivity c = open(1);
        // The recorder object is kept from before the dialog opens, and its state is read after
        // the dialog closes.
        VirtualRecordDialog recorder = c.recordModule;
        tap(c, R.id.flVirtualRecord);
        click(c, R.id.ivViewBg);
        // Cancelling while recording must leave no pending stop: even after the 60 s cap has
        // passed, the state is READY.
        click(c, R.id.tvCancel);
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS); // past the 60 s cap
        assertEquals(VirtualRecordDialog.RecordState.READY, recorder.state);

        tap(c, R.id.flVirtualRecord);
        click(c, R.id.ivViewBg);
        for (int i = 0; i < 3; i++) idle();
        click(c, R.id.ivViewBg);
        // Stopping a long-enough take leaves the recorder in FINISH.
        assertEquals(VirtualRecordDialog.RecordState.FINISH, recorder.state);
        top(c).findViewById(R.id.ivViewBg).performClick(); // Robolectric's player has no media for this file
        // Playback fails to load, so the state stays FINISH and is not shown as playing.
        assertEquals(VirtualRecordDialog.RecordState.FINISH, recorder.state);
    }

    /** The ring dialog with no ringtone on the device closes and saves; a new preview releases the paused one. */
    @Test
    public void ringDialogWithoutRingtonesAndPreviewPlayers() throws Exception {
        // No ringtone is on the device: the ring dialog can still be cancelled, then saved, and
        // the summary shows the default ring text.
        CreateCallActivity c = open(1);
        tap(c, R.id.flCallRing);
        click(c, R.id.tvCancel);
        tap(c, R.id.flCallRing);
        click(c, R.id.tvSave);
        assertEquals("默认铃声", text(top(c), R.id.tvCallRing));

        ringtone("Alpha");
        c = open(1);
        ringtonesLoaded(c, 2);
        tap(c, R.id.flCallRing);
        row(c, R.id.rvCallRing, 0);
        // The player of the first preview, paused by the cancel below.
        MediaPlayer first = c.callRingModule.mediaPlayer;
        click(c, R.id.tvCancel); // pauses the preview
        tap(c, R.id.flCallRing);
        row(c, R.id.rvCallRing, 0);
        // END means the paused player was released when the new preview started.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    /**
     * A contacts provider for one test: every query returns a single row with number, display name
     * and photo columns.
     */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // data1, display_name and photo_uri are the column names the caller dialog reads.
            MatrixCursor cursor = new MatrixCursor(new String[]{"data1", "display_name", "photo_uri"});
            // the whole phone list has Ann; a picked contact is Bob
            cursor.addRow("phones".equals(uri.getLastPathSegment()) ? new Object[]{"137 0000 1111", "Ann", null} : new Object[]{"138 1111 2222", "Bob", null});
            return cursor;
        }

        /**
         * The test only queries; these methods return null or zero.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void callerComesFromTheCityPickerARandomContactOrTheContactPicker() {
        // Registers the provider under the contacts authority so the caller dialog's contact
        // queries reach it.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        CreateCallActivity c = open(1);
        tap(c, R.id.flFromCall);
        // Before any pick, the caller dialog's address reads 北京.
        assertEquals("北京", text(top(c), R.id.tvAddress));
        click(c, R.id.tvAddress);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = all(picker, NumberPicker.class, new ArrayList<>());
        // the user turns the province wheel to 广东 (a turn tells the city wheel), then the city wheel to 深圳
        ReflectionHelpers.callInstanceMethod(wheels.get(0), "setValueInternal", ClassParameter.from(int.class, 18), ClassParameter.from(boolean.class, true));
        wheels.get(1).setValue(2);
        // Taps the text view labelled 确定, the picker's confirm button.
        for (TextView v : all(picker, TextView.class, new ArrayList<>())) if ("确定".contentEquals(v.getText())) v.performClick();
        idle();
        assertEquals("广东深圳", text(top(c), R.id.tvAddress));
        // The random contact comes from the whole phone list, which holds only Ann; the chosen
        // address becomes the task's location.
        click(c, R.id.tvContactRandom);
        click(c, R.id.tvSave);
        View screen = top(c);
        assertEquals("13700001111 Ann/广东深圳 广东深圳", text(screen, R.id.tvNumber) + " " + text(screen, R.id.tvFromCall) + " " + c.callTask.getLocation());

        // The dialog keeps the address picked earlier.
        tap(c, R.id.flFromCall);
        assertEquals("广东深圳", text(top(c), R.id.tvAddress));
        click(c, R.id.tvContactSelect);
        IntentForResult pick = shadowOf(c).getNextStartedActivityForResult();
        // The picked URI's last segment is "9", not "phones", so the provider answers with Bob.
        shadowOf(c).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/data/phones/9")));
        idle();
        // The summary takes the picked contact's number without spaces and its name, keeping the
        // chosen address.
        assertEquals("13811112222 Bob/广东深圳", text(screen, R.id.tvNumber) + " " + text(screen, R.id.tvFromCall));
    }
}
