/*
 * Static helpers for the game layer: remote config with a fallback, a jump to the union SDK's
 * forum page, a connectivity check, billing calls forwarded to GoogleBillingService, and an exit
 * that the union SDK confirms.
 */
package com.common.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calnevio.csmnq.vivo.GoogleBillingService;
import com.calnevio.csmnq.vivo.MainActivity;
import com.umeng.cconfig.UMRemoteConfig;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class CommonCoreUtil {
    public static String GetRemoteConfig(String key, String defValue) {
        String config = UMRemoteConfig.getInstance().getConfigValue(key);
        // Only a null config value falls back to defValue.
        return config != null ? config : defValue;
    }

    public static void JumpLeisureSubject() {
        VivoUnionSDK.jumpTo(VivoConstants.JumpType.FORUM);
    }

    public static void ShowSplash() {
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network and an active network that is not connected both count as offline.
        return info != null && info.isConnected();
    }

    public static void googlePayUtil(String type, String sku) {
        // Arguments arrive as type then SKU and are swapped for googlePay.
        GoogleBillingService.googlePay(sku, type);
    }

    public static void googleQueryInventoryAsync(String type, String[] skuArray) {
        // type is dropped, because each restored purchase is handled by its own item type.
        GoogleBillingService.queryInventory(skuArray);
    }

    public static void QuitGame() {
        // Cancel does nothing; confirm finishes MainActivity and then ends the process.
        VivoUnionSDK.exit((Activity) MainActivity.getContext(), new VivoExitCallback() {
            @Override
            public void onExitCancel() {
            }

            @Override
            public void onExitConfirm() {
                ((Activity) MainActivity.getContext()).finish();
                System.exit(0);
            }
        });
    }

    public static void startShareMessenger(String intentId, String videoId, String videoTitle, String videoDesp) {
    }

    public static void startShareFB(String Url, String message) {
    }
}
