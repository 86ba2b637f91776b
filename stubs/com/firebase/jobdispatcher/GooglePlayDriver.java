// Stand-in for Firebase JobDispatcher's GooglePlayDriver (not served here). There are no Play
// services to run jobs: it keeps the scheduled jobs by tag and writes each change to the log.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public final class GooglePlayDriver implements Driver {
    private static final String TAG = "GooglePlayDriver";
    private final Map<String, Job> scheduled = new LinkedHashMap<String, Job>();

    public GooglePlayDriver(Context context) {
    }

    @Override
    public int schedule(Job job) {
        if (!job.replaceCurrent && scheduled.containsKey(job.tag)) {
            return 0;
        }
        scheduled.put(job.tag, job);
        Log.i(TAG, "scheduled " + job.tag + " on " + job.service.getName() + " in " + job.trigger);
        return 0;
    }

    @Override
    public int cancelAll() {
        scheduled.clear();
        Log.i(TAG, "cancelled all jobs");
        return 0;
    }
}
