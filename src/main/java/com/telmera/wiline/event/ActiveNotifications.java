/*
 * Wraps an array of status bar notifications so it can be passed as one object; the array is
 * stored and returned without copying.
 */
package com.telmera.wiline.event;

import android.service.notification.StatusBarNotification;

public class ActiveNotifications {
    private StatusBarNotification[] notifications;

    public ActiveNotifications(StatusBarNotification[] notifications) {
        this.notifications = notifications;
    }

    public StatusBarNotification[] getNotifications() {
        return notifications;
    }
}
