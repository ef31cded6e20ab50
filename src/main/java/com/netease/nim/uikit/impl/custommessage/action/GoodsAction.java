/*
 * Adds an input-panel button that, when tapped, sends a fixed sample goods message to the current
 * session.
 */
package com.netease.nim.uikit.impl.custommessage.action;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.impl.custommessage.attachment.GoodsAttachment;
import com.netease.nimlib.sdk.msg.MessageBuilder;

public class GoodsAction extends BaseAction {
    public GoodsAction() {
        super(R.drawable.nim_message_plus_video_normal, R.string.input_panel_goods);
    }

    @Override
    public void onClick() {
        // 发送一条测试用的商品消息
        GoodsAttachment attachment = new GoodsAttachment();

        // Hard-coded sample values; every message sent from this button carries the same goods.
        attachment.setDesc("我是测试的");
        attachment.setPrice("￥199.00");
        attachment.setGoodsId("1");
        attachment.setImageUrl("http://pic.nipic.com/2007-11-09/2007119122721590_2.jpg");

        // The goods id, made a string, is passed as the message content, while the attachment
        // carries all goods fields set above; account and session type come from the inherited
        // action state.
        sendMessage(MessageBuilder.createCustomMessage(getAccount(), getSessionType(), "" + attachment.getGoodsId(), attachment));
    }
}
