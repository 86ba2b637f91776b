// Stand-in for Firebase's event publisher (firebase-common, not served here), short name as called.
package com.google.firebase.b;

public interface c {
    void a(com.google.firebase.b.a<?> event);
}
