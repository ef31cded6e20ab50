/*
 * Carries a goods card (id, image URL, description and price) as a custom message attachment. The
 * base fromJson passes a non-null JSON object to parseData, and toJson wraps the result of
 * packData with the type code. Both methods must therefore use the same keys: goodId, imgUrl, desc
 * and price.
 */
package com.netease.nim.uikit.impl.custommessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.impl.custommessage.CustomAttachmentType;

/**
 * 商品消息 图片+描述+价格
 */
public class GoodsAttachment extends CustomAttachment {

    private String goodsId;
    private String imageUrl;
    private String desc;
    private String price;

    /**
     * Used when the fields will be filled later by parseData; until then every field is null.
     */
    public GoodsAttachment()  {
        super(CustomAttachmentType.Goods);
    }

    public GoodsAttachment(String goodId, String imageUrl, String desc, String price) {
        super(CustomAttachmentType.Goods);
        this.goodsId = goodId;
        this.imageUrl = imageUrl;
        this.desc = desc;
        this.price = price;
    }

    @Override
    protected void parseData(JSONObject data) {
        // Keys must match those written in packData; a key missing from the JSON leaves its field
        // null.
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
