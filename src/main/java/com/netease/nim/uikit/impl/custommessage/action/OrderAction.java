/*
 * A panel action whose click does nothing; its protected constructor lets only subclasses or this
 * package create it.
 */
package com.netease.nim.uikit.impl.custommessage.action;

import com.netease.nim.uikit.business.session.actions.BaseAction;

/**
 * 动作
 */

public class OrderAction extends BaseAction {
    protected OrderAction(int iconResId, int titleId) {
        super(iconResId, titleId);
    }

    @Override
    public void onClick() {
        //按钮点击时的回调，暂不做处理
    }
}
