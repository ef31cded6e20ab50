/*
 * Stand-in for the NetEase IM UI kit's session customization: the more-panel actions and the
 * check each message passes before the session sends it.
 */
package com.netease.nim.uikit.api.model.session;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;
import java.util.ArrayList;

public class SessionCustomization implements Serializable {

    public ArrayList<BaseAction> actions;

    /**
     * @return false to keep the message from being sent
     */
    public boolean isAllowSendMessage(IMMessage message) {
        return true;
    }
}
