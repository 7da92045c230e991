package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMMessage, for the text
 * messages the app sends.
 */
public class EMMessage {

    private final String from;
    private final String to;
    private final long msgTime;
    private final EMTextMessageBody body;

    EMMessage(String from, String to, String text, long msgTime) {
        this.from = from;
        this.to = to;
        this.body = new EMTextMessageBody(text);
        this.msgTime = msgTime;
    }

    /**
     * A text message from the current user to username, stamped now.
     */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), username, content, System.currentTimeMillis());
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public EMTextMessageBody getBody() {
        return body;
    }
}
