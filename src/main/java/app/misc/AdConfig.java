package app.misc;

import android.content.Context;

import com.norvitor.mujf.hsy.R;

public class AdConfig {

    public static String getCopyright(Context context) {
        return context.getString(R.string.copyright);
    }

    /**
     * Returns JSON object text with gdt_id and tt_id keys, chosen by exact match on the package
     * name; tt_id is empty in every listed case.
     */
    public static String getAdConfig(Context context) {
        String adConfig;
        String package_name = context.getPackageName();
        switch (package_name) {
            case "com.i8c.ejx.kjq":
                adConfig = "{\"gdt_id\":\"YOUR_GDT_APP_ID_4\",\"tt_id\":\"\"}";
                break;
            case "com.ra0d.r8y.hkgp1":
                adConfig = "{\"gdt_id\":\"YOUR_GDT_APP_ID_3\",\"tt_id\":\"\"}";
                break;
            case "com.jys.jxb5.zs9h":
                adConfig = "{\"gdt_id\":\"YOUR_GDT_APP_ID_8\",\"tt_id\":\"\"}";
                break;
            case "com.by0j.f5qkt.w8h":
                adConfig = "{\"gdt_id\":\"YOUR_GDT_APP_ID_9\",\"tt_id\":\"\"}";
                break;
            case "com.w6d4y.ts1.hx5":
                adConfig = "{\"gdt_id\":\"YOUR_GDT_APP_ID_1\",\"tt_id\":\"\"}";
                break;
            case "com.aui.w9k.z6uqb":
                adConfig = "{\"gdt_id\":\"YOUR_GDT_APP_ID_2\",\"tt_id\":\"\"}";
                break;
            case "com.p8k5.cjxbt.z64q9":
                adConfig = "{\"gdt_id\":\"YOUR_GDT_APP_ID_7\",\"tt_id\":\"\"}";
                break;
            case "com.zgfi.s8wb.oaq":
                adConfig = "{\"gdt_id\":\"YOUR_GDT_APP_ID_6\",\"tt_id\":\"\"}";
                break;
            case "com.dip.c8y4.jlst":
                adConfig = "{\"gdt_id\":\"YOUR_GDT_APP_ID_5\",\"tt_id\":\"\"}";
                break;
            case "com.osa.manwx.wyrai":
                // This package gets the same two keys with both values empty, which is still valid
                // JSON, unlike the default case.
                adConfig = "{\"gdt_id\":\"\",\"tt_id\":\"\"}";
                break;
            // Gives the same output as an earlier case, because each case is a separate exact
            // match.
            case "com.ts2.kfz6g.to5":
                adConfig = "{\"gdt_id\":\"YOUR_GDT_APP_ID_1\",\"tt_id\":\"\"}";
                break;
            // Any package not listed gets an empty string rather than JSON, so a caller that
            // parses the result must handle that case separately.
            default:
                adConfig = "";
        }
        return adConfig;
    }
}
