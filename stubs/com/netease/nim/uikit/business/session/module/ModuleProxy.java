/*
 * Stand-in for the NetEase IM UI kit's session proxy, through which a session's parts send.
 */
package com.netease.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface ModuleProxy {
    boolean sendMessage(IMMessage msg);
}
