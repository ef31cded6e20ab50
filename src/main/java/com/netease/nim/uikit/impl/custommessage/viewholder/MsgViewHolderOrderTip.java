/*
 * Shows an order tip as a full-width middle row with a send button; a tap sends a real order
 * message built from the tip into the same conversation. It reuses the goods tip layout and its
 * view ids. The view that holds a price in the goods tip shows the order id here, and the button
 * text becomes 发送订单 on every bind. sendOrderMsg copies the order id, image URL and description
 * into a new OrderAttachment and sends it through the container's proxy.
 */
package com.netease.nim.uikit.impl.custommessage.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.impl.custommessage.attachment.OrderAttachment;
import com.netease.nim.uikit.impl.custommessage.attachment.OrderTipAttachment;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 订单消息提示
 */
public class MsgViewHolderOrderTip extends MsgViewHolderBase {

    private View rootContentView;
    private ImageView imgImageView;
    private TextView descTextView;
    private TextView orderIdTextView;
    private TextView sendBtn;

    public MsgViewHolderOrderTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        // This is the same layout the goods tip holder uses, so the ids looked up below are the
        // goods ids.
        return R.layout.nim_message_item_goods_tip;
    }

    @Override
    protected void inflateContentView() {
        rootContentView = view.findViewById(R.id.nim_message_item_goods_root);
        imgImageView = (ImageView) view.findViewById(R.id.nim_message_item_goods_img);
        descTextView = (TextView) view.findViewById(R.id.nim_message_item_goods_desc);
        orderIdTextView = (TextView) view.findViewById(R.id.nim_message_item_goods_price);
        // Cast to TextView so that bindContentView can replace the button's text.
        sendBtn = (TextView) view.findViewById(R.id.nim_message_item_goods_tip_send);
        // The root spans the full display width, and its height wraps the content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtil.getDisplayWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        rootContentView.setLayoutParams(params);
    }

    @Override
    protected void bindContentView() {
        sendBtn.setText("发送订单");
        // The cast assumes an OrderTipAttachment. Unlike on the order card, the id here is shown
        // without a label.
        final OrderTipAttachment attachment = (OrderTipAttachment) message.getAttachment();
        // 订单描述
        descTextView.setText(attachment.getDesc());
        // 订单ID
        orderIdTextView.setText(attachment.getOrderId());
        // 图片
        if (!TextUtils.isEmpty(attachment.getImgUrl())) {
            // The default image shows while loading, on failure, and in place of a null or empty
            // URL.
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.nim_default_img)
                    .placeholder(R.drawable.nim_default_img);
            Glide.with(context)
                    .load(attachment.getImgUrl())
                    .apply(options)
                    .into(imgImageView);
        } else {
            imgImageView.setImageResource(R.drawable.nim_default_img);
        }
        // 发送按钮
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's message at tap time; each bind replaces the listener.
                sendOrderMsg();
            }
        });
    }

    // 发送订单消息
    private void sendOrderMsg() {
        OrderTipAttachment tipAttachment = (OrderTipAttachment) message.getAttachment();
        // The three fields are copied one to one, and the order message takes the same session id
        // and type as the tip.
        OrderAttachment attachment = new OrderAttachment(tipAttachment.getOrderId(),
                tipAttachment.getImgUrl(),
                tipAttachment.getDesc());
        IMMessage orderMessage = MessageBuilder.createCustomMessage(message.getSessionId(), message.getSessionType(), attachment);
        // Without an adapter or container, the message is built but not sent.
        if (getMsgAdapter() != null
                && getMsgAdapter().getContainer() != null) {
            getMsgAdapter().getContainer().proxy.sendMessage(orderMessage);
        }
    }

    @Override
    protected boolean isMiddleItem() {
        // Fixed answers to the base holder: a middle item without a head image.
        return true;
    }

    @Override
    protected boolean isShowHeadImage() {
        return false;
    }
}
