/*
 * Shows the music player panel. A MusicController and a CoverViewModel built around it are created
 * with the view, and the player layout is bound to that view model. While attached, the view
 * receives ItemHolder events, keeps the controller attached and announces PlayerPanelShown(true).
 * Detaching reverses these steps and posts PlayerPanelShown(false).
 */
package com.telmera.wiline.view.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.telmera.wiline.animation.CoverViewModel;
import com.telmera.wiline.animation.TrackModel;
import com.telmera.wiline.event.ItemHolder;
import com.telmera.wiline.event.PlayerPanelShown;
import com.telmera.wiline.controller.MusicController;
import com.telmera.wiline.controller2.TrackingManager;
import com.telmera.wiline.screen.ScreenBinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DataView extends RelativeLayout {

    /**
     * Field initialisers run after the RelativeLayout super constructor returns, so getContext()
     * already returns the constructor's context here.
     */
    private final MusicController dataController = new MusicController(getContext());

    private final CoverViewModel dataPresenter = new CoverViewModel(dataController);

    public DataView(Context context) {
        this(context, null, 0);
    }

    public DataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ScreenBinder.bindPlayerScreen(LayoutInflater.from(context), this, dataPresenter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);

        dataController.attach(dataPresenter);
        dataPresenter.setPressed(true);

        EventBus.getDefault().post(new PlayerPanelShown(true));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);

        dataController.detach();

        EventBus.getDefault().post(new PlayerPanelShown(false));

        // Runs on every detach, after the hidden-panel event has been posted.
        TrackingManager.getInstance().onMusicPanelOpened();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ItemHolder message) {
        // The holder must carry a non-null item, since its getters are called directly; each track
        // overwrites title, artist and cover and dims the view model.
        TrackModel model = message.getItem();
        dataPresenter.setTitle(model.getTitle());
        dataPresenter.setArtist(model.getArtist());
        dataPresenter.setCover(model.getCover());
        dataPresenter.setDimmed(true);
    }
}
