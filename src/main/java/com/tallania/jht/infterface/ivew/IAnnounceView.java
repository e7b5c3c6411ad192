/*
 * Receives an announcement result: an error message or the loaded AnnounceEntity.
 */
package com.tallania.jht.infterface.ivew;

import com.tallania.jht.modules.home.entity.AnnounceEntity;

public interface IAnnounceView {
    void onError(String message);
    void onAnnounceSuccess(AnnounceEntity announceEntity);
}
