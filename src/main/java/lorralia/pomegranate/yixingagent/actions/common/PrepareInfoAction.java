/*
 * Base for prepare-info requests. Each one sends an id under sid, which defaults to "0", and an
 * integer DictionaryType, which defaults to 0.
 */
package lorralia.pomegranate.yixingagent.actions.common;

import com.google.gson.annotations.SerializedName;

public abstract class PrepareInfoAction<T extends PrepareInfoResult> extends YixingAgentJsonAction<T> {

    @SerializedName("sid")
    private String id = "0";
    
    @SerializedName("DictionaryType")
    private int dictionaryType;

	/**
	 * Returns the raw PrepareInfoAction, so call this after any subclass-specific setters in a
	 * chain.
	 */
	public PrepareInfoAction setId(String id) {
		this.id = id;
		return this;
	}
	
	public PrepareInfoAction setDictionaryType(int dictionaryType) {
		this.dictionaryType = dictionaryType;
		return this;
	}
    
}
