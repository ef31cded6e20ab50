/*
 * Shows a goods tip as a full-width middle row with an image, a description, a price and a send
 * button. A tap on the button becomes a real goods message in the same conversation.
 * bindContentView fills the views found in inflateContentView and sets the listener. sendGoodsMsg
 * copies the tip's fields into a new GoodsAttachment and passes the built message to the
 * container's proxy.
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
import com.netease.nim.uikit.impl.custommessage.attachment.GoodsAttachment;
import com.netease.nim.uikit.impl.custommessage.attachment.GoodsTipAttachment;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 商品消息提示
 */
public class MsgViewHolderGoodsTip extends MsgViewHolderBase {

    private View rootContentView;
    private ImageView imgImageView;
    private TextView descTextView;
    private TextView priceTextView;
    private View sendBtn;

    public MsgViewHolderGoodsTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_goods_tip;
    }

    @Override
    protected void inflateContentView() {
        rootContentView = view.findViewById(R.id.nim_message_item_goods_root);
        imgImageView = (ImageView) view.findViewById(R.id.nim_message_item_goods_img);
        descTextView = (TextView) view.findViewById(R.id.nim_message_item_goods_desc);
        priceTextView = (TextView) view.findViewById(R.id.nim_message_item_goods_price);
        sendBtn = view.findViewById(R.id.nim_message_item_goods_tip_send);
        // The root spans the full display width and takes only the height its content needs.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtil.getDisplayWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        rootContentView.setLayoutParams(params);
    }

    @Override
    protected void bindContentView() {
        // The cast assumes a GoodsTipAttachment. A price of "19.90" shows as ￥19.90.
        final GoodsTipAttachment attachment = (GoodsTipAttachment) message.getAttachment();
        // 商品描述
        descTextView.setText(attachment.getDesc());
        // 价格
        priceTextView.setText("￥" + attachment.getPrice());
        // 图片
        if (!TextUtils.isEmpty(attachment.getImageUrl())) {
            // Glide shows the default image while loading and on failure. A null or empty URL sets
            // the default image straight away.
            RequestOptions options = new RequestOptions()
                    .error(R.drawable.nim_default_img)
                    .placeholder(R.drawable.nim_default_img);
            Glide.with(context)
                    .load(attachment.getImageUrl())
                    .apply(options)
                    .into(imgImageView);
        } else {
            imgImageView.setImageResource(R.drawable.nim_default_img);
        }
        // 发送按钮
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each bind replaces the listener. The send reads the holder's message at tap
                // time, not at bind time.
                sendGoodsMsg();
            }
        });
    }

    @Override
    protected boolean isMiddleItem() {
        // Fixed answers to the base holder: a middle item with no head image.
        return true;
    }

    @Override
    protected boolean isShowHeadImage() {
        return false;
    }

    // 发送商品消息
    private void sendGoodsMsg() {
        GoodsTipAttachment tipAttachment = (GoodsTipAttachment) message.getAttachment();
        // The four fields are copied as they are, so the goods message carries the tip's content
        // under the goods type code.
        GoodsAttachment attachment = new GoodsAttachment(tipAttachment.getGoodsId(),
                tipAttachment.getImageUrl(),
                tipAttachment.getDesc(),
                tipAttachment.getPrice());
        // Uses the same session id and session type as the tip message.
        IMMessage goodsMessage = MessageBuilder.createCustomMessage(message.getSessionId(), message.getSessionType(), attachment);
        // If the adapter or its container is missing, the tap builds the message but sends
        // nothing.
        if (getMsgAdapter() != null
                && getMsgAdapter().getContainer() != null) {
            getMsgAdapter().getContainer().proxy.sendMessage(goodsMessage);
        }
    }
}
