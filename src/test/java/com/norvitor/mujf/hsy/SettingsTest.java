/*
 * Drives the settings tab, the fast-caller editor and the about screen by clicking their real
 * views. It then reads the intents Robolectric records as started and the values written to
 * SPUtils and PreferenceUtil. Before each read, the click helper clears the double-click guard and
 * idles the main looper for a second. settings() empties the started-activity queue, so each test
 * sees only the intents from its own clicks. The editor test ends on the home screen, where a long
 * press on the fast-create button must carry the edited caller in the CallTask extra.
 */
package com.norvitor.mujf.hsy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.norvitor.mujf.hsy.CreateCallTest.all;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyilib.util.Enum.UrlType;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.SPUtils;
import com.norvitor.mujf.hsy.bean.CallTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Settings, edit fast call and about, driven through their own buttons. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Before
    public void fresh() {
        FastCallTest.reset();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent click(Activity activity, int id) {
        BaseActivity.lastClickTime = 0; // isDoubleClick reads the real clock
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Returns null when the click started no activity; each call takes one intent off the
        // queue.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private MainActivity settings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.lnTabSetting);
        // Any activity started while the tab opened is dropped here, so the next click() returns
        // the intent of the row that was tapped.
        shadowOf(app).clearNextStartedActivities();
        return main;
    }

    @Test
    public void settingsRowsStartTheirScreens() {
        MainActivity main = settings();
        // The more-apps row is hidden, yet a direct click on it still starts the page checked
        // below.
        assertEquals(View.GONE, main.findViewById(R.id.lnMoreApp).getVisibility());
        Intent share = click(main, R.id.flShare);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Share goes through a chooser that wraps an ACTION_SEND intent.
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Rating opens the store page built from this app's package name.
        assertEquals("market://details?id=" + app.getPackageName(), click(main, R.id.flScore).getDataString());
        assertEquals(UrlType.UrlTypeFeedBack.label, click(main, R.id.flFeedback).getStringExtra("title"));
        assertEquals(UrlType.UrlTypeMoreApp.label, click(main, R.id.flMoreApp).getStringExtra("title"));
        assertEquals(AboutActivity.class.getName(), screen(click(main, R.id.flAbout)));
        assertEquals(EditFastCallActivity.class.getName(), screen(click(main, R.id.flEditFastCall)));
        // Open pro starts no activity; it shows the pro dialog over the screen.
        click(main, R.id.clOpenPro);
        assertTrue(main.findViewById(R.id.tvOpenProNow).isShown());
    }

    @Test
    public void editedFastCallerIsStoredShownAgainAndCalled() {
        EditFastCallActivity edit = Robolectric.buildActivity(EditFastCallActivity.class).setup().get();
        // Before any edit, the number is a generated 11-digit one starting with 1.
        assertTrue(edit.tvNumber.getText().toString().matches("1\\d{10}"));
        click(edit, R.id.flFromCall);
        ((EditText) edit.findViewById(R.id.etPhoneNumber)).setText("139 1234 5678");
        ((EditText) edit.findViewById(R.id.etName)).setText("张三");
        edit.findViewById(R.id.tvAddress).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker dialog holds the province wheel first and the city wheel second.
        List<NumberPicker> wheels = all(picker.getWindow().getDecorView(), NumberPicker.class, new ArrayList<>());
        NumberPicker province = wheels.get(0), city = wheels.get(1);
        int guangdong = Arrays.asList(province.getDisplayedValues()).indexOf("广东");
        province.setValue(guangdong);
        // NumberPicker.setValue does not notify listeners, so the change listener is called by
        // hand; this refills the city wheel for the new province before the city is looked up.
        shadowOf(province).getOnValueChangeListener().onValueChange(province, 0, guangdong);
        city.setValue(Arrays.asList(city.getDisplayedValues()).indexOf("深圳"));
        for (TextView button : all(picker.getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
            // The confirm button is found by its label among all text views in the dialog.
            if ("确定".contentEquals(button.getText())) button.performClick();
        }
        assertEquals("广东深圳", ((TextView) edit.findViewById(R.id.tvAddress)).getText().toString());
        // Saving strips the spaces typed into the number and shows the caller as name/address.
        click(edit, R.id.tvSave);
        assertEquals("13912345678", edit.tvNumber.getText().toString());
        assertEquals("张三/广东深圳", edit.tvFromCall.getText().toString());
        // Ensure writes the caller to SPUtils under the four keys checked below and closes the
        // editor.
        click(edit, R.id.tvEnsure);
        assertTrue(edit.isFinishing());
        SPUtils sp = SPUtils.getInstance();
        assertEquals("13912345678", sp.getString("fastCallNumber"));
        assertEquals("张三", sp.getString("fastCallName"));
        assertEquals("广东深圳", sp.getString("fastCallAddress"));
        assertTrue(sp.getBoolean("haveEdited"));

        // A new editor reads the stored values back, so they outlive the activity that saved them.
        EditFastCallActivity again = Robolectric.buildActivity(EditFastCallActivity.class).setup().get();
        assertEquals("13912345678", again.tvNumber.getText().toString());
        assertEquals("张三/广东深圳", again.tvFromCall.getText().toString());

        // With one chance available, the long press starts the call screen instead of asking for a
        // recharge.
        sp.put("chanceCount", 1);
        MainActivity main = settings();
        main.findViewById(R.id.flFastCreate).performLongClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        CallTask task = shadowOf(app).getNextStartedActivity().getParcelableExtra("callTask");
        assertEquals("13912345678 张三 广东深圳", task.number + " " + task.name + " " + task.location);
    }

    /**
     * Gathers the texts of a view tree into one string through AppStart.collect; used for the
     * toast view and the call-us page.
     */
    private static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        AppStart.collect(view, texts);
        return texts.toString();
    }

    @Test
    public void aboutShowsVersionOpensPagesAndPrivacyClearsRedPoints() {
        // Setting this preference makes the red point visible on the home tab, the settings
        // fragment and the about screen.
        PreferenceUtil.put("HomeFragment_point", "1");
        MainActivity main = settings();
        assertEquals(View.VISIBLE, main.iv_point.getVisibility());
        assertEquals(View.VISIBLE, main.settingFragment.iv_point.getVisibility());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(View.VISIBLE, about.iv_point.getVisibility());
        assertEquals(app.getString(R.string.app_name), about.tvAppName.getText().toString());
        // The version line joins the app version and three further version numbers after a
        // newline.
        assertEquals(app.getString(R.string.version) + " 1.0 \n 2.7.6 / 2.5.9 / 2.0.3", about.tvVersion.getText().toString());
        click(about, R.id.flUpdate);
        // Checking for updates starts nothing and only shows a toast with the latest-version text.
        assertEquals(" [" + app.getString(R.string.toast_latest_version) + "]", texts(ShadowToast.getLatestToast().getView()));

        Intent callUs = click(about, R.id.flCallUs);
        // The call-us screen is built from the very intent the about row started, so it gets that
        // intent's extras.
        CallUsActivity us = Robolectric.buildActivity(CallUsActivity.class, callUs).setup().get();
        assertTrue(texts(us.getWindow().getDecorView()).contains(app.getString(R.string.call_us_content)));
        click(us, R.id.tvPageBack);
        assertTrue(us.isFinishing());

        assertEquals(PrecautionsActivity.class.getName(), screen(click(about, R.id.flPrecautions)));
        assertEquals(UrlType.UrlTypeUserAgreement.label, click(about, R.id.flTermsOfUse).getStringExtra("title"));
        // Opening the privacy page also clears the red point, and the points on the main screen
        // and in the settings fragment go away at once.
        Intent privacy = click(about, R.id.flPrivacyPolicy);
        assertEquals(WebActivity.class.getName() + " " + UrlType.UrlTypePrivacy.label, screen(privacy) + " " + privacy.getStringExtra("title"));
        assertEquals(View.GONE, about.iv_point.getVisibility());
        assertEquals(View.GONE, main.iv_point.getVisibility());
        assertEquals(View.GONE, main.settingFragment.iv_point.getVisibility());
    }
}
