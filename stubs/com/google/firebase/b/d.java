// Stand-in for Firebase's event subscriber (firebase-common, not served here), short name as called.
package com.google.firebase.b;

import java.util.concurrent.Executor;

public interface d {
    <T> void a(Class<T> type, Executor executor, com.google.firebase.b.b<? super T> handler);

    <T> void a(Class<T> type, com.google.firebase.b.b<? super T> handler);
}
