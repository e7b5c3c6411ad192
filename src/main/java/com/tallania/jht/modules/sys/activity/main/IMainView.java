/*
 * View contract for the main screen, which receives app update data from MainPresent on top of
 * BaseView callbacks.
 */
package com.tallania.jht.modules.sys.activity.main;

import com.tallania.jht.common.base.BaseView;
import com.tallania.jht.modules.sys.entity.UpdateEntity;

/**
 * @Description: Main页面View
 */
public interface IMainView extends BaseView {

   void getUpdateApkData(UpdateEntity.DataBean dataEntity);
}
