// Stand-in for Answers' SignUpEvent (not served here).
package com.crashlytics.android.answers;

public class SignUpEvent extends AnswersEvent {
    @Override
    String name() {
        return "SignUp";
    }
}
