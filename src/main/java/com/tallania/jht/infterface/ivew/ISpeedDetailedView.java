/*
 * Receives a speed detail result: an error message, the parsed SpeedDetailedEntity, or a short or
 * long token failure.
 */
package com.tallania.jht.infterface.ivew;

import com.tallania.jht.modules.query.entity.SpeedDetailedEntity;

public interface ISpeedDetailedView {
    void onError(String message);
    void onSpeedDetailedSuccess(SpeedDetailedEntity speedDetailedEntity);
    void getShortTokenFail();
    void getLongTokenFail();

}
