/*
 * Team-chat customization that holds one listener. Through it the chat asks the host to build a
 * popup for a session, and it reports the result of choosing accounts: either a failure or the
 * list of chosen account ids.
 */
package com.netease.nim.uikit.ralvevia.session;

import android.content.Context;
import android.view.View;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;

/**
 * 群聊会话定制，带一个回调监听
 */
public class SessionTeamCustomization extends SessionCustomization {

    private final SessionTeamCustomListener sessionTeamCustomListener;

    public SessionTeamCustomization(SessionTeamCustomListener listener) {
        this.sessionTeamCustomListener = listener;
    }

    public interface SessionTeamCustomListener {
        void initPopupWindow(Context context, View view, String sessionId, SessionTypeEnum sessionType);

        void onSelectedAccountFail();

        void onSelectedAccountsResult(ArrayList<String> accounts);
    }
}
