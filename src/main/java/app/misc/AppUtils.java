/*
 * Shared app helpers: fixed sample data for avatars, phone prefixes, nicknames and titles, cleanup
 * of city names, creation of a MediaStore image entry, a display label for the device
 * manufacturer, and the VIP flag. The VIP flag lives in the default SPUtils store under the key
 * "isVip". isVip reads that key and setVip writes it.
 */
package app.misc;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.blankj.utilcode.util.SPUtils;
import com.norvitor.mujf.hsy.R;

import com.blankj.utilcode.util.DeviceUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class AppUtils {
    /**
     * Five avatar drawable ids. Like the other public arrays here, this array is static, mutable
     * and shared by every caller.
     */
    public static int[] avatarResIds = new int[]{
            R.drawable.ic_default_wechat_avatar_1,
            R.drawable.ic_default_wechat_avatar_2,
            R.drawable.ic_default_wechat_avatar_3,
            R.drawable.ic_default_wechat_avatar_4,
            R.drawable.ic_default_wechat_avatar_5
    };
    public static String[] phonePrefixes = new String[]{"188", "155", "138", "187"};
    public static String[] nicknames = new String[]{"Leon", "biubiu", "TOWER", "Robin", "caropro", "Mu", "夹心", "慕羽", "小蜡笔", "空山", "德芙先生", "野生小可爱", "豆子", "芥末", "lris大倩"};
    public static String[] titles = new String[]{"李老师", "王医生", "张经理", "王科", "李总"};




    /**
     * Collapses the four doubled municipality names to a single name and turns null into an empty
     * string. Any other input, including a name that is already single, comes back unchanged.
     */
    public static String normalizeCityName(String city) {
        if (city == null) return "";

        if (city.equals("北京北京")) return "北京";
        if (city.equals("天津天津")) return "天津";
        if (city.equals("重庆重庆")) return "重庆";
        if (city.equals("上海上海")) return "上海";
        return city;
    }

    /**
     * Inserts an empty JPEG row into MediaStore, named after the current time in the
     * yyyyMMdd_HHmmss pattern, and returns its Uri so the caller can write the image into it. Two
     * calls within the same second get the same display name.
     */
    public static Uri createImageUri(Context context) {
        String status = Environment.getExternalStorageState();
        // 时间戳
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
        long now = System.currentTimeMillis();
        String time = sDateFormat.format(now);
        // 图片名
        String imageName = time;
        Uri uri = null;
        // ContentValues
        ContentValues values = new ContentValues(3);
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, imageName);
        values.put(MediaStore.Images.Media.DATE_TAKEN, now);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // 判断是否有SD卡,优先使用SD卡存储,当没有SD卡时使用手机存储
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } else {
            uri = context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
        }
        // Whatever insert returned is passed straight through, so a failed insert reaches the
        // caller as null.
        return uri;
    }

    /**
     * Compares the manufacturer against five names, ignoring case, and returns a fixed label for
     * each. Any manufacturer that matches none of them gets the same label as the first branch.
     */
    public static String getBrandName() {
        if (DeviceUtils.getManufacturer().equalsIgnoreCase("HUAWEI")) {
            return "华为";
        } else if (DeviceUtils.getManufacturer().equalsIgnoreCase("XiaoMi")) {
            return "小米";
        } else if (DeviceUtils.getManufacturer().equalsIgnoreCase("Vivo")) {
            return "vivo";
        } else if (DeviceUtils.getManufacturer().equalsIgnoreCase("Oppo")) {
            return "OPPO";
        } else if (DeviceUtils.getManufacturer().equalsIgnoreCase("Samsung")) {
            return "三星";
        } else
            return "华为";
    }

    public static boolean isVip() {
        if (!BFYMethod.isShowAdState() || BFYMethod.isReviewState()) {
            //不显示广告或处于审核状态时视为VIP
            return true;
        } else {
            // Reached only when ads are shown and review state is off. An unset flag reads as
            // false.
            return SPUtils.getInstance().getBoolean("isVip", false);
        }
    }

    public static void setVip(boolean value) {
        SPUtils.getInstance().put("isVip", value);
    }

}
