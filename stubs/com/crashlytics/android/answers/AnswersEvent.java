// Stand-in for Answers' event base class (not served here): a name and its attributes.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AnswersEvent {
    final Map<String, String> attributes = new LinkedHashMap<String, String>();

    abstract String name();

    @Override
    public String toString() {
        return name() + " " + attributes;
    }
}
