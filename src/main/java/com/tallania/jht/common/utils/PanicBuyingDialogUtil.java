package com.tallania.jht.common.utils;

import android.text.TextUtils;
import android.view.View;

import com.tallania.jht.common.loading.ShopTurnDialog;

/**
 * Drives ShopTurnDialog for a rush purchase: initial price, rush price, quantity between 1 and
 * the remaining amount (maxNum), total at the rush price and the saving (initial - rush price)
 * × quantity. The submit button hands the quantity and the order mode to onRequestApiListener;
 * after rushEnd (epoch ms) it only shows that the rush purchase has ended.
 */
public class PanicBuyingDialogUtil {

    /**
     * The order mode sent with a rush order (the callers' default mode "1").
     */
    private static final String ORDER_MODE = "1";

    public interface onRequestApiListener {
        void onRequestApi(int number, String mode);
    }

    private ShopTurnDialog shopTurnDialog;
    private double initPrice;
    private double rushPrice;
    private int maxNum;
    private String proName = "";
    /**
     * Empty means the end time is never checked.
     */
    private String rushEnd = "";
    private String rushTime = "";
    private onRequestApiListener requestApiListener;

    private PanicBuyingDialogUtil(ShopTurnDialog shopTurnDialog) {
        this.shopTurnDialog = shopTurnDialog;
        shopTurnDialog.builder();
    }

    public static PanicBuyingDialogUtil builder(ShopTurnDialog shopTurnDialog) {
        return new PanicBuyingDialogUtil(shopTurnDialog);
    }

    public PanicBuyingDialogUtil setInitPrice(double initPrice) {
        this.initPrice = initPrice;
        return this;
    }

    /**
     * Remaining amount that can be bought.
     */
    public PanicBuyingDialogUtil setMaxNum(int maxNum) {
        this.maxNum = maxNum;
        return this;
    }

    public PanicBuyingDialogUtil setProName(String proName) {
        this.proName = proName;
        return this;
    }

    public PanicBuyingDialogUtil setRushPrice(double rushPrice) {
        this.rushPrice = rushPrice;
        return this;
    }

    /**
     * End of the rush purchase, epoch milliseconds as text.
     */
    public PanicBuyingDialogUtil setRushEnd(String rushEnd) {
        this.rushEnd = rushEnd;
        return this;
    }

    /**
     * Kept with the product; nothing in the dialog shows it.
     */
    public PanicBuyingDialogUtil setRushTime(String rushTime) {
        this.rushTime = rushTime;
        return this;
    }

    /**
     * Fills and shows the dialog with a quantity of 1. The listener given later with
     * setRequestApiListener is the one the submit button calls.
     */
    public PanicBuyingDialogUtil showDialog() {
        // Starts at quantity "1", with maxNum as the limit and the total at one rush price.
        shopTurnDialog.setInit(initPrice, "1", String.valueOf(maxNum), rushPrice,
                StrUtils.isDouble(rushPrice), "", "");
        shopTurnDialog.setSubmitText("立即抢购");
        // Example: initial 10, rush 8, quantity 3 gives a total of 24 and a saving of 6 before
        // formatting.
        ShopTurnQuantity.bind(shopTurnDialog, maxNum, new ShopTurnQuantity.OnQuantity() {
            @Override
            public void onQuantity(int number) {
                shopTurnDialog.setPrice(StrUtils.isDouble(rushPrice * number));
                shopTurnDialog.setCompensation(StrUtils.isDouble((initPrice - rushPrice) * number));
            }
        });
        shopTurnDialog.setTurnButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end is checked at click time, not when the dialog opened. Non-number text in
                // rushEnd throws NumberFormatException.
                if (!TextUtils.isEmpty(rushEnd) && Long.parseLong(rushEnd) <= TimeUtils.getTime()) {
                    UIUtils.showToast("抢购已结束");
                    return;
                }
                int number = ShopTurnQuantity.of(shopTurnDialog);
                // Zero or less is refused with a toast, and the dialog stays open.
                if (number <= 0) {
                    UIUtils.showToast("请输入抢购数量");
                    return;
                }
                if (requestApiListener != null) {
                    // The mode is sent as the text ORDER_MODE here, while OrderDialogUtil sends an
                    // int.
                    requestApiListener.onRequestApi(number, ORDER_MODE);
                }
            }
        });
        shopTurnDialog.showShop();
        return this;
    }

    public void setRequestApiListener(onRequestApiListener requestApiListener) {
        // The listener is read at click time, so setting it after showDialog works.
        this.requestApiListener = requestApiListener;
    }

}
