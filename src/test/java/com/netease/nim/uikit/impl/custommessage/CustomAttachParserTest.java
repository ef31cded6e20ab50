/*
 * Round-trips each of the four custom attachment kinds through toJson and
 * CustomAttachParser.parse, and checks how parse answers bad input. Type 1 is goods, 2 goods tip,
 * 3 order and 4 order tip. For each, parse returns the matching subclass with every field intact.
 * Bad JSON, a missing type or an unknown type gives null. A known type with no data gives an
 * object whose fields are all null.
 */
package com.netease.nim.uikit.impl.custommessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.netease.nim.uikit.impl.custommessage.attachment.GoodsAttachment;
import com.netease.nim.uikit.impl.custommessage.attachment.GoodsTipAttachment;
import com.netease.nim.uikit.impl.custommessage.attachment.OrderAttachment;
import com.netease.nim.uikit.impl.custommessage.attachment.OrderTipAttachment;

import org.junit.Test;

import java.util.Arrays;

public class CustomAttachParserTest {

    private final CustomAttachParser parser = new CustomAttachParser();

    @Test
    public void eachTypePacksAndParsesBack() {
        GoodsAttachment goods = (GoodsAttachment) parser.parse(new GoodsAttachment("7", "http://img.example/g.png", "茶叶", "99.00").toJson(false));
        assertEquals(Arrays.asList(1, "7", "http://img.example/g.png", "茶叶", "99.00"),
                Arrays.asList(goods.getType(), goods.getGoodsId(), goods.getImageUrl(), goods.getDesc(), goods.getPrice()));
        // The output of toJson(true) parses back with all five values, just as the toJson(false)
        // output does.
        GoodsTipAttachment goodsTip = (GoodsTipAttachment) parser.parse(new GoodsTipAttachment("8", "http://img.example/t.png", "茶具", "5").toJson(true));
        assertEquals(Arrays.asList(2, "8", "http://img.example/t.png", "茶具", "5"),
                Arrays.asList(goodsTip.getType(), goodsTip.getGoodsId(), goodsTip.getImageUrl(), goodsTip.getDesc(), goodsTip.getPrice()));
        OrderAttachment order = (OrderAttachment) parser.parse(new OrderAttachment("A1", "http://img.example/o.png", "两件").toJson(false));
        assertEquals(Arrays.asList(3, "A1", "http://img.example/o.png", "两件"),
                Arrays.asList(order.getType(), order.getOrderId(), order.getImgUrl(), order.getDesc()));
        OrderTipAttachment orderTip = (OrderTipAttachment) parser.parse(new OrderTipAttachment("A2", "http://img.example/p.png", "三件").toJson(false));
        assertEquals(Arrays.asList(4, "A2", "http://img.example/p.png", "三件"),
                Arrays.asList(orderTip.getType(), orderTip.getOrderId(), orderTip.getImgUrl(), orderTip.getDesc()));
    }

    @Test
    public void badJsonOrUnknownTypeGivesNullAndMissingDataEmptyFields() {
        // Truncated JSON does not throw; parse returns null.
        assertNull(parser.parse("{type:"));
        // Data with no type field gives null.
        assertNull(parser.parse("{\"data\":{\"orderId\":\"A1\"}}"));
        // Type 5 lies outside 1 to 4, so parse gives null.
        assertNull(parser.parse("{\"type\":5,\"data\":{\"orderId\":\"A1\"}}"));
        // Type 4 with no data still builds an OrderTipAttachment, with orderId, imgUrl and desc
        // left null.
        OrderTipAttachment empty = (OrderTipAttachment) parser.parse("{\"type\":4}");
        assertEquals(Arrays.asList(null, null, null), Arrays.asList(empty.getOrderId(), empty.getImgUrl(), empty.getDesc()));
    }
}
