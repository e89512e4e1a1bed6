// Stand-in for the vivo ad SDK's interstitial video: a load answers ready; a show opens and closes it.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * A load reports ready unless a test set an error; each show after a good load fires onAdShow then
 * onAdClose at once.
 */
public class UnifiedVivoInterstitialAd {
    private final UnifiedVivoInterstitialAdListener listener;
    private final AdParams params;
    private boolean loaded;

    public UnifiedVivoInterstitialAd(Activity activity, UnifiedVivoInterstitialAdListener listener, AdParams params) {
        this.listener = listener;
        this.params = params;
    }

    public void loadVideoAd() {
        Log.i("UnifiedVivoInterstitialAd", "load " + params.posId);
        VivoAdError error = VivoAdManager.takeLoadError();
        loaded = error == null;
        if (loaded) {
            listener.onAdReady();
        } else {
            listener.onAdFailed(error);
        }
    }

    public void showVideoAd(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onAdShow();
        listener.onAdClose();
    }
}
