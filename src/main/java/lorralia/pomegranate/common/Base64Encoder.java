package lorralia.pomegranate.common;

import android.util.Base64;

/**
 * Encodes upload chunks; the matching decode uses android.util.Base64 too.
 */
public class Base64Encoder {
	public String encode(byte[] bytes) {
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}
}
