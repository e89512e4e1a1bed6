/*
 * Hosts the Unity game. onCreate stores this activity in a static field for getContext, then
 * starts the ad manager and billing with it. Activity results go to billing first and reach the
 * Unity base class only when billing does not claim them. Billing is shut down before the base
 * teardown runs.
 */
package com.calnevio.csmnq.vivo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oppo.ads.OPPOAdsManager;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {
    private static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        OPPOAdsManager.OnCreate(this, savedInstanceState);
        GoogleBillingService.googleBillingServiceInit(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!GoogleBillingService.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        GoogleBillingService.onDestroy();
        super.onDestroy();
    }
}
