// Stand-in for Answers' ContentViewEvent (not served here).
package com.crashlytics.android.answers;

public class ContentViewEvent extends AnswersEvent {
    @Override
    String name() {
        return "ContentView";
    }
}
