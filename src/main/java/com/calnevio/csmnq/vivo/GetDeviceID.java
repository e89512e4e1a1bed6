/*
 * Yields a per-install UUID that is held in a static field shared by all instances and saved in
 * private SharedPreferences; the constructor resolves it once and getDeviceUuid returns it.
 */
package com.calnevio.csmnq.vivo;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class GetDeviceID {
    protected static final String PREFS_DEVICE_ID = "device_id";
    protected static final String PREFS_FILE = "device_id.xml";
    protected static volatile UUID uuid;

    public GetDeviceID(Context context) {
        // Double-checked locking on the volatile field keeps two threads from both generating and
        // saving a value.
        if (uuid == null) {
            synchronized (GetDeviceID.class) {
                if (uuid == null) {
                    SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                    String id = prefs.getString(PREFS_DEVICE_ID, null);
                    if (id != null) {
                        uuid = UUID.fromString(id);
                    } else {
                        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        try {
                            // Without a stored ID, a name-based UUID is built from ANDROID_ID, so
                            // the same ID always gives the same UUID; a null ID or this one
                            // excluded value gets a random UUID instead.
                            if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
                                uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                            } else {
                                uuid = UUID.randomUUID();
                            }
                        } catch (UnsupportedEncodingException e) {
                            throw new RuntimeException(e);
                        }
                        prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();
                    }
                }
            }
        }
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
