package com.tallania.jht.modules.home.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * The product detail under its older name: the same page as ShopDetailActivityNew, for the callers
 * that pass the product (a HomeBean) as extra "shopDetails" instead of "homeBean".
 */
public class ShopDetailsActivity extends ShopDetailActivityNew {

    /**
     * Any "homeBean" extra is replaced, and it becomes null when "shopDetails" is missing.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Copied before super.onCreate, whose initView reads "homeBean".
        getIntent().putExtra("homeBean", getIntent().getSerializableExtra("shopDetails"));
        super.onCreate(savedInstanceState);
    }
}
