/*
 * Callbacks IIntegralPresenter.getIntegral uses to deliver an error message or the parsed
 * IntegralEntity.
 */
package com.tallania.jht.infterface.ivew;

import com.tallania.jht.modules.query.entity.IntegralEntity;

public interface IIntegralView {
    void onError(String message);
    void onIntegralSuccess(IntegralEntity integralEntity);
}
