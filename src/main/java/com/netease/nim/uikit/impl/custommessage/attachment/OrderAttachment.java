/*
 * Carries an order card (its order id, image URL and description) as a custom message attachment
 * under the order type code. parseData and packData share the keys orderId, imgUrl and desc, so
 * what packData writes, parseData reads back.
 */
package com.netease.nim.uikit.impl.custommessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.impl.custommessage.CustomAttachmentType;

/**
 * 订单消息 图片+订单ID+描述
 */
public class OrderAttachment extends CustomAttachment {

    private String orderId;
    private String imgUrl;
    private String desc;

    public OrderAttachment() {
        super(CustomAttachmentType.Order);
    }

    /**
     * The order tip holder uses this to build a sendable order message from a tip's fields.
     */
    public OrderAttachment(String orderId, String imgUrl, String desc) {
        super(CustomAttachmentType.Order);
        this.orderId = orderId;
        this.imgUrl = imgUrl;
        this.desc = desc;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A key missing from the JSON leaves its field null.
        orderId = data.getString("orderId");
        imgUrl = data.getString("imgUrl");
        desc = data.getString("desc");
    }

    @Override
    protected JSONObject packData() {
        JSONObject params = new JSONObject();
        params.put("orderId", orderId);
        params.put("imgUrl", imgUrl);
        params.put("desc", desc);
        return params;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
