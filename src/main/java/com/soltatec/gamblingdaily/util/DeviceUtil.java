package com.soltatec.gamblingdaily.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.soltatec.gamblingdaily.data.model.Mobile;

import java.util.ArrayList;
import java.util.List;

public class DeviceUtil {

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * The phone's IMEI; where the system does not give it, the device's Android id.
     */
    public static String getIMEI(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String imei = manager.getDeviceId();
            if (imei != null) return imei;
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * This app's own package info (versionCode, versionName).
     */
    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Every phone number in the contacts, with its contact's name.
     */
    public static List<Mobile> queryContacts(Context context) {
        List<Mobile> mobiles = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                mobiles.add(new Mobile(cursor.getString(0), cursor.getString(1)));
            }
            cursor.close();
        }
        return mobiles;
    }
}
