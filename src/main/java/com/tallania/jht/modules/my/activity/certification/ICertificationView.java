/*
 * Callbacks that CertificationPresent uses to report a sent SMS code and a completed
 * certification.
 */
package com.tallania.jht.modules.my.activity.certification;

import com.tallania.jht.common.base.BaseView;
import com.tallania.jht.modules.sys.entity.CodeBean;

public interface ICertificationView extends BaseView {
    void getCodeSuccess(CodeBean codeBean);

    void getCertificationSuccess(String success);
}
