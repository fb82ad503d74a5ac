/*
 * Checks the app's layout resources against the view lookups the code makes. LAYOUTS lists each
 * layout with the ids it must contain and a short code for the class each view must be. The test
 * maps the codes to classes, inflates every layout in an activity context, and records every
 * missing or wrongly typed view as a fault. It asserts once at the end, so one run reports every
 * fault rather than just the first.
 */
package com.norvitor.mujf.hsy;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Every layout of the app inflates, with each id the code looks up, of the class it casts to. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    /**
     * Each entry is "layout:id=CODE,id=CODE,…". For example,
     * "activity_black:flRootView=V,tvTips=TV" needs flRootView to be any View and tvTips to be a
     * TextView. V matches every view, because every view is an instance of View. A code missing
     * from the map in the test makes cls.get return null and throws.
     */
    static final String[] LAYOUTS = {
            "activity_main:clMain=CL,flContent=FL,lnTabMain=V,lnTabSetting=V,ivTabMain=IV,ivTabSetting=IV,viewMain=V,viewSetting=V,flFastCreate=V,ivCenterRing=IV,ivGuideFast=IV,clGuideFastCreate=CL,clGuideCreate=CL,ivGuideContent=IV,clBlackGuideView=CL,iv_point=IV",
            "activity_about:tvVersion=TV,tvAppName=TV,iv_point=IV,ivPageBack=V,flUpdate=V,flCallUs=V,flTermsOfUse=V,flPrecautions=V,flPrivacyPolicy=V",
            "activity_black:flRootView=V,tvTips=TV",
            "activity_call_task:rootView=CL,rvContent=SRV,tvVirtualPhone=TV,tvVirtualWeChat=TV,tvEmpty=TV,ivPageBack=V",
            "activity_create_call_new:tvNumber=TV,tvFromCall=TV,flFromCall=V,ivAvatar=CIV,ivCamera=IV,ivEditType=IV,ivBgCreate=IV,ivIndicator=IV,flCallTime=FL,tvCallTime=TV,flCallRing=LL,tvCallRing=TV,flVirtualModel=LL,tvVirtualModel=TV,flVirtualRecord=V,tvVirtualRecord=TV,tvRecordUnit=TV,flRepeatCall=V,tvRepeatCall=TV,tvRepeatUnit=TV,clCallPreview=CL,tvCallPreview=TV,ivVip=IV,tvToast=TV,tvCreate=TV,tvCancel=V,clRootView=CL,ivGuideEdit=IV,ivGuideEditTip=IV,ivCreateGuideTip=IV,tvCreateGuide=TV",
            "activity_edit_fast_call:tvNumber=TV,tvFromCall=TV,tvToast=TV,tvCancel=V,tvEnsure=V,flFromCall=V,flCallRing=V,flVirtualModel=V,flVirtualRecord=V,flRepeatCall=V",
            "fragment_main:clRootView=CL,tvVirtualPhone=TV,tvVirtualWeChat=TV,viewPager=VP,ivPro=IV",
            "fragment_call:ivBgCenter=V,ivPhoneType=IV,ivRecordType=IV,clRecord=CL,tvRecordCount=TV,tvRecentCallTime=TV,tvFreeCount=TV,flView=FL",
            "fragment_setting:clOpenPro=CL,bannerMore=BN,iv_close=IV,iv_ad=IV,lnMoreApp=LL,iv_point=IV,flShare=V,flScore=V,flFeedback=V,flMoreApp=V,flEditFastCall=V,flAbout=V",
            "fragment_hua_wei:clHuaWei=CL,tvHuaName=TV,tvHuaNumber=TV,tvHuaChinaMobile=TV,tvHuaChronometer=CH,ivPhoneMenu=IV,ivHuaAnswer=IV,ivHuaHungUp=V,ivHuaSpeaker=IV,lnMessage=LL,ivHuaMenu=IV",
            "fragment_oppo:clOppo=CL,tvOppoName=TV,tvOppoNumber=TV,tvOppoChronometer=CH,ivOppoAnswer=IV,ivOppoHungUp=V,ivOppoMenu=IV,lnOppoVoice=LL",
            "fragment_samsung:clSamsung=CL,tvSamsungCardType=TV,tvSamsungChronometer=CH,tvSamsungName=TV,tvSamsungNumber=TV,ivSamsungAvatar=IV,ivSamsungMenu=IV,ivSamsungAnswer=IV,ivSamsungHungUp=IV,ivSamsungAnswerHungUp=IV,lnSamsungSendMessage=LL,viewAnswer=V,viewHungUp=V",
            "item_call_task:rootView=CL,ivAvatar=CIV,tvUserName=TV,tvNumber=TV,tvTime=TV,ivCallType=IV,tvRepeatCall=TV",
            "item_call_ring:lnRootView=FL,tvRingTitle=TV,ivSelect=IV",
            "item_call_time:flRootView=FL,tvMinute=TV,ivOneSelect=IV",
            "item_interval:tvInterval=TV",
            "item_repeat_count:tvNumber=TV",
            "item_module:ivModule=IV,tvModuleName=TV",
            "item_virtual_record:rootView=CL,ivSelect=IV,tvRecordTitle=TV,ivPlayer=IV",
            "item_wechat_detail:ivAvatar=NIV,ivType=IV,flTime=FL,tvTime=TV",
            "item_banner:ivBanner=IV",
            "item_pro_banner:tvCardTitle=TV,tvCardContent=TV,ivCardType=IV,viewBg=V",
            "view_wave:ivWave=IV",
            "dialog_vip_tip:picker=BN,pageIndicatorView=PI,tvOriginalPrice=TV,tvLimitPrice=TV,tvRestore=V,tvOpenProNow=V,tvTermUse=V,tvPrivacyPolicy=V,ivPageBack=V",
            "dialog_vip:tvBeginUse=V",
            "dialog_recharge:tvOneMoney=TV,tvFreeMoney=V,ivDismiss=V",
            "dialog_video_ad_tip:tvContent=TV,ivLoading=IV",
            "dialog_loading:ivLoading=IV",
            "view_unlock_success:clRootView=FL,clContent=CL,tv_tips=TV",
            "dialog_share:ivDismiss=V,tvShare=V",
            "dialog_update:ivDismiss=IV,tvUpdate=V",
            "dialog_lock_screen_tip:tvNotShow=V,tvKnow=V,ivDismiss=V",
            "dialog_count_down:tvTimeDown=TV",
            "dialog_call_ring:rvCallRing=RV,switchVibrator=SW,tvSave=V,tvCancel=V",
            "dialog_module:banner=RV,pageIndicatorView=PI,tvSave=V,tvCancel=V",
            "dialog_call_time:rvContent=RV,tvCustomTimeTitle=TV,tvCustomTime=TV,flOtherTime=V,tvSave=TV,tvCancel=V",
            "dialog_fast_call_time:hourWheel=WV,minuteWheel=WV,tvSure=TV,ivDismiss=V",
            "dialog_from_call:lnPhoneRandom=LL,etPhoneNumber=ET,tvContactRandom=V,tvContactSelect=V,flName=FL,etName=ET,flAddress=FL,tvAddress=TV,etNickname=ET,tvRandomBuild=TV,tvSave=TV,tvCancel=V",
            "dialog_repeat_call:rvRepeatCount=RV,rvInterval=RV,tvRecommendTime=TV,tvSave=TV,tvCancel=V",
            "dialog_virtual_record:rvRecordContent=SRV,tvCustomRecordTitle=TV,flCustomRecord=V,tvSave=TV,tvCancel=V",
            "dialog_custom_record:ivViewBg=V,ivCenterView=IV,tvClickStartRecord=TV,tvClickStopRecord=TV,tvCountDownTime=TV,tvRecordNew=TV,tvSave=TV,horizontalScrollView=HSV,lnBottomWave=LL,waveView=WAV,tvCancel=V",
            "dialog_save_record:etTitle=ET,tvSure=TV,tvCancel=V",
            "dialog_bottom_media:tvCamera=V,tvGallery=V,tvCancel=V",
            "dialog_permission:tvContent=TV,tvKnow=V,tRefuse=V",
            "dialog_new_pack:iv_close=V,tv_watch_ad=V",
            "dialog_new_wl:tvNotShow=V,tvKnow=V",
            "dialog_notice:tvContent=TV,tvKnow=V,tRefuse=V",
            "dialog_notice2:tvContent=TV,tvKnow=V,tRefuse=V"
    };

    @Test
    public void everyLayoutHasItsIdsOfTheirClasses() throws Exception {
        Map<String, Class<?>> cls = new HashMap<>();
        // Each entry is "CODE=fully qualified class name". Class.forName throws if a class is
        // absent, which fails the test before any layout is inflated.
        String[] names = {"TV=android.widget.TextView", "IV=android.widget.ImageView", "ET=android.widget.EditText",
                "CL=androidx.constraintlayout.widget.ConstraintLayout", "FL=android.widget.FrameLayout",
                "LL=android.widget.LinearLayout", "RV=androidx.recyclerview.widget.RecyclerView",
                "SRV=com.yanzhenjie.recyclerview.SwipeRecyclerView", "CIV=de.hdodenhof.circleimageview.CircleImageView",
                "V=android.view.View", "VP=androidx.viewpager.widget.ViewPager", "BN=com.ms.banner.Banner",
                "PI=com.rd.PageIndicatorView", "CH=android.widget.Chronometer", "NIV=com.shehuan.niv.NiceImageView",
                "SW=android.widget.Switch", "WV=com.zyyoona7.wheel.WheelView", "HSV=android.widget.HorizontalScrollView",
                "WAV=com.norvitor.mujf.hsy.view.WaveView"};
        for (String n : names) cls.put(n.split("=")[0], Class.forName(n.split("=")[1]));
        // custom views need an Activity context with the app theme
        Activity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The package is needed to turn layout and id names into resource ids with getIdentifier.
        String pkg = activity.getPackageName();
        List<String> faults = new ArrayList<>();
        for (String line : LAYOUTS) {
            String layout = line.substring(0, line.indexOf(':'));
            // Inflating against a throwaway FrameLayout parent, without attaching, gives the root
            // layout params the way a real container would.
            View root = LayoutInflater.from(activity).inflate(
                    activity.getResources().getIdentifier(layout, "layout", pkg), new FrameLayout(activity), false);
            // The text after the colon; layout.length() + 1 skips the colon itself.
            for (String pair : line.substring(layout.length() + 1).split(",")) {
                String[] p = pair.split("=");
                // The id is found by name. A name with no resource in the package finds no view
                // and is reported as missing.
                View v = root.findViewById(activity.getResources().getIdentifier(p[0], "id", pkg));
                if (v == null || !cls.get(p[1]).isInstance(v))
                    faults.add(layout + "/" + p[0] + " = " + (v == null ? "missing" : v.getClass().getName()));
            }
        }
        // The count must change whenever an entry is added or removed, so an accidental deletion
        // from the table is caught.
        assertEquals(48, LAYOUTS.length);
        // On failure, the message lists every fault joined by "; ".
        assertEquals("", String.join("; ", faults));
    }
}
