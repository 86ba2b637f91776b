// Stand-in for Answers' CustomEvent (not served here).
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent {
    private final String eventName;

    public CustomEvent(String eventName) {
        this.eventName = eventName;
    }

    public CustomEvent putCustomAttribute(String key, String value) {
        // Stores keys and values unchecked, unlike Answers, which validates attributes.
        attributes.put(key, value);
        return this;
    }

    @Override
    String name() {
        return eventName;
    }
}
