// Stand-in for the vivo ad SDK's log switch.
package com.vivo.mobilead.util;

import android.util.Log;

public class VOpenLog {
    public static void setEnableLog(boolean enable) {
        Log.i("VOpenLog", "log " + (enable ? "on" : "off"));
    }
}
