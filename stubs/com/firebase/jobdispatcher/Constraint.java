// Stand-in for Firebase JobDispatcher's Constraint (not served here): the flags a job may wait for.
package com.firebase.jobdispatcher;

public final class Constraint {
    public static final int ON_ANY_NETWORK = 2;

    private Constraint() {
    }
}
