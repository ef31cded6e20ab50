/*
 * Turns custom-message JSON made of a type number and a data object into a typed attachment, and
 * builds the same shape for sending. parse picks one of four attachment classes by type and has it
 * read the data object through fromJson. packData writes the type and, when given, the data.
 */
package com.netease.nim.uikit.impl.custommessage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.impl.custommessage.attachment.CustomAttachment;
import com.netease.nim.uikit.impl.custommessage.attachment.GoodsAttachment;
import com.netease.nim.uikit.impl.custommessage.attachment.GoodsTipAttachment;
import com.netease.nim.uikit.impl.custommessage.attachment.OrderAttachment;
import com.netease.nim.uikit.impl.custommessage.attachment.OrderTipAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * 自定义消息附件解析器
 */
public class CustomAttachParser implements MsgAttachmentParser {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";


    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;

        try {

            JSONObject object = JSON.parseObject(json);

            // A missing type key gives null, and unboxing it throws; the catch then makes parse
            // return null.
            int type = object.getInteger(KEY_TYPE);
            JSONObject data = object.getJSONObject(KEY_DATA);

            if (type == CustomAttachmentType.Goods) {
                attachment = new GoodsAttachment();
            } else if (type == CustomAttachmentType.GoodsTip) {
                attachment = new GoodsTipAttachment();
            } else if (type == CustomAttachmentType.Order) {
                attachment = new OrderAttachment();
            } else if (type == CustomAttachmentType.OrderTip) {
                attachment = new OrderTipAttachment();
            }


            // An unknown type, for example 5, leaves attachment null, so the data object is never
            // read.
            if (attachment != null) {
                attachment.fromJson(data);
            }
        } catch (Exception e) {

        }

        // Null for malformed JSON, a missing type or an unknown type; if fromJson throws, the
        // attachment already created is still returned, partly filled.
        return attachment;
    }

    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        // Leaving data out means parse later passes null to fromJson.
        if (data != null) {
            object.put(KEY_DATA, data);
        }

        return object.toJSONString();
    }
}
