// Stand-in for the Umeng push SDK's UmengNotificationClickHandler (com.umeng.message). The push
// channel is not rebuilt, so no notification click arrives; the base methods leave what a click
// does to the overriding handler.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void launchApp(Context context, UMessage uMessage) {
    }

    public void openUrl(Context context, UMessage uMessage) {
    }

    public void openActivity(Context context, UMessage uMessage) {
    }

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
