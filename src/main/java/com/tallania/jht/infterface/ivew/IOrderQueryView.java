/*
 * Receives an order query result: either an error message or the parsed QueryOrderEntity.
 */
package com.tallania.jht.infterface.ivew;

import com.tallania.jht.modules.query.entity.QueryOrderEntity;

public interface IOrderQueryView {
    void onError(String message);
    void onOrderQuerySuccess(QueryOrderEntity queryOrderEntity);
}
