/*
 * Wires the custom messages into the chat UI and supplies the team-session customization. init
 * registers the parser so incoming custom JSON becomes attachments, maps each attachment class to
 * its view holder, and sets the common team customization. getTeamCustomization builds one
 * customization lazily into static fields that init and startTeamSession share. Its send check
 * runs checkLocalAntiSpam on each outgoing team message.
 */
package com.netease.nim.uikit.ralvevia.session;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nim.uikit.impl.custommessage.CustomAttachParser;
import com.netease.nim.uikit.impl.custommessage.action.GoodsAction;
import com.netease.nim.uikit.impl.custommessage.attachment.GoodsAttachment;
import com.netease.nim.uikit.impl.custommessage.attachment.GoodsTipAttachment;
import com.netease.nim.uikit.impl.custommessage.attachment.OrderAttachment;
import com.netease.nim.uikit.impl.custommessage.attachment.OrderTipAttachment;
import com.netease.nim.uikit.impl.custommessage.viewholder.MsgViewHolderGoods;
import com.netease.nim.uikit.impl.custommessage.viewholder.MsgViewHolderGoodsTip;
import com.netease.nim.uikit.impl.custommessage.viewholder.MsgViewHolderOrder;
import com.netease.nim.uikit.impl.custommessage.viewholder.MsgViewHolderOrderTip;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;

public class SessionHelper {

    // 是否启用本地反垃圾过滤，详情请参考下面的 checkLocalAntiSpam
    public static final boolean USE_LOCAL_ANTISPAM = true;

    /**
     * Both fields are null until the first getTeamCustomization call; after it they point to the
     * same object.
     */
    private static SessionCustomization normalTeamCustomization;
    private static SessionCustomization advancedTeamCustomization;

    public static void init() {
        // 注册自定义消息附件解析器
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        // 注册各种扩展消息类型的显示ViewHolder
        registerViewHolders();
        // 设置群聊会话的通用定制
        NimUIKit.setCommonTeamSessionCustomization(getTeamCustomization(null));
    }

    /**
     * 启动群聊界面
     *
     * @param context    上下文
     * @param sessionId  群ID
     * @param anchor     展示某一个消息
     * @param searchMode 搜索模式，直接定位到查询结果
     */
    public static void startTeamSession(Context context, String sessionId,
                                        IMMessage anchor, String assistId, boolean searchMode) {
        // The customization is chosen from the team type cached for this sessionId.
        TeamMessageActivity.start(context, sessionId, getTeamCustomization(sessionId), null, anchor, assistId, searchMode);
    }

    /**
     * Each attachment class that CustomAttachParser.parse can return is bound here to a view
     * holder; a new type needs both a parser branch and a line here.
     */
    private static void registerViewHolders() {
        //注册自定义消息的显示ViewHolder
        NimUIKit.registerMsgItemViewHolder(GoodsAttachment.class, MsgViewHolderGoods.class);
        NimUIKit.registerMsgItemViewHolder(GoodsTipAttachment.class, MsgViewHolderGoodsTip.class);
        NimUIKit.registerMsgItemViewHolder(OrderAttachment.class, MsgViewHolderOrder.class);
        NimUIKit.registerMsgItemViewHolder(OrderTipAttachment.class, MsgViewHolderOrderTip.class);
    }

    /**
     * **************************** 群聊 ***********************************
     */


    private static SessionCustomization getTeamCustomization(String sessionID) {
        if (normalTeamCustomization == null) {
            new GoodsAction();
            // 更多面板中的按钮，当前为空
            ArrayList<BaseAction> actions = new ArrayList<>();

            // All three callbacks are empty, so popup and member-selection events from this
            // customization are ignored.
            SessionTeamCustomization.SessionTeamCustomListener listener = new SessionTeamCustomization.SessionTeamCustomListener() {
                @Override
                public void initPopupWindow(Context context, View view, String sessionId, SessionTypeEnum sessionType) {
                }

                @Override
                public void onSelectedAccountFail() {
                }

                @Override
                public void onSelectedAccountsResult(ArrayList<String> accounts) {
                }
            };
            // The anonymous subclass routes every outgoing team message through
            // checkLocalAntiSpam, which may block it, rewrite its text or flag it.
            normalTeamCustomization = new SessionTeamCustomization(listener) {
                @Override
                public boolean isAllowSendMessage(IMMessage message) {
                    return SessionHelper.checkLocalAntiSpam(message);
                }
            };
            // An empty list gives the more panel no extra buttons.
            normalTeamCustomization.actions = actions;
        }
        if (advancedTeamCustomization == null) {
            // Advanced teams share the normal object, so a change to either affects both.
            advancedTeamCustomization = normalTeamCustomization;
        }

        // A null or empty id, as init passes, returns the normal customization without a cache
        // lookup.
        if (TextUtils.isEmpty(sessionID)) {
            return normalTeamCustomization;
        }
        // A team missing from the cache returns null here and falls back to the normal
        // customization.
        Team team = TeamDataCache.getInstance().getTeamById(sessionID);
        if (team != null && team.getType() == TeamTypeEnum.Advanced) {
            return advancedTeamCustomization;
        }
        return normalTeamCustomization;
    }

    /**
     * ****************************** 本地反垃圾示例代码 ***************************************************
     * <p>
     * 此示例代码只供参考。可配合您们自己后台的反垃圾API来使用。
     * <p>
     * 此方法在发送消息前调用, 对即将发送的消息进行检测（检测消息的文本内容）。
     * <p>
     * checkLocalAntiSpam 返回 null, 表示正常发送， 不会拦截这条消息。
     *
     * @param message 即将要发送的消息
     * @return true表示允许发送，false表示拦截不发送
     */
    private static boolean checkLocalAntiSpam(IMMessage message) {
        // Starts as allowed; only operator 2 below turns it off.
        boolean allowSend = true;
        String content = message.getContent();
        String env = "**";
        // The content and the env value go to the SDK's local keyword check.
        LocalAntiSpamResult ret = NIMClient.getService(MsgService.class).checkLocalAntiSpam(content, env);
        if (ret == null) {
            // 会话发送时，正常发送
        } else {
            // Example: operator 1 swaps in the returned text and still sends; 2 returns false so
            // the message is not sent; 3 sends but flags it; any other value sends it unchanged.
            int operator = ret.getOperator();
            switch (operator) {
                case 1:
                    // 会话发送时，替换本地反垃圾命中的关键字
                    message.setContent(ret.getContent());
                    break;
                case 2:
                    // 会话发送时，本地反垃圾直接拦截不发送
                    allowSend = false;
                    break;
                case 3:
                    // 会话发送时，标识该消息为本地反垃圾命中
                    message.setClientAntiSpam(true);
                    break;
                default:
                    break;
            }
        }
        return allowSend;
    }
}
