/*
 * Checks how GetDeviceID derives and keeps a device UUID. The UUID is name-based on the ANDROID_ID
 * bytes and is stored as a string under device_id in the device_id.xml preferences. Before each
 * test the static uuid cache is cleared, as a new process start would leave it, so every result
 * comes from settings or storage.
 */
package com.calnevio.csmnq.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class GetDeviceIDTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        GetDeviceID.uuid = null;
    }

    private String stored() {
        return app.getSharedPreferences("device_id.xml", 0).getString("device_id", null);
    }

    @Test
    public void uuidComesFromAndroidIdAndIsKept() {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        UUID id = new GetDeviceID(app).getDeviceUuid();
        assertEquals(UUID.nameUUIDFromBytes("a1b2c3d4e5f60718".getBytes(StandardCharsets.UTF_8)), id);
        assertEquals(id.toString(), stored());

        GetDeviceID.uuid = null;
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "ffffffffffffffff");
        // With the cache cleared and a different ANDROID_ID, the stored string still wins, so the
        // same UUID comes back.
        assertEquals(id, new GetDeviceID(app).getDeviceUuid());
    }

    @Test
    public void sharedAndroidIdGetsItsOwnStoredUuid() {
        // This ANDROID_ID must not be used to derive the UUID; another UUID is made and stored
        // instead.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        UUID id = new GetDeviceID(app).getDeviceUuid();
        assertNotEquals(UUID.nameUUIDFromBytes("9774d56d682e549c".getBytes(StandardCharsets.UTF_8)), id);
        assertEquals(id.toString(), stored());
    }
}
