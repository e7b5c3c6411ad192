/*
 * Callbacks through which TransferToAccountPresent returns the results of its three requests: the
 * transferable amount, the transfer itself and the jxj amount. Each request has its own
 * token-failure hook so the screen can refresh the token and repeat that particular request.
 */
package com.tallania.jht.modules.sys.activity.transfer;

import com.tallania.jht.common.base.BaseView;

public interface ITransferToAccountView extends BaseView {

    /**
     * 查看当前可转账金额
     * @param money
     */
    void getTransMoney(String money);

    /**
     * 查看当前可转账金额token错误
     */
    void getTransMoneyTokenFail();

    /**
     * 转出到教汇通账户成功
     */
    void transMoneyToAccountSuccess();

    /**
     * 转出到教汇通账户失败
     */
    void transMoneyToAccountFail(String msg);

    /**
     * token失败
     */
    void transMoneyToAccountTokenFail();

    /**
     * Receives the whole reply body; the implementer parses its "data" field itself.
     */
    void getJXJMoneySuccessData(String msg);

    void getJXJMoneyTokenFail();
}
