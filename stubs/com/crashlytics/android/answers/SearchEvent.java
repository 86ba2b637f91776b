// Stand-in for Answers' SearchEvent (not served here).
package com.crashlytics.android.answers;

public class SearchEvent extends AnswersEvent {
    @Override
    String name() {
        return "Search";
    }
}
