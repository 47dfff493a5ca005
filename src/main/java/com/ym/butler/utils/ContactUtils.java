/*
 * Reads each phone row of the contacts provider into a ContactInfo holding the name, the number
 * without spaces or dashes, and the pinyin and first letter that Cn2Spell gives for the name.
 */
package com.ym.butler.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.ym.butler.entity.ContactInfo;

import java.util.ArrayList;

/**
 * 读取手机通讯录
 */
public class ContactUtils {

    public static ArrayList<ContactInfo> getContacts(Context context) {
        ArrayList<ContactInfo> contacts = new ArrayList<>();
        // The query returns one row per phone number, so a contact with two numbers gives two
        // entries; columns 0 and 1 follow the projection's order, name then number.
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        // A null cursor yields an empty list.
        if (cursor == null) {
            return contacts;
        }
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                String phone = cursor.getString(1);
                // Rows missing either the name or the number are skipped.
                if (name == null || phone == null) {
                    continue;
                }
                ContactInfo info = new ContactInfo();
                info.setName(name);
                // For example "123-4567 890" is stored as "1234567890".
                info.setPhone(phone.replace(" ", "").replace("-", ""));
                info.setPinyin(Cn2Spell.getPinyin(name));
                info.setFirstLetter(Cn2Spell.getFirstLetter(name));
                contacts.add(info);
            }
        } finally {
            // The cursor is closed even if Cn2Spell throws partway through.
            cursor.close();
        }
        return contacts;
    }
}
