/*
 * Runs the app's start-up from the launcher intent. It covers the first-start notice with its
 * agree and refuse paths, the permission request that follows agreement, the skip straight to home
 * once the notice has been agreed, and the looping sound played while BlackActivity is in the
 * background. The launch helper waits out the wall-clock double-click window and resolves the
 * launcher activity through the package manager, so each test starts the screen the manifest
 * declares. The PhoneState preference records agreement and decides whether the notice is shown.
 */
package com.norvitor.mujf.hsy;

import static org.junit.Assert.*;
import static com.norvitor.mujf.hsy.HomeTest.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.norvitor.mujf.hsy.app.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;


@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void fresh() {
        FastCallTest.reset();
    }

    final Application app = RuntimeEnvironment.getApplication();

    SplashActivity launch() throws Exception {
        Thread.sleep(600); // BaseActivity.isDoubleClick: a static 500 ms window of wall-clock time
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // asSubclass fails at once if the launcher activity is not a SplashActivity.
        SplashActivity splash = (SplashActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(SplashActivity.class), launch).setup().get();
        idle();
        return splash;
    }

    @Test
    public void firstStartAgreeLeadsHome() throws Exception {
        // MyApplication keeps its instance statically, and it must be the application Robolectric
        // created.
        assertSame(app, MyApplication.getInstance());
        SplashActivity splash = launch();
        String notice = ((TextView) splash.findViewById(R.id.tvContent)).getText().toString();
        assertTrue(notice, notice.contains("《用户协议》") && notice.contains("《隐私政策》"));
        splash.findViewById(R.id.tvKnow).performClick();
        idle();
        // Agreeing stores PhoneState before the storage-permission explanation is shown.
        assertTrue(PreferenceUtil.getBoolean("PhoneState", false));
        String perm = ((TextView) splash.findViewById(R.id.tvContent)).getText().toString();
        assertTrue(perm, perm.startsWith("存储权限"));
        splash.findViewById(R.id.tvKnow).performClick();
        idle();
        assertEquals(1, shadowOf(splash).getLastRequestedPermission().requestCode);
        // Even with no grant results, the splash still goes on to MainActivity.
        splash.onRequestPermissionsResult(1, new String[0], new int[0]);
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refuseLeavesAndSecondStartSkipsNotice() throws Exception {
        SplashActivity splash = launch();
        splash.findViewById(R.id.tRefuse).performClick();
        idle();
        // refuse dialog over the notice: its "know" only closes itself, the notice stays
        String refuse = ((TextView) lastView(splash, R.id.tvContent)).getText().toString();
        assertTrue(refuse, refuse.contains("无法为您提供服务"));
        lastView(splash, R.id.tvKnow).performClick();
        idle();
        assertTrue(((TextView) lastView(splash, R.id.tvContent)).getText().toString().contains("《隐私政策》"));
        assertFalse(splash.isFinishing());
        splash.findViewById(R.id.tRefuse).performClick();
        idle();
        // Waits past the double-click window so that the refuse dialog's own refuse button is not
        // swallowed.
        Thread.sleep(600);
        lastView(splash, R.id.tRefuse).performClick();
        idle();
        assertTrue(splash.isFinishing());
        assertFalse(PreferenceUtil.getBoolean("PhoneState", false));
        // Leaving through refuse stores no agreement and starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        PreferenceUtil.put("PhoneState", true);
        SplashActivity second = launch();
        // With PhoneState already true, no notice is inflated and the splash forwards to
        // MainActivity at once.
        assertNull(second.findViewById(R.id.tvKnow));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    /** The view of the newest overlay (last child of the content view) with this id. */
    static View lastView(Activity a, int id) {
        ViewGroup content = a.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1).findViewById(id);
    }

    @Test
    public void backgroundPlaysLoopingSound() {
        // ShadowMediaPlayer needs media info registered for a data source before that source can
        // be prepared; here the duration is 1000 ms and the preparation delay is 0.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.no_notice),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<BlackActivity> black = Robolectric.buildActivity(BlackActivity.class).setup();
        assertNull(MyApplication.getInstance().mediaPlayer);
        // Sending the activity to the background creates and starts the shared player.
        black.pause().stop();
        MediaPlayer player = MyApplication.getInstance().mediaPlayer;
        assertNotNull(player);
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        // Coming back releases the player (END state) and clears the field.
        black.start();
        assertNull(MyApplication.getInstance().mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
