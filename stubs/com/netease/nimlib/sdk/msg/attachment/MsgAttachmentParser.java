/*
 * Stand-in for the NetEase IM SDK's custom attachment parser interface.
 */
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
    MsgAttachment parse(String attach);
}
