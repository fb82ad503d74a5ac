package com.norvitor.mujf.hsy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The README's start command (mvn test -Dtest=AppStart): starts the launcher activity named in the
 * manifest in Robolectric, agrees to the first-start privacy notice with its own button, goes on to the
 * home screen, and for each screen prints its visible texts and saves a PNG under target/screens/.
 * Not part of the normal test run (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class comes from the manifest's launch intent, so a renamed splash activity
        // needs no change here; asSubclass fails at once if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the work posted during setup so the first-start notice is on screen before the
        // first capture.
        ShadowLooper.idleMainLooper();
        show("1_splash_notice", splash);
        // tvKnow is tapped twice on the same activity: first on the privacy notice, then on the
        // permission notice that follows it.
        splash.findViewById(R.id.tvKnow).performClick();
        // Advancing the looper clock by a second also runs delayed posts; a plain idle would leave
        // them pending.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        show("2_permission_notice", splash);
        splash.findViewById(R.id.tvKnow).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Robolectric answers no permission request: hand the result back as the system would.
        splash.onRequestPermissionsResult(1, new String[0], new int[0]);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Robolectric only records the started intent and does not launch it, so the home activity
        // is built here from that intent.
        Intent next = shadowOf(app).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        show("3_home_new_pack", home);
        // Closes the new-user pack dialogs and walks through the two guide overlays with their own taps.
        for (int id : new int[]{R.id.iv_close, R.id.tvNotShow, R.id.clGuideFastCreate, R.id.clGuideCreate}) {
            // Resetting lastClickTime before each tap keeps it from being ignored for coming too
            // soon after the previous tap.
            BaseActivity.lastClickTime = 0;
            home.findViewById(id).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        show("4_home", home);
        // The settings tab opens inside the home activity, so the same activity is captured again.
        home.findViewById(R.id.lnTabSetting).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        show("5_settings", home);
    }

    static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Nothing has laid out the decor view for a real screen, so it is measured and laid out by
        // hand at 1080x1920 before its texts are read and drawn; every PNG has that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + "):" + texts);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void collect(View view, StringBuilder texts) {
        // A view that is not VISIBLE skips its whole subtree, so texts inside a hidden container
        // are not printed.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out, so the printed line holds only words that can be seen.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
