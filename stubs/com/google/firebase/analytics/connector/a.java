// Stand-in for Firebase's analytics connector interface (not served here), short name as called.
package com.google.firebase.analytics.connector;

public interface a {
}
