// Stand-in for the 7moor customer-service SDK's KfStartHelper (com.m7.imkfsdk). The chat service
// is not rebuilt: initSdkChat opens no chat and tells the user so with a toast.
package com.m7.imkfsdk;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.moor.imkf.model.entity.CardInfo;

public class KfStartHelper {

    private final Activity activity;
    private CardInfo card;
    private boolean log;

    public KfStartHelper(Activity activity) {
        this.activity = activity;
    }

    public void setCard(CardInfo cardInfo) {
        card = cardInfo;
    }

    public void openLog() {
        log = true;
    }

    public void initSdkChat(String accessId, String userName, String userId) {
        if (log) {
            Log.d("KfStartHelper", "chat for " + userName + " (" + userId + ")" + (card == null ? "" : ", card " + card.title));
        }
        Toast.makeText(activity, "在线客服暂不可用", Toast.LENGTH_SHORT).show();
    }
}
