// Stand-in for the Umeng push SDK's UmengMessageHandler (com.umeng.message). The push channel is
// not rebuilt, so no message arrives by itself; a message handed to dealWithNotificationMessage is
// shown with the Notification that getNotification builds.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    private static int nextNotificationId = 1;

    public void dealWithNotificationMessage(Context context, UMessage uMessage) {
        Notification notification = getNotification(context, uMessage);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notification != null && manager != null) {
            manager.notify(nextNotificationId++, notification);
        }
    }

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }
}
