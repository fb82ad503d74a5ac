/*
 * Date helpers: the number of days in a 1-based month, and a short label for when a future
 * timestamp falls. That label is a minute count, a clock time, or tomorrow's clock time.
 */
package app.misc;

import android.annotation.SuppressLint;
import android.content.Context;

import com.blankj.utilcode.util.TimeUtils;
import com.norvitor.mujf.hsy.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateUtils {
    public static int daysInMonth(int year, int month) {

        int days;

        // A leap year is divisible by 4 but not by 100, or is divisible by 400. Only February uses
        // this result.
        if (((year % 4 == 0) && !(year % 100 == 0))
                || (year % 400 == 0))
            days = 29;
        else
            days = 28;

        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                return days;
            default:
                // Any month outside 1..12 returns 0 rather than failing.
                return 0;
        }
    }



    /**
     * 将目标时间戳转换为相对时间字符串：不足一小时显示剩余分钟数，否则显示 "HH:mm"，跨天时加上"明天"前缀。
     *
     * @param context 上下文资源来源
     * @param targetTime 毫秒时间戳
     * @return 相对时间描述
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatRemainingTime(Context context, long targetTime) {
        long nowTime = System.currentTimeMillis();
        long intervalMillis = targetTime - nowTime;
        long intervalDay=intervalMillis / (24 * 60 * 60 * 1000);
        long intervalHour=(intervalMillis - intervalDay * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);

        // Adding one rounds a partial minute up. 90 seconds ahead gives 1 + 1 = 2, and 30 seconds
        // ahead gives 0 + 1 = 1.
        long intervalMinuteLong =(intervalMillis - intervalDay*1000*60*60*24 - intervalHour*60*60*1000)/(60*1000) + 1; //不足1分钟则显示1分钟
        String intervalMinute = intervalMinuteLong+context.getString(R.string.minute)+context.getString(R.string.late);

        String intervalHourStr;
        // A target one hour or more ahead on the same day shows its HH:mm clock time. Under an
        // hour, it shows the minute count followed by the minute and late strings.
        if (intervalHour > 0) {
            SimpleDateFormat timeFormat =  new SimpleDateFormat("HH:mm");
             intervalHourStr=TimeUtils.millis2String(targetTime,timeFormat);
        }else{
            intervalHourStr=intervalMinute;
        }

        Calendar calendar = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(targetTime);

        // Any target past midnight, on another calendar day, is labelled tomorrow.
        if (target.get(Calendar.DAY_OF_YEAR) != calendar.get(Calendar.DAY_OF_YEAR)) {
            SimpleDateFormat timeFormat =  new SimpleDateFormat("HH:mm");
            return String.format("%s %s",context.getString(R.string.tomorrow),TimeUtils.millis2String(targetTime,timeFormat));
        }


        // Reached only when the target falls on today's day of year.
        return intervalHourStr;
    }


}
