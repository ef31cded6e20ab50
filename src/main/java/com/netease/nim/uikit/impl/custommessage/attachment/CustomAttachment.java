package com.netease.nim.uikit.impl.custommessage.attachment;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.impl.custommessage.CustomAttachParser;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 实现自定义消息附件，需要继承CustomAttachment，必须实现此抽象类的2个抽象函数
 * <p/>
 */
public abstract class CustomAttachment implements MsgAttachment {

    // 附件类型
    protected int type;

    /**
     * Subclasses pass a fixed code here: goods 1, goods tip 2, order 3, order tip 4. The
     * code is packed next to the content in toJson.
     */
    CustomAttachment(int type) {
        this.type = type;
    }

    /**
     * 解析附件
     */
    public void fromJson(JSONObject data) {
        // With null data, fields keep their defaults, so parseData implementations never receive
        // null.
        if (data != null) {
            parseData(data);
        }
    }

    /**
     * 打包附件
     */
    @Override
    public String toJson(boolean send) {
        // The send flag is ignored, so the same string is produced either way.
        return CustomAttachParser.packData(type, packData());
    }

    public int getType() {
        return type;
    }

    // 解析附件内容。由 fromJson 调用。
    // 各 Attachment 分别解析自己的内容
    protected abstract void parseData(JSONObject data);

    // 打包附件内容，由 toJson 调用。
    // 各 Attachment 分别打包自己的内容
    protected abstract JSONObject packData();
}
