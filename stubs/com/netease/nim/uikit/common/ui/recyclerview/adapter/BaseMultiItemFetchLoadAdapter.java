/*
 * Stand-in for the NetEase IM UI kit's message list adapter: it makes the view holder that
 * NimUIKit registered for a message's attachment and hands the holder the session container.
 */
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.content.Context;
import android.view.View;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class BaseMultiItemFetchLoadAdapter {

    private final Context context;
    private final Container container;

    public BaseMultiItemFetchLoadAdapter(Context context, Container container) {
        this.context = context;
        this.container = container;
    }

    public Context getContext() {
        return context;
    }

    public Container getContainer() {
        return container;
    }

    public View getItemView(IMMessage message) throws ReflectiveOperationException {
        MsgViewHolderBase holder = NimUIKit.getMsgItemViewHolder(message.getAttachment().getClass())
                .getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
        return holder.convert(message);
    }
}
