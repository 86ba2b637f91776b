// Stand-in for Firebase's event handler (firebase-common, not served here), short name as called.
package com.google.firebase.b;

public interface b<T> {
    void a(com.google.firebase.b.a<T> event);
}
