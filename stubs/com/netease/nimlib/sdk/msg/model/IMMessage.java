/*
 * Stand-in for the NetEase IM SDK's message: an in-memory message with the fields the project
 * reads and writes.
 */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * The SDK declares IMMessage as an interface whose instances MessageBuilder makes; this stub is a
 * plain class with a public constructor.
 */
public class IMMessage {

    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final MsgAttachment attachment;
    private String content;
    private boolean clientAntiSpam;

    public IMMessage(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.content = content;
        this.attachment = attachment;
    }

    public String getSessionId() {
        return sessionId;
    }

    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public MsgAttachment getAttachment() {
        return attachment;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isClientAntiSpam() {
        return clientAntiSpam;
    }

    public void setClientAntiSpam(boolean clientAntiSpam) {
        this.clientAntiSpam = clientAntiSpam;
    }
}
