/*
 * Checks that UMSdkManager's events reach Umeng's MobclickAgent with the application context. A
 * Robolectric shadow replaces the three onEvent overloads and records each call as context, id and
 * any extra, joined by spaces. It then calls the real static method through a reflector interface,
 * so the SDK still runs. The expected list fixes both the order and the string form of each event.
 */
package com.calnevio.csmnq.vivo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UMSdkManagerTest.ShadowMobclickAgent.class)
public class UMSdkManagerTest {
    /**
     * Static so the static shadow methods can reach it; nothing here clears it between tests.
     */
    static final List<String> events = new ArrayList<>();

    /** Records each event with the context it came with, then hands it to the real MobclickAgent. */
    @Implements(MobclickAgent.class)
    public static class ShadowMobclickAgent {
        @Implementation
        protected static void onEvent(Context context, String id) {
            events.add(context + " " + id);
            reflector(RealMobclickAgent.class).onEvent(context, id);
        }

        @Implementation
        protected static void onEvent(Context context, String id, String label) {
            events.add(context + " " + id + " " + label);
            reflector(RealMobclickAgent.class).onEvent(context, id, label);
        }

        @Implementation
        protected static void onEvent(Context context, String id, Map<String, String> map) {
            // The map is recorded through its toString, so the one-entry map in the test reads
            // {item=gems}.
            events.add(context + " " + id + " " + map);
            reflector(RealMobclickAgent.class).onEvent(context, id, map);
        }
    }

    @ForType(MobclickAgent.class)
    interface RealMobclickAgent {
        @Static @Direct
        void onEvent(Context context, String id);

        @Static @Direct
        void onEvent(Context context, String id, String label);

        @Static @Direct
        void onEvent(Context context, String id, Map<String, String> map);
    }

    @Test
    public void eventsReachUmengWithTheAppContext() {
        Context app = RuntimeEnvironment.getApplication();
        UMSdkManager sdk = new UMSdkManager();
        // Initializes with the app's Umeng key and channel before any event is sent.
        sdk.init(app, AppApplication.umAppkey, AppApplication.umChannel);
        sdk.Event("level_start");
        sdk.Event("level_end", "level_3");
        // onEvent is static on UMSdkManager and takes the context directly, unlike the two Event
        // calls above.
        UMSdkManager.onEvent(app, "shop", Map.of("item", "gems"));
        assertEquals(List.of(app + " level_start", app + " level_end level_3", app + " shop {item=gems}"), events);
    }
}
