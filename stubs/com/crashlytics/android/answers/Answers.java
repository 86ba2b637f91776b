// Stand-in for Answers (com.crashlytics.sdk.android:answers, not served here): there once Fabric is
// started; the events it gets are written to the log under the tag "Answers".
package com.crashlytics.android.answers;

import android.util.Log;

import io.fabric.sdk.android.Fabric;

public class Answers {
    private static final Answers instance = new Answers();

    public static Answers getInstance() {
        return Fabric.isInitialized() ? instance : null;
    }

    private void log(AnswersEvent event) {
        Log.i("Answers", event.toString());
    }

    public void logCustom(CustomEvent event) {
        log(event);
    }

    public void logLogin(LoginEvent event) {
        log(event);
    }

    public void logSearch(SearchEvent event) {
        log(event);
    }

    public void logContentView(ContentViewEvent event) {
        log(event);
    }

    public void logShare(ShareEvent event) {
        log(event);
    }

    public void logSignUp(SignUpEvent event) {
        log(event);
    }

    public void logRating(RatingEvent event) {
        log(event);
    }

    public void logInvite(InviteEvent event) {
        log(event);
    }
}
