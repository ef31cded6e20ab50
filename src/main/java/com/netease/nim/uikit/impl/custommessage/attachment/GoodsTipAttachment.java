/*
 * Holds the same four goods fields as the goods attachment but under the goods tip type code, and
 * the goods tip holder reads it. It uses the same JSON keys as the goods attachment (goodId,
 * imgUrl, desc and price), so that holder can copy each field one to one into a new goods
 * attachment.
 */
package com.netease.nim.uikit.impl.custommessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.impl.custommessage.CustomAttachmentType;

/**
 * 商品消息提示
 */
public class GoodsTipAttachment extends CustomAttachment {

    private String goodsId;
    private String imageUrl;
    private String desc;
    private String price;

    public GoodsTipAttachment() {
        super(CustomAttachmentType.GoodsTip);
    }

    public GoodsTipAttachment(String goodId, String imageUrl, String desc, String price) {
        super(CustomAttachmentType.GoodsTip);
        this.goodsId = goodId;
        this.imageUrl = imageUrl;
        this.desc = desc;
        this.price = price;
    }

    /**
     * Public here, unlike the protected override in the goods attachment. It reads with the same
     * keys that packData writes, and a missing key gives null.
     */
    @Override
    public void parseData(JSONObject data) {
        goodsId = data.getString("goodId");
        imageUrl = data.getString("imgUrl");
        desc = data.getString("desc");
        price = data.getString("price");
    }

    @Override
    protected JSONObject packData() {
        JSONObject params = new JSONObject();
        params.put("goodId", goodsId);
        params.put("imgUrl", imageUrl);
        params.put("desc", desc);
        params.put("price", price);
        return params;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
