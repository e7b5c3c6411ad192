/*
 * Wires the quantity controls of a ShopTurnDialog, whose quantity lives only in the dialog's text:
 * the + and − buttons read it with of() and write it back with setSun, and the text watcher turns
 * each change into either a cap or a report to OnQuantity. The callers' submit handlers read the
 * quantity with the same of().
 */
package com.tallania.jht.common.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.tallania.jht.common.loading.ShopTurnDialog;

/**
 * The quantity of ShopTurnDialog as PanicBuyingDialogUtil and TransferOrderDialogUtil drive it: + and − step it
 * between 1 and maxNum, typing more than maxNum is cut back to maxNum, and every other change is reported.
 */
final class ShopTurnQuantity {

    interface OnQuantity {
        void onQuantity(int number);
    }

    private ShopTurnQuantity() {
    }

    static void bind(final ShopTurnDialog shopTurnDialog, final int maxNum, final OnQuantity onQuantity) {
        shopTurnDialog.setAddButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int number = of(shopTurnDialog);
                // At the cap nothing changes: with maxNum 5 and text "5", a tap leaves it at 5.
                if (number < maxNum) {
                    shopTurnDialog.setSun(String.valueOf(number + 1));
                }
            }
        });
        shopTurnDialog.setReduceButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int number = of(shopTurnDialog);
                // 1 is the floor; empty text reads as 0 and is left as it is.
                if (number > 1) {
                    shopTurnDialog.setSun(String.valueOf(number - 1));
                }
            }
        });
        shopTurnDialog.setTextChangLisener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int number = of(shopTurnDialog);
                // A maxNum of 0 or less sets no cap; with maxNum 5, a typed "12" is replaced by
                // "5" and 12 is not reported.
                if (maxNum > 0 && number > maxNum) {
                    shopTurnDialog.setSun(String.valueOf(maxNum));
                    return;
                }
                onQuantity.onQuantity(number);
            }
        });
        shopTurnDialog.setCloseButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    static int of(ShopTurnDialog shopTurnDialog) {
        String text = shopTurnDialog.getSun();
        // Empty text counts as 0, which the callers treat as no quantity entered.
        return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
    }
}
