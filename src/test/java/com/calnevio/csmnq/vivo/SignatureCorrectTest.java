/*
 * Checks SignatureCorrect's certificate test. getStringHash gives the colon-separated, upper-case
 * SHA-1 of the package signature, or null when there is none. getSignIsCorrect compares that hash
 * exactly with the expected one, unless DebugStr reports a debuggable build, in which case any
 * expected value passes.
 */
package com.calnevio.csmnq.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignatureCorrectTest {
    /** SHA-1 of the bytes 01 02 03, as keytool shows it. */
    private static final String HASH = "70:37:80:71:98:C2:2A:7D:2B:08:07:37:1D:76:37:79:A8:4F:DF:CF";
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Installs the package again with a single three-byte signature, so the hash becomes the fixed
     * HASH value.
     */
    private void sign() throws Exception {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        info.signatures = new Signature[] {new Signature(new byte[] {1, 2, 3})};
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void releaseBuildPassesOnlyWithItsOwnCertificateHash() throws Exception {
        // Clears the debuggable flag so the comparison is really exercised. With no signature
        // installed yet, the hash is null and even a null expected value fails.
        app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        assertNull(SignatureCorrect.getStringHash(app));
        assertFalse(SignatureCorrect.getSignIsCorrect(null, app));

        sign();
        assertEquals(HASH, SignatureCorrect.getStringHash(app));
        assertFalse(SignatureCorrect.DebugStr(app));
        assertTrue(SignatureCorrect.getSignIsCorrect(HASH, app));
        // The comparison is case-sensitive: the lower-case form of the same hash fails.
        assertFalse(SignatureCorrect.getSignIsCorrect(HASH.toLowerCase(), app));
        assertFalse(SignatureCorrect.getSignIsCorrect(null, app));
    }

    @Test
    public void debuggableBuildAlwaysPasses() throws Exception {
        sign();
        // The flag is set after signing, and DebugStr follows it; then even an unrelated expected
        // hash passes.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(SignatureCorrect.DebugStr(app));
        assertTrue(SignatureCorrect.getSignIsCorrect("00:11", app));
    }
}
