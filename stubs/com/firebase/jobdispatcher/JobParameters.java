// Stand-in for Firebase JobDispatcher's JobParameters (not served here).
package com.firebase.jobdispatcher;

import android.os.Bundle;

public interface JobParameters {
    Bundle getExtras();
}
