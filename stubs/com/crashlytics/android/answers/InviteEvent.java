// Stand-in for Answers' InviteEvent (not served here).
package com.crashlytics.android.answers;

public class InviteEvent extends AnswersEvent {
    @Override
    String name() {
        return "Invite";
    }
}
