/*
 * Stand-in for the NetEase IM SDK's local anti-spam result: the operator of the hit and, for
 * operator 1, the content with the hits replaced.
 */
package com.netease.nimlib.sdk.msg.model;

public class LocalAntiSpamResult {

    private final int operator;
    private final String content;

    public LocalAntiSpamResult(int operator, String content) {
        this.operator = operator;
        this.content = content;
    }

    public int getOperator() {
        return operator;
    }

    public String getContent() {
        return content;
    }
}
