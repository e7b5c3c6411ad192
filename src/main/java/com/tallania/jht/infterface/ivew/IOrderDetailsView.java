/*
 * Callbacks for an order detail screen: an error message, or one of two detail results,
 * OrderDetailsEntity or OrderTrDetailsEntity, each with its own success method.
 */
package com.tallania.jht.infterface.ivew;

import com.tallania.jht.modules.query.entity.OrderDetailsEntity;
import com.tallania.jht.modules.query.entity.OrderTrDetailsEntity;

public interface IOrderDetailsView {
    void onError(String message);
    void onOrderDetailsSuccess(OrderDetailsEntity orderDetailsEntity);
    void onOrderTrDetailsSuccess(OrderTrDetailsEntity orderDetailsEntity);
}
