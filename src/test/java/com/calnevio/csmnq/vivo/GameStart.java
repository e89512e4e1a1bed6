package com.calnevio.csmnq.vivo;

import android.content.Context;
import android.content.Intent;

import com.oppo.ads.OPPOAdsManager;
import com.oppo.ads.RequestCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Arrays;

/**
 * Starts the game: Robolectric creates AppApplication and launches MainActivity from the manifest,
 * then this does the Unity host's part, registering a RequestCallback that prints each callback.
 * Run with: mvn test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    @Test
    public void start() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(MainActivity.class, launch).setup();
        OPPOAdsManager.ADSDKInit((RequestCallback) Proxy.newProxyInstance(RequestCallback.class.getClassLoader(),
                new Class<?>[] {RequestCallback.class}, (proxy, method, args) -> {
                    System.out.println("game: " + method.getName() + (args == null ? "" : " " + Arrays.toString(args)));
                    return null;
                }));
    }
}
