/*
 * Stand-in for the NetEase IM UI kit's more-panel action: the session container it is put in, to
 * which it sends through the container's proxy. The icon and title are for the kit's panel, which
 * this stand-in leaves out.
 */
package com.netease.nim.uikit.business.session.actions;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

public abstract class BaseAction implements Serializable {

    private transient Container container;

    protected BaseAction(int iconResId, int titleId) {
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    protected String getAccount() {
        return container.account;
    }

    protected SessionTypeEnum getSessionType() {
        return container.sessionType;
    }

    protected void sendMessage(IMMessage message) {
        container.proxy.sendMessage(message);
    }

    public abstract void onClick();
}
