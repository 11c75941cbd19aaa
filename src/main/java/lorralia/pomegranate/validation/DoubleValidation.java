/*
 * Trims the text and turns it into a number with the overridable parse(), then rejects negatives
 * unless allowNegative. Subclasses swap only the parsing, so the empty and sign rules stay the
 * same.
 */
package lorralia.pomegranate.validation;

/**
 * A decimal number, negative only when allowNegative; empty text only when canBeEmpty.
 */
public class DoubleValidation implements ValidationMethod {
	private final boolean canBeEmpty;
	private final boolean allowNegative;

	public DoubleValidation(boolean canBeEmpty, boolean allowNegative) {
		this.canBeEmpty = canBeEmpty;
		this.allowNegative = allowNegative;
	}

	@Override
	public boolean isValid(String text) {
		if (text.trim().isEmpty()) {
			return canBeEmpty;
		}
		try {
			double value = parse(text.trim());
			return allowNegative || value >= 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * IntegerValidation overrides this with Long.parseLong, so "1.5" fails there; any
	 * NumberFormatException makes isValid false.
	 */
	protected double parse(String text) {
		return Double.parseDouble(text);
	}
}
