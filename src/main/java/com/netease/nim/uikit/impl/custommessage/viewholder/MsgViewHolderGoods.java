/*
 * Shows a goods attachment inside a chat row: the description, the price after a yuan sign, and an
 * image loaded with Glide. inflateContentView looks up the child views of the goods layout, and
 * bindContentView fills them from the bound message, so binding depends on those lookups having
 * run first.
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
import com.netease.nim.uikit.impl.custommessage.attachment.GoodsAttachment;

/**
 * 商品（图文）
 */
public class MsgViewHolderGoods extends MsgViewHolderBase {

    private View rootContentView;
    private ImageView imgImageView;
    private TextView descTextView;
    private TextView priceTextView;

    public MsgViewHolderGoods(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_goods;
    }

    @Override
    protected void inflateContentView() {
        rootContentView = view.findViewById(R.id.nim_message_item_goods_root);
        imgImageView = (ImageView) view.findViewById(R.id.nim_message_item_goods_img);
        descTextView = (TextView) view.findViewById(R.id.nim_message_item_goods_desc);
        priceTextView = (TextView) view.findViewById(R.id.nim_message_item_goods_price);
    }

    @Override
    protected void bindContentView() {
        // The cast assumes the bound message carries a GoodsAttachment, and any other type throws
        // here. A price of "19.90" shows as ￥19.90.
        GoodsAttachment attachment = (GoodsAttachment) message.getAttachment();
        // 商品描述
        descTextView.setText(attachment.getDesc());
        // 价格
        priceTextView.setText("￥" + attachment.getPrice());
        // 图片
        if (!TextUtils.isEmpty(attachment.getImageUrl())) {
            // With a URL, Glide shows the default image while loading and again if the load fails.
            // A null or empty URL skips Glide and sets the default image directly, replacing
            // whatever image the view showed before.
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
    }

    @Override
    protected int rightBackground() {
        return R.drawable.seller_msg_bg;
    }
}
