/*
 * Stand-in for the NetEase IM SDK's message service. It keeps in memory what the SDK would
 * exchange with NetEase's server: the messages sent, the local anti-spam word list the server
 * pushes, and the custom attachment parser that turns a received message's JSON into its
 * attachment.
 */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MsgService {

    private MsgAttachmentParser attachmentParser;
    private final List<IMMessage> sentMessages = new ArrayList<>();
    private final Map<String, Integer> antiSpamWords = new LinkedHashMap<>();

    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        attachmentParser = parser;
    }

    public void sendMessage(IMMessage message, boolean resend) {
        sentMessages.add(message);
    }

    public List<IMMessage> getSentMessages() {
        return sentMessages;
    }

    /**
     * A custom message as it arrives from the server: its attachment is parsed from the JSON by the
     * registered parser.
     */
    public IMMessage receiveCustomMessage(String sessionId, SessionTypeEnum sessionType, String json) {
        return MessageBuilder.createCustomMessage(sessionId, sessionType, attachmentParser.parse(json));
    }

    /**
     * The word list the server pushes: each word with its operator, 1 replace, 2 block, 3 mark.
     */
    public void setLocalAntiSpamWords(Map<String, Integer> words) {
        antiSpamWords.clear();
        antiSpamWords.putAll(words);
    }

    /**
     * @return null when no listed word is in the content, else the first hit's operator and the
     * content with every hit replaced
     */
    public LocalAntiSpamResult checkLocalAntiSpam(String content, String replacement) {
        if (content == null) {
            return null;
        }
        Integer operator = null;
        String replaced = content;
        for (Map.Entry<String, Integer> word : antiSpamWords.entrySet()) {
            if (content.contains(word.getKey())) {
                if (operator == null) {
                    operator = word.getValue();
                }
                replaced = replaced.replace(word.getKey(), replacement);
            }
        }
        return operator == null ? null : new LocalAntiSpamResult(operator, replaced);
    }
}
