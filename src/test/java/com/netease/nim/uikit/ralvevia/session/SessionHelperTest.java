/*
 * Exercises the chat setup that the started app's SessionHelper.init performs, using the NIM SDK
 * and UI kit under Robolectric. It checks that the four custom attachment classes map to their
 * view holders and that team sessions open TeamMessageActivity with the shared team customization.
 * It also covers how the message adapter renders goods and order items, that tip buttons send a
 * goods or order message into the open team chat, and that GoodsAction sends a goods message.
 * Finally, it checks that local anti-spam words decide whether a team chat sends a message and
 * what it sends.
 */
package com.netease.nim.uikit.ralvevia.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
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
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SessionHelperTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final MsgService msgService = NIMClient.getService(MsgService.class);
    /**
     * Messages sent after this point show up in this list, and lastSent and the anti-spam test
     * read them from its end.
     */
    private final List<IMMessage> sent = msgService.getSentMessages();

    /**
     * Starts a team session with the remaining arguments null, null and false. It takes the intent
     * Robolectric recorded and asserts that it targets TeamMessageActivity for the given team id.
     */
    private Intent startTeamSession(String teamId) {
        SessionHelper.startTeamSession(app, teamId, null, null, false);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TeamMessageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(teamId, started.getStringExtra(TeamMessageActivity.EXTRA_ACCOUNT));
        return started;
    }

    private TeamMessageActivity openTeamChat() {
        // Creates the activity from that intent for team 100, so the chat has a container for the
        // tests to send through.
        return Robolectric.buildActivity(TeamMessageActivity.class, startTeamSession("100")).create().get();
    }

    private IMMessage lastSent() {
        // On an empty list the index is -1 and get throws, so call this only after a send.
        return sent.get(sent.size() - 1);
    }

    private static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private static int imageRes(View item, int id) {
        // Idles the main looper first, so anything posted to it runs before the drawable is read.
        // The result is the resource id the drawable was made from.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(((ImageView) item.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theStartedAppRegistersMessagesAndOpensTeamChatsWithTheCustomization() {
        assertEquals(MsgViewHolderGoods.class, NimUIKit.getMsgItemViewHolder(GoodsAttachment.class));
        assertEquals(MsgViewHolderGoodsTip.class, NimUIKit.getMsgItemViewHolder(GoodsTipAttachment.class));
        assertEquals(MsgViewHolderOrder.class, NimUIKit.getMsgItemViewHolder(OrderAttachment.class));
        assertEquals(MsgViewHolderOrderTip.class, NimUIKit.getMsgItemViewHolder(OrderTipAttachment.class));
        SessionCustomization common = NimUIKit.getCommonTeamSessionCustomization();
        assertTrue(common instanceof SessionTeamCustomization);
        // The same common customization object goes into the intent both for team 200, which
        // TeamDataCache holds as Advanced, and for team 404, which no cache holds. So whether the
        // team is cached does not change the customization used.
        TeamDataCache.getInstance().addOrUpdateTeam(new Team("200", TeamTypeEnum.Advanced));
        assertSame(common, startTeamSession("200").getSerializableExtra(TeamMessageActivity.EXTRA_CUSTOMIZATION));
        assertSame(common, startTeamSession("404").getSerializableExtra(TeamMessageActivity.EXTRA_CUSTOMIZATION));
    }

    @Test
    public void goodsAndOrderMessagesShowTheirAttachment() throws Exception {
        // An adapter with no container is enough to render items.
        BaseMultiItemFetchLoadAdapter adapter = new BaseMultiItemFetchLoadAdapter(app, null);
        View goods = adapter.getItemView(MessageBuilder.createCustomMessage("100", SessionTypeEnum.Team,
                new GoodsAttachment("7", "http://img.example/g.png", "茶叶", "99.00")));
        assertEquals("茶叶", text(goods, R.id.nim_message_item_goods_desc));
        // The price view puts ￥ before the attachment's price.
        assertEquals("￥99.00", text(goods, R.id.nim_message_item_goods_price));
        // Under this test run, neither the goods URL nor the empty order URL replaces the
        // nim_default_img drawable.
        assertEquals(R.drawable.nim_default_img, imageRes(goods, R.id.nim_message_item_goods_img));
        View order = adapter.getItemView(MessageBuilder.createCustomMessage("100", SessionTypeEnum.Team,
                new OrderAttachment("A1", "", "两件")));
        assertEquals("两件", text(order, R.id.nim_message_item_order_desc));
        // The order id is shown after the "订单编号：" label.
        assertEquals("订单编号：A1", text(order, R.id.nim_message_item_order_id));
        assertEquals(R.drawable.nim_default_img, imageRes(order, R.id.nim_message_item_order_img));
    }

    @Test
    public void receivedTipsAreShownAndTheirButtonsSendThroughTheTeamChat() throws Exception {
        TeamMessageActivity chat = openTeamChat();
        // This adapter gets the chat's container, which the tip send buttons use to send.
        BaseMultiItemFetchLoadAdapter adapter = new BaseMultiItemFetchLoadAdapter(chat, chat.getContainer());
        // The goods tip arrives as raw JSON of type 2 with the key goodId, and it is shown with
        // desc 茶叶 and price ￥99.00.
        View goodsTip = adapter.getItemView(msgService.receiveCustomMessage("100", SessionTypeEnum.Team,
                "{\"type\":2,\"data\":{\"goodId\":\"7\",\"imgUrl\":\"\",\"desc\":\"茶叶\",\"price\":\"99.00\"}}"));
        assertEquals("茶叶", text(goodsTip, R.id.nim_message_item_goods_desc));
        assertEquals("￥99.00", text(goodsTip, R.id.nim_message_item_goods_price));
        assertEquals(R.drawable.nim_default_img, imageRes(goodsTip, R.id.nim_message_item_goods_img));
        // Clicking send posts a GoodsAttachment message to team 100 with the tip's id, description
        // and price.
        goodsTip.findViewById(R.id.nim_message_item_goods_tip_send).performClick();
        assertEquals("100", lastSent().getSessionId());
        assertEquals(SessionTypeEnum.Team, lastSent().getSessionType());
        GoodsAttachment goods = (GoodsAttachment) lastSent().getAttachment();
        assertEquals("7 茶叶 99.00", goods.getGoodsId() + " " + goods.getDesc() + " " + goods.getPrice());

        View orderTip = adapter.getItemView(msgService.receiveCustomMessage("100", SessionTypeEnum.Team,
                "{\"type\":4,\"data\":{\"orderId\":\"A1\",\"imgUrl\":\"\",\"desc\":\"两件\"}}"));
        // The order tip uses the goods tip views. The description goes in the goods desc view, the
        // order id goes in the price view, and the button reads 发送订单.
        assertEquals("两件", text(orderTip, R.id.nim_message_item_goods_desc));
        assertEquals("A1", text(orderTip, R.id.nim_message_item_goods_price));
        assertEquals("发送订单", text(orderTip, R.id.nim_message_item_goods_tip_send));
        orderTip.findViewById(R.id.nim_message_item_goods_tip_send).performClick();
        assertEquals("100", lastSent().getSessionId());
        OrderAttachment order = (OrderAttachment) lastSent().getAttachment();
        assertEquals("A1 两件", order.getOrderId() + " " + order.getDesc());

        // With a null container, clicking send must leave the sent list the same size.
        int count = sent.size();
        View noChat = new BaseMultiItemFetchLoadAdapter(chat, null).getItemView(MessageBuilder.createCustomMessage("100",
                SessionTypeEnum.Team, new GoodsTipAttachment("7", "", "茶叶", "99.00")));
        noChat.findViewById(R.id.nim_message_item_goods_tip_send).performClick();
        assertEquals(count, sent.size());
    }

    @Test
    public void goodsActionSendsAGoodsMessageToItsSession() {
        // Given the chat's container, the action sends that team a goods message whose content and
        // goods id are both "1".
        GoodsAction action = new GoodsAction();
        action.setContainer(openTeamChat().getContainer());
        action.onClick();
        assertEquals("100", lastSent().getSessionId());
        assertEquals("1", lastSent().getContent());
        assertEquals("1", ((GoodsAttachment) lastSent().getAttachment()).getGoodsId());
    }

    @Test
    public void localAntiSpamDecidesWhatTheTeamChatSends() {
        // Three local anti-spam words with values 1, 2 and 3. The assertions show that 1 masks the
        // word with asterisks, 2 refuses the send, and 3 sends the text unchanged but flags the
        // message as client anti-spam.
        msgService.setLocalAntiSpamWords(Map.of("傻", 1, "骗子", 2, "加微信", 3));
        ModuleProxy chat = openTeamChat().getContainer().proxy;
        String[] contents = {"你好", "你傻吗", "他是骗子", "加微信聊"};
        boolean[] allowed = new boolean[contents.length];
        for (int i = 0; i < contents.length; i++) {
            allowed[i] = chat.sendMessage(MessageBuilder.createCustomMessage("100", SessionTypeEnum.Team, contents[i], null));
        }
        // Only the message holding 骗子 is refused, so the last three sent are messages 0, 1 and 3.
        assertTrue(allowed[0] && allowed[1] && allowed[3]);
        assertFalse(allowed[2]);
        List<IMMessage> last = sent.subList(sent.size() - 3, sent.size());
        assertEquals("你好", last.get(0).getContent());
        assertFalse(last.get(0).isClientAntiSpam());
        // The matched word 傻 is replaced by ** in the content that is sent.
        assertEquals("你**吗", last.get(1).getContent());
        assertEquals("加微信聊", last.get(2).getContent());
        assertTrue(last.get(2).isClientAntiSpam());
    }
}
