/*
 * An order message marked as a tip. It carries the same order fields and JSON keys as
 * OrderAttachment and only changes the type tag to OrderTip.
 */
package com.netease.nim.uikit.impl.custommessage.attachment;

import com.netease.nim.uikit.impl.custommessage.CustomAttachmentType;

/**
 * 订单消息提示：与订单消息相同的内容和JSON键，类型为4
 */
public class OrderTipAttachment extends OrderAttachment {

    public OrderTipAttachment() {
        type = CustomAttachmentType.OrderTip;
    }

    public OrderTipAttachment(String orderId, String imgUrl, String desc) {
        super(orderId, imgUrl, desc);
        type = CustomAttachmentType.OrderTip;
    }
}
