/*
 * Wraps one mutable string; the constructor is private, so instances come only from the getText
 * factories.
 */
package lorralia.pomegranate.objects.common;

/**
 * 文本
 */
public class Text extends CommonObject {
	public static Text getText() {
		// Starts from an empty string rather than null.
		return getText("");
	}

	public static Text getText(String value) {
		Text result = new Text();
		result.setValue(value);
		return result;
	}

	private String value;

	private Text() {
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
