// Stand-in for Firebase's event (firebase-common, not served here), under the short name the
// SDK copies in src/main/java/com/google/firebase call it by: a() its type, b() its payload.
package com.google.firebase.b;

public class a<T> {
    private final Class<T> type;
    private final T payload;

    public a(Class<T> type, T payload) {
        this.type = type;
        this.payload = payload;
    }

    public Class<T> a() {
        return type;
    }

    public T b() {
        return payload;
    }
}
