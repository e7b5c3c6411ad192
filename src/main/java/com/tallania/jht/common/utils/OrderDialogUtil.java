package com.tallania.jht.common.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.tallania.jht.common.loading.ShoppingDialog;

/**
 * Drives the order dialog (ShoppingDialog): product name, unit price (the server's maxPrice),
 * guide price and quantity. The plus and minus buttons and typing change the quantity and the
 * total; the submit button hands the order mode and quantity to SubmitOrder.
 * Chain: builder(dialog).setMaxPrice(..).setZdPrice(..).setProdName(..).ShouDialog().setSubmitOrder(..).
 */
public class OrderDialogUtil {

    /**
     * The order mode sent with every order from this dialog (the callers' default mode "1").
     */
    private static final int ORDER_MODE = 1;

    public interface SubmitOrder {
        void submit(int mode, int number);
    }

    private ShoppingDialog shoppingDialog;
    /**
     * While maxPrice is empty, no total is computed.
     */
    private String maxPrice = "";
    private double zdPrice;
    private String prodName = "";
    private String nums = "1";
    private SubmitOrder submitOrder;

    private OrderDialogUtil(ShoppingDialog shoppingDialog) {
        this.shoppingDialog = shoppingDialog;
        // The dialog is built once, when the util is created.
        shoppingDialog.builder();
    }

    public static OrderDialogUtil builder(ShoppingDialog shoppingDialog) {
        return new OrderDialogUtil(shoppingDialog);
    }

    /**
     * Unit price of one share, a number text.
     */
    public OrderDialogUtil setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
        return this;
    }

    /**
     * Guide price shown under the title.
     */
    public OrderDialogUtil setZdPrice(double zdPrice) {
        this.zdPrice = zdPrice;
        return this;
    }

    public OrderDialogUtil setProdName(String prodName) {
        this.prodName = prodName;
        return this;
    }

    /**
     * Quantity the dialog opens with (default "1").
     */
    public OrderDialogUtil setNums(String nums) {
        this.nums = nums;
        return this;
    }

    /**
     * Quantity the dialog opens with, as a number.
     */
    public OrderDialogUtil setAdd_or_sub(int addOrSub) {
        this.nums = String.valueOf(addOrSub);
        return this;
    }

    /**
     * Fills and shows the dialog. The listener given later with setSubmitOrder is the one the
     * submit button calls.
     */
    public OrderDialogUtil ShouDialog() {
        // The title shows the starting quantity from setNums or setAdd_or_sub.
        shoppingDialog.setTitle(prodName, maxPrice, nums, zdPrice);
        shoppingDialog.setAddButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plus button has no upper limit.
                shoppingDialog.setSun(String.valueOf(shoppingDialog.getSumStr() + 1));
            }
        });
        shoppingDialog.setReduceButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int number = shoppingDialog.getSumStr();
                // Minus stops at 1; typing can still give 0, which submit refuses.
                if (number > 1) {
                    shoppingDialog.setSun(String.valueOf(number - 1));
                }
            }
        });
        shoppingDialog.setShoppingEdit(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showTotal();
            }
        });
        shoppingDialog.setCloseButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        shoppingDialog.seTurnButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int number = shoppingDialog.getSumStr();
                // A quantity of zero or less is refused with a toast, and the dialog stays open.
                if (number <= 0) {
                    UIUtils.showToast("请输入订购数量");
                    return;
                }
                if (submitOrder != null) {
                    // The mode is always ORDER_MODE, whatever the caller set up.
                    submitOrder.submit(ORDER_MODE, number);
                }
            }
        });
        shoppingDialog.showShop();
        return this;
    }

    /**
     * The listener is read at click time, so setting it after ShouDialog works.
     */
    public void setSubmitOrder(SubmitOrder submitOrder) {
        this.submitOrder = submitOrder;
    }

    /**
     * Total = quantity × unit price; nothing is shown while the quantity field is empty.
     */
    private void showTotal() {
        int number = shoppingDialog.getSumStr();
        // When the quantity is 0 or less, the previous total stays on screen.
        if (number > 0 && !TextUtils.isEmpty(maxPrice)) {
            // Uses double arithmetic: quantity 3 and maxPrice "12.5" give 37.5 before formatting.
            // A maxPrice that is not a number throws NumberFormatException.
            shoppingDialog.setPrice(StrUtils.isDouble(number * Double.valueOf(maxPrice)));
        }
    }
}
