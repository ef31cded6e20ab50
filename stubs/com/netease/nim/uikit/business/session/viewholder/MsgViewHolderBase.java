/*
 * Stand-in for the NetEase IM UI kit's message view holder: convert inflates the content layout
 * into the item's frame once, then binds each message to it.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {

    private final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected View view;
    protected IMMessage message;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected boolean isMiddleItem() {
        return false;
    }

    protected boolean isShowHeadImage() {
        return true;
    }

    protected int rightBackground() {
        return 0;
    }

    public BaseMultiItemFetchLoadAdapter getMsgAdapter() {
        return adapter;
    }

    /**
     * The kit wraps the content in an item layout with avatar, name and time; this stub inflates
     * only the content into a bare frame and ignores isShowHeadImage.
     */
    public View convert(IMMessage message) {
        if (view == null) {
            context = adapter.getContext();
            FrameLayout frame = new FrameLayout(context);
            if (!isMiddleItem() && rightBackground() != 0) {
                frame.setBackgroundResource(rightBackground());
            }
            view = LayoutInflater.from(context).inflate(getContentResId(), frame, true);
            inflateContentView();
        }
        this.message = message;
        bindContentView();
        return view;
    }
}
