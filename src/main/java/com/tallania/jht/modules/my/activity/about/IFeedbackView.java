/*
 * View callback that receives the server's reply once feedback is accepted.
 */
package com.tallania.jht.modules.my.activity.about;

import com.tallania.jht.common.base.BaseView;

public interface IFeedbackView extends BaseView {
    void onFeedbackSuccess(String result);
}
