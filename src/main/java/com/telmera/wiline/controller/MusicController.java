package com.telmera.wiline.controller;

import android.content.ComponentName;
import android.content.Context;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;

import com.telmera.wiline.animation.CoverViewModel;
import com.telmera.wiline.service.WiLineNotificationListenerService;
import com.telmera.wiline.util.PackageUtils;

import java.util.List;

/**
 * Drives the player panel from the top active media session unless its package is excluded,
 * found as SystemUtils.isMediaPlaying finds it. The panel follows the session's metadata and
 * playback state from attach until detach; dimmed is set while the session plays, the value the
 * player bindings hand to the playback animation. Without a session the panel stays empty and the
 * clicks do nothing.
 */
public class MusicController implements CoverViewModel.ClickCallback {

    private final Context context;
    private CoverViewModel model;
    private MediaController session;

    private final MediaController.Callback sessionCallback = new MediaController.Callback() {
        @Override
        public void onMetadataChanged(MediaMetadata metadata) {
            showMetadata(metadata);
        }

        @Override
        public void onPlaybackStateChanged(PlaybackState state) {
            showPlaybackState(state);
        }
    };

    public MusicController(Context context) {
        this.context = context;
    }

    public void attach(CoverViewModel model) {
        this.model = model;
        MediaSessionManager mediaSessionManager = (MediaSessionManager) context.getSystemService(Context.MEDIA_SESSION_SERVICE);
        if (mediaSessionManager == null) {
            return;
        }
        List<MediaController> sessions = mediaSessionManager.getActiveSessions(new ComponentName(context, WiLineNotificationListenerService.class));
        if (sessions.isEmpty() || !PackageUtils.isNotExcludedPackage(sessions.get(0).getPackageName())) {
            return;
        }
        session = sessions.get(0);
        session.registerCallback(sessionCallback);
        showMetadata(session.getMetadata());
        showPlaybackState(session.getPlaybackState());
    }

    public void detach() {
        if (session != null) {
            session.unregisterCallback(sessionCallback);
            session = null;
        }
        model = null;
    }

    private void showMetadata(MediaMetadata metadata) {
        if (model == null || metadata == null) {
            return;
        }
        model.setTitle(metadata.getString(MediaMetadata.METADATA_KEY_TITLE));
        model.setArtist(metadata.getString(MediaMetadata.METADATA_KEY_ARTIST));
        model.setCover(metadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART));
    }

    private void showPlaybackState(PlaybackState state) {
        if (model != null) {
            model.setDimmed(isPlaying(state));
        }
    }

    private static boolean isPlaying(PlaybackState state) {
        return state != null && state.getState() == PlaybackState.STATE_PLAYING;
    }

    /**
     * Pauses a playing session and plays any other.
     */
    @Override
    public void onPrimaryClick() {
        if (session == null) {
            return;
        }
        if (isPlaying(session.getPlaybackState())) {
            session.getTransportControls().pause();
        } else {
            session.getTransportControls().play();
        }
    }

    @Override
    public void onSecondaryClick() {
        if (session != null) {
            session.getTransportControls().skipToNext();
        }
    }
}
