/*
 * Singleton store of string ids in shared preferences under key + "SP". getId returns null when
 * nothing has been saved.
 */
package lorralia.pomegranate.yixingagent.common;

import android.content.Context;

import lorralia.pomegranate.common.SP;

public class PushSP extends SP {
	protected static PushSP instance = null;

	protected PushSP(Context context, String shareName) {
		super(context);
		setShareName(shareName);
	}

	/**
	 * After the first call, the context and shareName arguments are ignored.
	 */
	public static PushSP getInstance(Context context, String shareName) {
		if (instance == null) {
			synchronized (SP.class) {
				if (instance == null) {
					instance = new PushSP(context, shareName);
				}
			}
		}
		return instance;
	}

	public String getId(String key) {
		return getString(key + "SP", null);
	}

	public PushSP setId(String key, String value) {
		setString(key + "SP", value);
		return this;
	}
}
