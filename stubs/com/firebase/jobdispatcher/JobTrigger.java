// Stand-in for Firebase JobDispatcher's JobTrigger (not served here): a window in seconds.
package com.firebase.jobdispatcher;

public final class JobTrigger {
    final int windowStart;
    final int windowEnd;

    JobTrigger(int windowStart, int windowEnd) {
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
    }

    @Override
    public String toString() {
        return windowStart + ".." + windowEnd + " s";
    }
}
