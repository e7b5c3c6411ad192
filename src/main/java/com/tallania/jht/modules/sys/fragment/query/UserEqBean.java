/*
 * Carries the two identifiers returned for a cancellation, resellTradeNumber and pkResellId, into
 * onUserEquityTranSuccess; being Serializable, it can be placed in Intents or Bundles.
 */
package com.tallania.jht.modules.sys.fragment.query;

import java.io.Serializable;

public class UserEqBean implements Serializable {

    private String resellTradeNumber;
    private String pkResellId;

    public String getResellTradeNumber() {
        return resellTradeNumber;
    }

    public void setResellTradeNumber(String resellTradeNumber) {
        this.resellTradeNumber = resellTradeNumber;
    }

    public String getPkResellId() {
        return pkResellId;
    }

    public void setPkResellId(String pkResellId) {
        this.pkResellId = pkResellId;
    }
}
