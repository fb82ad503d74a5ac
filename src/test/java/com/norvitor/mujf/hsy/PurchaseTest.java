package com.norvitor.mujf.hsy;

import static com.norvitor.mujf.hsy.FastCallTest.home;
import static com.norvitor.mujf.hsy.FastCallTest.shown;
import static com.norvitor.mujf.hsy.FastCallTest.started;
import static com.norvitor.mujf.hsy.FastCallTest.text;
import static com.norvitor.mujf.hsy.FastCallTest.watch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.blankj.utilcode.util.SPUtils;
import com.ms.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.misc.AppUtils;

/** Recharge and unlock; VIP and the new-pack dialogs. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    /**
     * Every test starts from the state FastCallTest.reset() leaves, so the chance count and dialog
     * history do not carry over from an earlier test.
     */
    @Before
    public void fresh() {
        FastCallTest.reset();
    }

    @After
    public void unpaid() {
        // paidPurchaseSetsVip turns test purchases on; turning them off after every test keeps the
        // unpaid tests unpaid.
        PayUtil.setTestPurchase(false);
    }

    /**
     * Advances the main looper clock by this many seconds, running every task that falls due in
     * that span.
     */
    static void idle(int seconds) {
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    /** No chance left -> recharge dialog; free unlock: video tip, reward ad, chance granted, success dialog that closes itself. */
    @Test
    public void rechargeDialogAndFreeUnlockThroughRewardAd() {
        MainActivity a = home().get();
        List<View> dialogs = watch(a);
        // With no chance left, a long click opens the recharge dialog instead of starting a call.
        a.findViewById(R.id.flFastCreate).performLongClick();
        assertEquals("1" + a.getString(R.string.one_change_buy), text(a, R.id.tvOneMoney));
        a.findViewById(R.id.tvFreeMoney).performClick();
        assertEquals(a.getString(R.string.loading_tip), text(a, R.id.tvContent));
        // Ten seconds covers the loading tip, the reward ad and the success dialog closing itself.
        idle(10);
        // The unlock dialog was shown exactly once but is already gone, together with the recharge
        // dialog and the loading tip.
        assertEquals(1, shown(dialogs, R.id.tvUnlockTitle));
        assertNull(a.findViewById(R.id.tvUnlockTitle));
        assertNull(a.findViewById(R.id.tvOneMoney));
        assertNull(a.findViewById(R.id.tvContent));
        assertEquals(1, SPUtils.getInstance().getInt("chanceCount"));
        a.findViewById(R.id.flFastCreate).performLongClick();
        // With the one granted chance, the same long click now starts PhoneActivity.
        assertEquals(PhoneActivity.class.getName(), started());
    }

    /**
     * The 4 s fallback timer of MainActivity.showRewardAd is cancelled once the ad shows: no ad-error toast after a
     * rewarded unlock, and no second unlock dialog the next time.
     */
    @Test
    public void fallbackTimerAfterAShownRewardAd() {
        MainActivity a = home().get();
        List<View> dialogs = watch(a);
        // The second round fails if the first round's fallback timer still fires: there would be a
        // toast or an extra unlock dialog.
        for (int k = 1; k <= 2; k++) {
            a.findViewById(R.id.flFastCreate).performLongClick();
            a.findViewById(R.id.tvFreeMoney).performClick();
            idle(10);
            assertEquals(1, SPUtils.getInstance().getInt("chanceCount"));
            assertFalse(a.loadingDialog.isShow());
            // Each round adds exactly one unlock dialog, so after round k the count is k.
            assertEquals(k, shown(dialogs, R.id.tvUnlockTitle));
            assertEquals(0, org.robolectric.shadows.ShadowToast.shownToastCount());
            // Back to no chances, so the next long click opens the recharge dialog again.
            SPUtils.getInstance().put("chanceCount", 0);
        }
    }

    /** The purchase paths answer unpaid: one-off payment, VIP purchase and restore unlock nothing. */
    @Test
    public void purchasePathsAnswerUnpaid() {
        MainActivity a = home().get();
        List<View> dialogs = watch(a);
        a.findViewById(R.id.flFastCreate).performLongClick();
        a.findViewById(R.id.tvOneMoney).performClick();
        idle(3);
        // Unpaid, the recharge dialog stays open and no chance is granted.
        assertNotNull(a.findViewById(R.id.tvOneMoney));
        assertEquals(0, SPUtils.getInstance().getInt("chanceCount", 0));
        a.findViewById(R.id.ivPro).performClick();
        a.findViewById(R.id.tvRestore).performClick();
        idle(1);
        assertFalse(AppUtils.isVip());
        a.findViewById(R.id.tvOpenProNow).performClick();
        idle(1);
        assertFalse(AppUtils.isVip());
        assertNull(a.findViewById(R.id.tvOpenProNow));
        // Neither the unlock dialog nor the VIP dialog ever appeared.
        assertEquals(0, shown(dialogs, R.id.tvUnlockTitle) + shown(dialogs, R.id.tvBeginUse));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ivPro).getVisibility());
    }

    /** The VIP tip dialog shows the five pro tips and the prices; terms and privacy open the web page. */
    @Test
    public void vipTipDialogBannerPricesAndLinks() {
        MainActivity a = home().get();
        a.findViewById(R.id.ivPro).performClick();
        Banner banner = a.findViewById(R.id.picker);
        assertEquals(5, banner.getAdapter().getCount());
        // Runs only tasks already due, so the banner binds its first page without advancing time.
        ShadowLooper.idleMainLooper();
        assertEquals(a.getString(R.string.open_pro_tip_1), text(a, R.id.tvCardTitle));
        assertEquals("¥38" + a.getString(R.string.forever), text(a, R.id.tvLimitPrice));
        TextView original = a.findViewById(R.id.tvOriginalPrice);
        assertEquals("¥60元", original.getText().toString());
        assertTrue((original.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        a.findViewById(R.id.tvTermUse).performClick();
        assertEquals(WebActivity.class.getName(), started());
        a.findViewById(R.id.tvPrivacyPolicy).performClick();
        assertEquals(WebActivity.class.getName(), started());
    }

    /** With the test purchase on, buying pro sets VIP, shows the VIP dialog and hides the pro button. */
    @Test
    public void paidPurchaseSetsVip() {
        MainActivity a = home().get();
        PayUtil.setTestPurchase(true);
        a.findViewById(R.id.ivPro).performClick();
        a.findViewById(R.id.tvOpenProNow).performClick();
        idle(1);
        assertTrue(AppUtils.isVip());
        assertNotNull(a.findViewById(R.id.tvBeginUse));
        assertEquals(View.GONE, a.findViewById(R.id.ivPro).getVisibility());
        a.findViewById(R.id.tvBeginUse).performClick();
        idle(1);
        assertNull(a.findViewById(R.id.tvBeginUse));
    }

    /** The new-pack dialog after the home pop ad; watching the reward ad adds 3 chances. */
    @Test
    public void newPackDialogGivesThreeChances() {
        // Starting from 1, the reward adds 3, so 4 is expected afterwards.
        SPUtils.getInstance().put("chanceCount", 1);
        MainActivity a = home().get();
        List<View> dialogs = watch(a);
        a.findViewById(R.id.tv_watch_ad).performClick();
        idle(5);
        assertEquals(4, SPUtils.getInstance().getInt("chanceCount"));
        assertTrue(PreferenceUtil.getBoolean("dialog_new_pack", false));
        assertNull(a.findViewById(R.id.tv_watch_ad));
        assertEquals(1, shown(dialogs, R.id.tv_tips));
    }

    /** Two quick taps on the new-pack ad button: no loading dialog is left on screen. */
    @Test
    public void newPackAdTappedTwiceLeavesNoLoadingDialog() {
        MainActivity a = home().get();
        View watchAd = a.findViewById(R.id.tv_watch_ad);
        watchAd.performClick();
        // The second tap lands while the first ad is loading; the loading dialog it may open must
        // be gone as well.
        watchAd.performClick();
        idle(5);
        assertNull(a.findViewById(R.id.ivLoading));
    }
}
