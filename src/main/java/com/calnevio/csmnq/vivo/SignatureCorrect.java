package com.calnevio.csmnq.vivo;

import android.content.Context;
import android.util.Log;

public class SignatureCorrect {

    static String getSHA1Signature(Context context) {
        return null;
    }

    public static String getStringHash(Context context) {
        return getSHA1Signature(context);
    }

    public static boolean DebugStr(Context context) {
        return isApkInDebug(context);
    }

    /**
     * Debuggable builds always pass; otherwise this passes only when correctSign is non-null and
     * equals getSHA1Signature's result.
     */
    public static boolean getSignIsCorrect(String correctSign, Context context) {
        boolean b2 = isApkInDebug(context);
        if (correctSign != null && correctSign.equals(getSHA1Signature(context))) {
            Log.d("getSignIsCorrect", "true");
            b2 = true;
        }
        return b2;
    }

    /**
     * Tests FLAG_DEBUGGABLE (0x2) in ApplicationInfo.flags; any exception counts as not
     * debuggable.
     */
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
