/*
 * Adds, to the base view contract, the callback that receives one successfully parsed page of
 * notices.
 */
package com.tallania.jht.modules.home.activity.notice;

import com.tallania.jht.common.base.BaseView;
import com.tallania.jht.modules.home.entity.NoticeMsgEntity;

/**
 * @Funaction:展示类接口
 */
public interface INoticeMsgView extends BaseView {
    void onNoticeMsgSuccess(NoticeMsgEntity entity);
}
