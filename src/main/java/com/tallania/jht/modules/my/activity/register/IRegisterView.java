/*
 * Callbacks a registration screen receives from its presenter: the registration result string and
 * the verification-code result.
 */
package com.tallania.jht.modules.my.activity.register;

import com.tallania.jht.common.base.BaseView;
import com.tallania.jht.modules.sys.entity.CodeBean;

public interface IRegisterView extends BaseView {
    void getRegisterSuccess(String post);
    void getCodeSuccess(CodeBean post);
}
