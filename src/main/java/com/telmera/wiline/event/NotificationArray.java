/*
 * Wraps an array of status bar notifications set at construction; the getter hands back the same
 * array reference, with no copy made.
 */
package com.telmera.wiline.event;

import android.service.notification.StatusBarNotification;

public class NotificationArray {
    private StatusBarNotification[] notifications;

    public NotificationArray(StatusBarNotification[] notifications) {
        this.notifications = notifications;
    }

    public StatusBarNotification[] getNotifications() {
        return notifications;
    }
}
