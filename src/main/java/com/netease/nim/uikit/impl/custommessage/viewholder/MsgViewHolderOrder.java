/*
 * Shows an order attachment in a chat row: the description, the order id after a 订单编号： label, and
 * an image loaded with Glide. inflateContentView looks up the child views of the order layout, and
 * bindContentView fills them from the bound message, so binding needs those lookups done first.
 */
package com.netease.nim.uikit.impl.custommessage.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.custommessage.attachment.OrderAttachment;

/**
 * 订单（图加描述）
 */
public class MsgViewHolderOrder extends MsgViewHolderBase {

    private View rootContentView;
    private ImageView imgImageView;
    private TextView descTextView;
    private TextView orderIdTextView;

    public MsgViewHolderOrder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_order;
    }

    @Override
    protected void inflateContentView() {
        rootContentView = view.findViewById(R.id.nim_message_item_order_root);
        imgImageView = (ImageView) view.findViewById(R.id.nim_message_item_order_img);
        descTextView = (TextView) view.findViewById(R.id.nim_message_item_order_desc);
        orderIdTextView = (TextView) view.findViewById(R.id.nim_message_item_order_id);
    }

    @Override
    protected void bindContentView() {
        // The cast assumes the bound message carries an OrderAttachment. With order id "A100", the
        // id line reads 订单编号：A100.
        OrderAttachment attachment = (OrderAttachment) message.getAttachment();
        // 订单描述
        descTextView.setText(attachment.getDesc());
        // 订单编号
        orderIdTextView.setText("订单编号：" + attachment.getOrderId());
        // 图片
        if (!TextUtils.isEmpty(attachment.getImgUrl())) {
            // Glide shows the default image while loading and when loading fails. A null or empty
            // URL sets the default image directly, replacing any image shown before.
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
    }

    @Override
    protected int rightBackground() {
        return R.drawable.seller_msg_bg;
    }
}
