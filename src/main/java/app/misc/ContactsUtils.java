/*
 * Reads phone contacts through the ContentResolver, either every phone row as a list or the name
 * and number of one chosen contact Uri. Both methods return null when the query cursor is null,
 * and both close the cursor after reading.
 */
package app.misc;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import app.call.model.LabelledValue;

import java.util.ArrayList;
import java.util.List;

public class ContactsUtils {

    /**
     * 查找手机通讯录所有联系人信息
     * @param context 上下文对象
     */
    public static List<LabelledValue> queryPhoneContacts(Context context) {

        List<LabelledValue> contactsList = new ArrayList<>();

        // Asks only for number, display name and photo Uri, with no filter or sort order. A
        // contact with several numbers therefore yields several entries.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.PHOTO_URI},
                null,
                null,
                null);
        if (cursor == null) {
            // A null cursor returns null rather than an empty list, so callers must check for both
            // cases.
            return null;
        }
        while (cursor.moveToNext()) {
            /**
             * 提取一条手机通讯录联系人的数据
             */
            LabelledValue phoneData = new LabelledValue(
                    // 数据0:号码
                    cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)),
                    //数据1:联系人姓名
                    cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)),
                    //数据2:联系人图标
                    cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI))
            );
            contactsList.add(phoneData);
        }
        // 关闭游标
        cursor.close();

        return contactsList;

    }

    /**
     * Reads only the first row of the given Uri, and if there is none both slots stay null. Index
     * 0 holds the display name and index 1 the number.
     */
    public static String[] queryContactName(Context context, Uri contactData) {
        String[] results = new String[2];
        Cursor cursor = context.getContentResolver().query(contactData, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        if (cursor.moveToFirst()) {
            //名字
            results[0] = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            //电话号码
            results[1] = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
        }
        //关闭游标
        cursor.close();
        return results;
    }
}
