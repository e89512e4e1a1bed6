// Stand-in for the vivo ad SDK's reward video: a load answers ready; a show plays the video to its
// end, or to the error a test set, and closes it.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * Each show after a good load fires, in one call, show, video start, then completion or the play
 * error a test set, then close; setMediaListener must come before showAd.
 */
public class UnifiedVivoRewardVideoAd {
    private final AdParams params;
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;
    private boolean loaded;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        Log.i("UnifiedVivoRewardVideoAd", "load " + params.posId);
        VivoAdError error = VivoAdManager.takeLoadError();
        loaded = error == null;
        if (loaded) {
            listener.onAdReady();
        } else {
            listener.onAdFailed(error);
        }
    }

    public void showAd(Activity activity) {
        if (!loaded) {
            return;
        }
        loaded = false;
        listener.onAdShow();
        mediaListener.onVideoStart();
        VivoAdError error = VivoAdManager.nextPlayError;
        VivoAdManager.nextPlayError = null;
        if (error == null) {
            mediaListener.onVideoCompletion();
        } else {
            mediaListener.onVideoError(error);
        }
        listener.onAdClose();
    }
}
