// Stand-in for Answers' RatingEvent (not served here).
package com.crashlytics.android.answers;

public class RatingEvent extends AnswersEvent {
    @Override
    String name() {
        return "Rating";
    }
}
