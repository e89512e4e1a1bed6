// Stand-in for the vivo ad SDK's banner: a load answers with a plain placeholder view.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

/**
 * A load passes any error a test set to onAdFailed; otherwise it hands onAdReady a dark 50dp "AD"
 * text view, and show, click and close never fire.
 */
public class UnifiedVivoBannerAd {
    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        Log.i("UnifiedVivoBannerAd", "load " + params.posId);
        VivoAdError error = VivoAdManager.takeLoadError();
        if (error != null) {
            listener.onAdFailed(error);
            return;
        }
        TextView view = new TextView(activity);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
        listener.onAdReady(view);
    }
}
