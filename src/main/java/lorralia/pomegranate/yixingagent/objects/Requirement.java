package lorralia.pomegranate.yixingagent.objects;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.objects.common.Info;

/**
 * A want: typeid 0 is 求购 and 1 is 求租. reply is the number of replies.
 */
public class Requirement extends Info {
    @SerializedName("reply")
    private int reply = 0;

    /**
     * Replies the owner has not seen yet.
     */
    @SerializedName("newreply")
    private int newReply = 0;

    public int getReply() {
        return reply;
    }

    public boolean isHasNewReply() {
        return newReply > 0;
    }

    public void setTypeid(int typeid) {
        setTypeId(String.valueOf(typeid));
    }
}
