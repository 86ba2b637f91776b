// Stand-in for FirebaseApp (firebase-common, not served here): one default app whose data
// collection is on. d() tells whether it is the default app, as the SDK copies call it.
package com.google.firebase;

public class FirebaseApp {
    public boolean d() {
        return true;
    }

    public boolean isDataCollectionDefaultEnabled() {
        return true;
    }
}
