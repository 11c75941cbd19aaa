// Stand-in for the com.igexin.sdk push SDK (not served by any registry): a notification, never sent here.
package com.igexin.sdk.message;

/**
 * A notification shown by the push SDK; the stand-in never makes one.
 */
public class GTNotificationMessage {

    private String messageId;
    private String title;
    private String content;

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
