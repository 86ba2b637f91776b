/*
 * Accepts a consent flag sent under either of two actions in the encrypted "IASA" extra. It
 * decrypts the flag with DES, using the Base64 form of this app's own signature hash as the key,
 * then configures TrackingManager with the resulting boolean and tracks user stats. Every
 * exception is passed to TrackingManager.logException and not rethrown.
 */
package com.telmera.wiline.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telmera.security.SecurityUtils;
import com.telmera.util.LogUtil;
import com.telmera.wiline.controller2.TrackingManager;

public class WikoCGUReceiver extends BroadcastReceiver {
    private static final String TAG = WikoCGUReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        try {
            if (intent == null || intent.getAction() == null) {
                return;
            }

            if ("com.telmera.launcher.services.ACTION".equals(intent.getAction())
                    || "com.telmera.wikosetupwizard.services.ACTION".equals(intent.getAction())) {
                // A missing extra is logged as a warning and leaves tracking unchanged.
                String encodedValue = intent.getStringExtra("IASA");
                if (encodedValue == null) {
                    LogUtil.warn(TAG, "Value (" + intent.getAction() + "): there is not boolean value!");
                    return;
                }
                String keyValue = SecurityUtils.encodeBase64(SecurityUtils.getOwnSignatureHash(context));
                String booleanString = SecurityUtils.decryptDES(keyValue, encodedValue);
                // A null result from decryption is logged and ignored, so the earlier tracking
                // configuration stays in place.
                if (booleanString == null) {
                    LogUtil.warn(TAG, "Value (" + intent.getAction() + "): unable to decrypt the boolean value!");
                    return;
                }

                // parseBoolean gives true only for "true", in any letter case. Any other decrypted
                // text configures tracking as not accepted.
                boolean isGcuAccepted = Boolean.parseBoolean(booleanString);

                LogUtil.warn(TAG, "GCU accepted (" + intent.getAction() + "): " + isGcuAccepted);

                TrackingManager.getInstance().configure(context, isGcuAccepted);

                // Stats are tracked only after configure has applied the new flag.
                TrackingManager.getInstance().trackUserStats(context);
            }
        } catch (Exception e) {
            TrackingManager.getInstance().logException(e);
        }
    }
}
