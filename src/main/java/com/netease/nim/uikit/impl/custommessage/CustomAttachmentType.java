package com.netease.nim.uikit.impl.custommessage;

/**
 * 自定义消息附件的类型，对应附件JSON中的type字段。
 */
public interface CustomAttachmentType {
    /**
     * These values are matched against the JSON "type" field, so senders and CustomAttachParser
     * must agree on them.
     */
    int Goods = 1;//商品
    int GoodsTip = 2;//商品提醒
    int Order = 3;//订单
    int OrderTip = 4;//订单提醒
}
