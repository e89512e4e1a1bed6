// Stand-in for the vivo ad SDK's manager: logs init; no ad server is reached.
package com.vivo.mobilead.manager;

import android.app.Application;
import android.util.Log;

import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();
    /** Set only by a test: the next ad load fails with this error. */
    public static VivoAdError nextLoadError;
    /** Set only by a test: the next reward play breaks off with this error, before completion. */
    public static VivoAdError nextPlayError;

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String mediaId) {
        Log.i("VivoAdManager", "init " + mediaId);
    }

    /** Hands out the error a test set for the next load, once. */
    public static VivoAdError takeLoadError() {
        VivoAdError error = nextLoadError;
        nextLoadError = null;
        return error;
    }
}
