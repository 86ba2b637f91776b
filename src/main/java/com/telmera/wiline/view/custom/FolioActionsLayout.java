/*
 * Inflates a bar with a settings icon and a dismiss icon and gives both a long-press action. A
 * long press on dismiss posts a call to SystemUtils.killProcessIf. A long press on settings runs
 * only when the fixed mode flag is off: it stops FullScreenService and reports screen-off at once,
 * then opens MainActivity about 100 ms later. Each action goes through the Handler built in the
 * constructor, so it runs after the touch callback returns.
 */
package com.telmera.wiline.view.custom;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.telmera.wiline.controller2.TrackingManager;
import com.telmera.wiline.service.FullScreenService;
import com.telmera.wiline.util.SystemUtils;
import com.telmera.wiline.view.activity.MainActivity;
import com.telmera.wiline2.R;

public class FolioActionsLayout extends RelativeLayout
{

    /**
     * Compares two different string literals, so it is false; isMonkeyMode therefore returns false
     * and the settings long press always runs its actions.
     */
    private static final boolean   monkeyMode      = "playstore_v2".equals("monkey");
    private              Handler   handler;
    private              ImageView settingIcon;
    private              ImageView dismissIcon;

    static boolean isMonkeyMode()
    {
        return monkeyMode;
    }

    public FolioActionsLayout(Context context)
    {
        this(context, null);
    }

    public FolioActionsLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public FolioActionsLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToRoot true, so the icons become children of this layout; the
        // findViewById calls below depend on running after it.
        LayoutInflater.from(context).inflate(R.layout.folio_actions_buttons_layout, this, true);

        this.settingIcon = findViewById(R.id.settingIcon);
        this.dismissIcon = findViewById(R.id.dismissIcon);

        // Bound to the looper of the thread that builds the view; both listeners queue their work
        // on it instead of doing it inside the touch callback.
        this.handler = new Handler();
        setupLongClickListeners();
    }

    private void setupLongClickListeners()
    {
        this.dismissIcon.setOnLongClickListener(new OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                handler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The argument is the negation of the same literal comparison used for
                        // monkeyMode, so it is true.
                        SystemUtils.killProcessIf(!"playstore_v2".equals("monkey"));
                    }
                });
                // Returning true consumes the long press, so no click is delivered after it.
                return true;
            }
        });

        settingIcon.setOnLongClickListener(new OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                if (!isMonkeyMode()) {
                    // Queued with a 100 ms delay, while the stop-service runnable below has none,
                    // so the service is stopped and screen-off reported before MainActivity
                    // starts.
                    handler.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            Intent mainActivityIntent = new Intent(getContext(), MainActivity.class);
                            // NEW_TASK lets startActivity work from a non-Activity context;
                            // SINGLE_TOP reuses an instance already at the top of the stack
                            // instead of creating another.
                            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            getContext().startActivity(mainActivityIntent);
                        }
                    }, 100);

                    handler.post(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            Intent stopServiceIntent = new Intent(getContext(), FullScreenService.class);
                            getContext().stopService(stopServiceIntent);
                            TrackingManager.getInstance().onScreenOff(getContext().getContentResolver());
                        }
                    });
                }
                return true;
            }
        });
    }

}
