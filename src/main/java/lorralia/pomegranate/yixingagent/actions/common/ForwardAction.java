/*
 * Base for forward requests whose body carries one identifier, written by Gson under the JSON key
 * sid.
 */
package lorralia.pomegranate.yixingagent.actions.common;

import com.google.gson.annotations.SerializedName;

public abstract class ForwardAction<T extends ForwardResult> extends YixingAgentJsonAction<T> {

	@SerializedName("sid")
	private String id;
	
	public ForwardAction setId(String id) {
		this.id = id;
		return this;
	}
	
}
