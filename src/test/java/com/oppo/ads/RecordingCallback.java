/*
 * Test implementation of RequestCallback that appends each call to calls as text, so a test can
 * compare the whole sequence against one list. onAdInitSuccess also notes whether it ran on the
 * main looper.
 */
package com.oppo.ads;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** The game's side of RequestCallback: records each call, as "name adType [posId] [flag]". */
public class RecordingCallback implements RequestCallback {
    public final List<String> calls = new ArrayList<>();
    /**
     * Overwritten on each init callback, so it shows the thread of the latest one.
     */
    public boolean initOnUiThread;

    @Override
    public void onAdInitSuccess() {
        initOnUiThread = Looper.myLooper() == Looper.getMainLooper();
        calls.add("onAdInitSuccess");
    }

    @Override
    public void onAdLoadFinish(String adType, String posId) {
        // Values are joined as given, so a null posId appears as the text null.
        calls.add("onAdLoadFinish " + adType + " " + posId);
    }

    @Override
    public void onAdShow(String adType) {
        calls.add("onAdShow " + adType);
    }

    @Override
    public void onAdVideoBarClick(String adType) {
        calls.add("onAdVideoBarClick " + adType);
    }

    @Override
    public void onAdClose(String adType, String posId, Boolean isReward) {
        calls.add("onAdClose " + adType + " " + posId + " " + isReward);
    }

    @Override
    public void onError(String adType, String msg) {
        calls.add("onError " + adType + " " + msg);
    }

    @Override
    public void onSkippedVideo(String adType) {
        calls.add("onSkippedVideo " + adType);
    }
}
