/*
 * Shows an empty full-screen activity that can appear over the lock screen and finishes itself
 * when the leather state reads OFF or when a FullScreenStoppedEvent arrives. A Handler on the main
 * thread polls the state every 500 ms. Event-bus registration in onCreate is paired with
 * unregistration in onDestroy, where pending polls are also dropped.
 */
package com.telmera.wiline.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.telmera.wiline.controller2.LeatherStateReader;
import com.telmera.wiline.ui.event.FullScreenStoppedEvent;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * An empty activity to kill when the leather state is off.
 */
public class DummyActivity extends AppCompatActivity {
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        // setShowWhenLocked and setTurnScreenOn exist only from API 27, so older devices skip both
        // calls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // Hide navigation bar
            | View.SYSTEM_UI_FLAG_FULLSCREEN // Hide status bar
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Just finish the activity once we determine the leather state is off.
                if (LeatherStateReader.getLeatherState(getContentResolver())
                        == LeatherStateReader.LeatherState.OFF) {
                    finish();
                    return;
                }
                // The runnable reposts itself, so polling continues every 500 ms until the state
                // reads OFF or the activity is destroyed.
                handler.postDelayed(this, 500);
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending poll, so the runnable cannot call finish() after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FullScreenStoppedEvent event) {
        finish();
    }
}
