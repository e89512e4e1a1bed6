/*
 * Computes the SHA-1 fingerprint of the package's first signing certificate as colon-separated
 * uppercase hex, and decides whether the app passes a signature check. getSignIsCorrect passes on
 * either a set application debug flag or an exact match against that fingerprint. The two public
 * wrappers only expose the fingerprint and the flag.
 */
package com.calnevio.csmnq.vivo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.security.MessageDigest;

public class SignatureCorrect {

    static String getSHA1Signature(Context context) {
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            StringBuilder hex = new StringBuilder();
            // Only the first signature is hashed. Each of the 20 digest bytes becomes two hex
            // digits joined by colons, giving 59 characters, e.g. "AB:01:…".
            for (byte b : MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray())) {
                hex.append(hex.length() > 0 ? ":" : "").append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getStringHash(Context context) {
        return getSHA1Signature(context);
    }

    public static boolean DebugStr(Context context) {
        return isApkInDebug(context);
    }

    public static boolean getSignIsCorrect(String correctSign, Context context) {
        boolean b2 = isApkInDebug(context);
        // The comparison is exact and case-sensitive, so the expected value must use uppercase hex
        // with colons. A null correctSign leaves only the debug-flag result.
        if (correctSign != null && correctSign.equals(getSHA1Signature(context))) {
            Log.d("getSignIsCorrect", "true");
            b2 = true;
        }
        return b2;
    }

    static boolean isApkInDebug(Context context) {
        boolean b = false;
        try {
            if ((context.getApplicationInfo().flags & 0x2) != 0x0) {
                b = true;
            }
        } catch (final Exception ex) {
            return false;
        }
        return b;
    }
}
