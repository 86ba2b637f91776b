// Stand-in for Answers' LoginEvent (not served here).
package com.crashlytics.android.answers;

public class LoginEvent extends AnswersEvent {
    @Override
    String name() {
        return "Login";
    }
}
