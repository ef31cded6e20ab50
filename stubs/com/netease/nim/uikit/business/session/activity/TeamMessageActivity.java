/*
 * Stand-in for the NetEase IM UI kit's team chat screen: it opens the team session with its
 * customization, and its proxy hands a message to the SDK once the customization allows it.
 */
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class TeamMessageActivity extends Activity implements ModuleProxy {

    public static final String EXTRA_ACCOUNT = "account";
    public static final String EXTRA_CUSTOMIZATION = "customization";

    private SessionCustomization customization;
    private Container container;

    /**
     * This stub puts only the team id and the customization into the intent and ignores
     * backToClass, anchor, assistId and searchMode, unlike the kit, which passes the back-to class
     * and the anchor on to the screen.
     */
    public static void start(Context context, String tid, SessionCustomization customization,
                             Class<? extends Activity> backToClass, IMMessage anchor, String assistId, boolean searchMode) {
        Intent intent = new Intent(context, TeamMessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, tid);
        intent.putExtra(EXTRA_CUSTOMIZATION, customization);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        customization = (SessionCustomization) getIntent().getSerializableExtra(EXTRA_CUSTOMIZATION);
        container = new Container(this, getIntent().getStringExtra(EXTRA_ACCOUNT), SessionTypeEnum.Team, this);
    }

    public Container getContainer() {
        return container;
    }

    @Override
    public boolean sendMessage(IMMessage msg) {
        if (customization != null && !customization.isAllowSendMessage(msg)) {
            return false;
        }
        NIMClient.getService(MsgService.class).sendMessage(msg, false);
        return true;
    }
}
