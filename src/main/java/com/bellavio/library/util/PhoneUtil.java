package com.bellavio.library.util;

import android.provider.Settings;

import com.bellavio.library.application.LibraryApplication;

import java.util.UUID;

/**
 * The device's id that every request names as its client.
 */
public class PhoneUtil {

    private static String uniqueId;

    public static String getUniqueID() {
        if (uniqueId == null) {
            String androidId = "" + Settings.Secure.getString(
                    LibraryApplication.getInstance().getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
            uniqueId = UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
        }
        return uniqueId;
    }
}
