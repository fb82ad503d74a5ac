/*
 * Checks, without any screen, the helpers the screens rely on: month lengths, the remaining-time
 * text under a forced default time zone, a 44-byte PCM WAV header written twice, city-name
 * normalisation and numeric strings, a full CallTask round trip through a Parcel, and the
 * double-click window of BaseActivity. Each test calls the static helpers directly. The time-zone
 * and double-click tests change global state (the JVM default zone and
 * BaseActivity.lastClickTime), and the zone is put back in a finally block.
 */
package com.norvitor.mujf.hsy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;

import com.norvitor.mujf.hsy.bean.CallTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import app.misc.AppUtils;
import app.misc.DateUtils;
import app.misc.NumericStrings;
import app.misc.WavWriter;

/** Pure rules the screens rest on: dates, WAV header, city names, the CallTask parcel, the click window. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void daysInMonthFollowsGregorianLeapRule() {
        assertEquals(29, DateUtils.daysInMonth(2024, 2));
        assertEquals(28, DateUtils.daysInMonth(2023, 2));
        // 1900 is divisible by 100 but not by 400, so it is not a leap year; 2000 is divisible by
        // 400, so it is.
        assertEquals(28, DateUtils.daysInMonth(1900, 2));
        assertEquals(29, DateUtils.daysInMonth(2000, 2));
        assertEquals(31, DateUtils.daysInMonth(2023, 12));
        assertEquals(30, DateUtils.daysInMonth(2023, 4));
        // An out-of-range month yields 0 rather than an exception.
        assertEquals(0, DateUtils.daysInMonth(2023, 13));
    }

    @Test
    public void remainingTimeShowsMinutesClockOrTomorrow() {
        Context c = RuntimeEnvironment.getApplication();
        String later = c.getString(R.string.minute) + c.getString(R.string.late);
        // A time zone in which the (real) clock reads 10:30:00 now, so the hour of day is known.
        long now = System.currentTimeMillis();
        TimeZone zone = TimeZone.getDefault();
        // The raw offset is chosen so that local time reads 10:30:00 at now (37,800,000 ms is 10.5
        // h), and the floorMod shift by 12 h keeps the offset between -12 h and just under +12 h.
        TimeZone.setDefault(new SimpleTimeZone((int) (Math.floorMod(37_800_000 - now + 43_200_000, 86_400_000L) - 43_200_000), "T"));
        try {
            // Thirty seconds ahead shows as one minute and 270,000 ms (4.5 min) as five, so a half
            // minute counts as a whole one here.
            assertEquals("1" + later, DateUtils.formatRemainingTime(c, now + 30_000));
            assertEquals("5" + later, DateUtils.formatRemainingTime(c, now + 270_000));
            // 2.5 h after 10:30 is 13:00 on the same day, shown as a bare clock time.
            assertEquals("13:00", DateUtils.formatRemainingTime(c, now + 9_000_000));
            // 15.5 h after 10:30 is 02:00 the next day and 14.5 h is 01:00, so passing midnight
            // adds the tomorrow prefix.
            assertEquals(c.getString(R.string.tomorrow) + " 02:00", DateUtils.formatRemainingTime(c, now + 55_800_000));
            assertEquals(c.getString(R.string.tomorrow) + " 01:00", DateUtils.formatRemainingTime(c, now + 52_200_000));
            // just after midnight (00:30), a time hours later is still today
            TimeZone.setDefault(new SimpleTimeZone((int) (Math.floorMod(1_800_000 - now + 43_200_000, 86_400_000L) - 43_200_000), "T"));
            // From 00:30 the same 2.5 h lands at 03:00, still today, so the prefix depends on the
            // calendar date and not on how many hours lie ahead.
            assertEquals("03:00", DateUtils.formatRemainingTime(c, now + 9_000_000));
        } finally {
            // The default zone is JVM-wide, so it is restored even when an assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void wavHeaderDescribesPcmAndReusesFormatOnRewrite() throws Exception {
        File file = File.createTempFile("rec", ".wav");
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // The first write sets a 44.1 kHz stereo format with byte rate 176400 and a data
            // length of 0.
            WavWriter.writeWavHeader(out, 0, 44100, 2, 176400);
            out.seek(0);
            // A rewrite with -1 for rate, channels and byte rate: the asserts below show that the
            // earlier format is kept and only the lengths change, to 0x012345 bytes of data.
            WavWriter.writeWavHeader(out, 0x012345, -1, -1, -1);
            byte[] h = new byte[44];
            out.seek(0);
            out.readFully(h);
            assertEquals(44, out.length());
            assertEquals("RIFF WAVEfmt  data", new String(h, 0, 4) + " " + new String(h, 8, 8) + " " + new String(h, 36, 4));
            // The RIFF size is the data length plus 36, little-endian: 0x012345 + 36 = 0x012369,
            // stored as 0x69 0x23 0x01 0x00.
            assertArrayEquals(new byte[]{0x45 + 36, 0x23, 0x01, 0}, Arrays.copyOfRange(h, 4, 8));
            // fmt chunk size 16, audio format 1 (PCM), 2 channels.
            assertArrayEquals(new byte[]{16, 0, 0, 0, 1, 0, 2, 0}, Arrays.copyOfRange(h, 16, 24));
            // 44100 is 0xAC44, stored low byte first.
            assertArrayEquals(new byte[]{0x44, (byte) 0xAC, 0, 0}, Arrays.copyOfRange(h, 24, 28));
            // Byte rate 176400 is 0x02B110, followed by block align 4 and 16 bits per sample
            // (176400 / 44100 / 2 channels = 2 bytes).
            assertArrayEquals(new byte[]{0x10, (byte) 0xB1, 0x02, 0, 4, 0, 16, 0}, Arrays.copyOfRange(h, 28, 36));
            assertArrayEquals(new byte[]{0x45, 0x23, 0x01, 0}, Arrays.copyOfRange(h, 40, 44));
        } finally {
            file.delete();
        }
    }

    @Test
    public void cityNamesAndAvatarIndexes() {
        assertEquals("", AppUtils.normalizeCityName(null));
        // A doubled municipality name collapses to one copy, while a province followed by a
        // different city is left whole.
        assertEquals("北京", AppUtils.normalizeCityName("北京北京"));
        assertEquals("天津", AppUtils.normalizeCityName("天津天津"));
        assertEquals("上海", AppUtils.normalizeCityName("上海上海"));
        assertEquals("重庆", AppUtils.normalizeCityName("重庆重庆"));
        assertEquals("广东深圳", AppUtils.normalizeCityName("广东深圳"));
        // Only a non-empty digit string counts as numeric; an empty string, null and a content URI
        // do not.
        assertTrue(NumericStrings.isNumeric("3"));
        assertFalse(NumericStrings.isNumeric(""));
        assertFalse(NumericStrings.isNumeric(null));
        assertFalse(NumericStrings.isNumeric("content://media/1"));
    }

    @Test
    public void callTaskSurvivesParcel() {
        CallTask t = new CallTask();
        t.number = "13912345678"; t.name = "张三"; t.location = "广东深圳"; t.time = 2_000_000_000_000L;
        t.callType = 2; t.phoneModel = "OPPO"; t.callRing = true; t.callRingUri = "content://ring/1";
        t.callRingName = "Ring"; t.avatar = "3"; t.recordPath = "/r/a.wav"; t.recordName = "a"; t.repeat = true;
        t.repeatChecked = true; t.repeatCount = 3; t.repeatInterval = 60_000; t.repeatTime = 7; t.timeDesc = "5分钟后";
        t.fixedTime = true; t.callRecords = "[1]"; t.note = "n"; t.interval = 9; t.date = "d"; t.spam = true;
        Parcel p = Parcel.obtain();
        t.writeToParcel(p, 0);
        // The parcel must be rewound before reading, or CREATOR would start reading at the end of
        // the written data.
        p.setDataPosition(0);
        CallTask r = CallTask.CREATOR.createFromParcel(p);
        p.recycle();
        // Joining every field into one string compares all 24 fields in a single assertion, so a
        // field that is dropped or read back in the wrong slot shows up as a mismatch.
        assertEquals(t.number + t.name + t.location + t.time + t.callType + t.phoneModel + t.callRing + t.callRingUri
                        + t.callRingName + t.avatar + t.recordPath + t.recordName + t.repeat + t.repeatChecked
                        + t.repeatCount + t.repeatInterval + t.repeatTime + t.timeDesc + t.fixedTime + t.callRecords
                        + t.note + t.interval + t.date + t.spam,
                r.number + r.name + r.location + r.time + r.callType + r.phoneModel + r.callRing + r.callRingUri
                        + r.callRingName + r.avatar + r.recordPath + r.recordName + r.repeat + r.repeatChecked
                        + r.repeatCount + r.repeatInterval + r.repeatTime + r.timeDesc + r.fixedTime + r.callRecords
                        + r.note + r.interval + r.date + r.spam);
    }

    @Test
    public void doubleClickWindowIsHalfASecondFromLastAcceptedClick() {
        BaseActivity.lastClickTime = 0;
        // With lastClickTime at 0 the first call is not a double click and records the current
        // time, so the call right after it is one.
        assertFalse(BaseActivity.isDoubleClick());
        assertTrue(BaseActivity.isDoubleClick());
        long last = BaseActivity.lastClickTime = System.currentTimeMillis() - 300;
        // A click 300 ms after the last accepted one counts as a double click and does not move
        // lastClickTime.
        assertTrue(BaseActivity.isDoubleClick());
        assertEquals(last, BaseActivity.lastClickTime);
        BaseActivity.lastClickTime = System.currentTimeMillis() - 600;
        // 600 ms lies outside the window.
        assertFalse(BaseActivity.isDoubleClick());
        BaseActivity.lastClickTime = System.currentTimeMillis() + 300;
        // A last click in the future gives a negative gap, which also counts as inside the window.
        assertTrue(BaseActivity.isDoubleClick());
    }
}
