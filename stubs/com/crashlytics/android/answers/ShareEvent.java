// Stand-in for Answers' ShareEvent (not served here).
package com.crashlytics.android.answers;

public class ShareEvent extends AnswersEvent {
    @Override
    String name() {
        return "Share";
    }
}
