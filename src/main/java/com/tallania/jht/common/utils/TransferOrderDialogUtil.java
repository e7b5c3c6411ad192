package com.tallania.jht.common.utils;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.tallania.jht.common.loading.ShopTurnDialog;

/**
 * Drives ShopTurnDialog for a transfer (unsubscribe) of held shares: market price (maxPrice),
 * holding average price (guidePrice), quantity between 1 and maxNum, total amount and the
 * expected encouragement (market price - holding price) × quantity. The submit button hands the
 * quantity to OnRequestApiListener.
 */
public class TransferOrderDialogUtil {

    public interface OnRequestApiListener {
        void onRequestApi(int number);
    }

    private ShopTurnDialog shopTurnDialog;
    private Context context;
    private double guidePrice;
    private double maxPrice;
    private int maxNum;
    private String prodName = "";
    private OnRequestApiListener onRequestApiListener;

    private TransferOrderDialogUtil(ShopTurnDialog shopTurnDialog) {
        this.shopTurnDialog = shopTurnDialog;
        // The dialog is built once here, before showDialog fills it.
        shopTurnDialog.builder();
    }

    public static TransferOrderDialogUtil builder(ShopTurnDialog shopTurnDialog) {
        return new TransferOrderDialogUtil(shopTurnDialog);
    }

    public TransferOrderDialogUtil setContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * Holding average price.
     */
    public TransferOrderDialogUtil setGuidePrice(double guidePrice) {
        this.guidePrice = guidePrice;
        return this;
    }

    /**
     * Market price of one share, the price the shares are transferred at.
     */
    public TransferOrderDialogUtil setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
        return this;
    }

    /**
     * Largest quantity that can be transferred (the shares held).
     */
    public TransferOrderDialogUtil setMaxNum(int maxNum) {
        this.maxNum = maxNum;
        return this;
    }

    public TransferOrderDialogUtil setProdName(String prodName) {
        this.prodName = prodName;
        return this;
    }

    /**
     * Fills and shows the dialog with a quantity of 1. The listener given later with
     * setRequstApi is the one the submit button calls.
     */
    public TransferOrderDialogUtil showDialog() {
        shopTurnDialog.setName(true, prodName);
        // The total for the starting quantity of 1 is the market price itself. The last two fields
        // stay empty until the quantity changes.
        shopTurnDialog.setInit(maxPrice, "1", String.valueOf(maxNum), guidePrice,
                StrUtils.isDouble(maxPrice), "", "");
        ShopTurnQuantity.bind(shopTurnDialog, maxNum, new ShopTurnQuantity.OnQuantity() {
            @Override
            public void onQuantity(int number) {
                showAmounts(number);
            }
        });
        shopTurnDialog.setTurnButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int number = ShopTurnQuantity.of(shopTurnDialog);
                // An empty field reads 0 and ends here with a hint.
                if (number <= 0) {
                    Toast.makeText(context, "请输入退订数量", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The listener is read at tap time, so one set after showDialog is used. A tap
                // before it is set does nothing.
                if (onRequestApiListener != null) {
                    onRequestApiListener.onRequestApi(number);
                }
            }
        });
        shopTurnDialog.showShop();
        return this;
    }

    public void setRequstApi(OnRequestApiListener onRequestApiListener) {
        this.onRequestApiListener = onRequestApiListener;
    }

    /**
     * Closes the dialog and drops the listener and context.
     */
    public void destroy() {
        shopTurnDialog.hideDialog();
        // After this, a submit tap finds no listener.
        onRequestApiListener = null;
        context = null;
    }


    private void showAmounts(int number) {
        shopTurnDialog.setPrice(StrUtils.isDouble(maxPrice * number));
        // Market 12.50, holding 10.00, 3 shares: total "37.50", encouragement "7.50". The
        // encouragement is negative when the market price is below the holding price.
        shopTurnDialog.setCompensation(StrUtils.isDouble((maxPrice - guidePrice) * number));
    }
}
