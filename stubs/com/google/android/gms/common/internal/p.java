// Stand-in for Play services' preconditions (not served here), short name as called: a(x) throws
// for null and hands x back.
package com.google.android.gms.common.internal;

public final class p {
    private p() {
    }

    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
