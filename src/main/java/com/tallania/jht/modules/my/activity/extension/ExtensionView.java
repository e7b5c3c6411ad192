/*
 * View contract for the invite-code request, adding a success callback that carries the raw
 * response string.
 */
package com.tallania.jht.modules.my.activity.extension;

import com.tallania.jht.common.base.BaseView;

public interface ExtensionView  extends BaseView {

    void onExtensionSuccess(String data);
}
