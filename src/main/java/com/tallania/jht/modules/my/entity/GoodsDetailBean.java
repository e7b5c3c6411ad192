package com.tallania.jht.modules.my.entity;

import com.tallania.jht.modules.sys.activity.comment.bean.GoodsListBean;

/**
 * An item of data.list of /goods/detailNew, the same item the comment list reads as GoodsListBean.
 */
public class GoodsDetailBean extends GoodsListBean {
}
