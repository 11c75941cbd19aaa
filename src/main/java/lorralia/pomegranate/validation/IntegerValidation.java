package lorralia.pomegranate.validation;

/**
 * A whole number, negative only when allowNegative; empty text only when canBeEmpty.
 */
public class IntegerValidation extends DoubleValidation {
	public IntegerValidation(boolean canBeEmpty, boolean allowNegative) {
		super(canBeEmpty, allowNegative);
	}

	@Override
	protected double parse(String text) {
		return Long.parseLong(text);
	}
}
