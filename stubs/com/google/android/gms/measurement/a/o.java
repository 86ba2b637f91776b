// Stand-in for play-services-measurement's init parameters (not served here), short name as called.
package com.google.android.gms.measurement.a;

import android.os.Bundle;

public class o {
    final Bundle bundle;

    private o(Bundle bundle) {
        this.bundle = bundle;
    }

    public static o a(Bundle bundle) {
        return new o(bundle);
    }
}
