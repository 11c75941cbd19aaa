/*
 * Holds one page of Reply objects from "ReplyList" together with the HasMore flag. A reply without
 * HasMore leaves the flag at its default of true, and a missing list leaves the field null.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.Reply;

public class GetReplyResult extends YixingAgentJsonResult {
	@SerializedName("ReplyList")
	private ArrayList<Reply> replyList;
	@SerializedName("HasMore")
	private boolean hasMore = true;
	
	public ArrayList<Reply> getReplyList() {
		return replyList;
	}

	public boolean isHasMore() {
		return hasMore;
	}
}
