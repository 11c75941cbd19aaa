package lorralia.pomegranate.validation;

import java.util.regex.Pattern;

/**
 * An amount with at most two decimals; negative only when allowNegative, zero only when
 * allowZero, empty text only when canBeEmpty.
 */
public class MoneyValidation implements ValidationMethod {
	private final boolean canBeEmpty;
	private final boolean allowNegative;
	private final boolean allowZero;

	public MoneyValidation(boolean canBeEmpty, boolean allowNegative, boolean allowZero) {
		this.canBeEmpty = canBeEmpty;
		this.allowNegative = allowNegative;
		this.allowZero = allowZero;
	}

	@Override
	public boolean isValid(String text) {
		String value = text.trim();
		if (value.isEmpty()) {
			return canBeEmpty;
		}
		if (!Pattern.matches("^-?\\d+(\\.\\d{1,2})?$", value)) {
			return false;
		}
		double amount = Double.parseDouble(value);
		return (allowNegative || amount >= 0) && (allowZero || amount != 0);
	}
}
