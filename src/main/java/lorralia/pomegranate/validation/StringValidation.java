package lorralia.pomegranate.validation;

/**
 * Any text is valid; empty text only when canBeEmpty.
 */
public class StringValidation implements ValidationMethod {
	private final boolean canBeEmpty;

	public StringValidation(boolean canBeEmpty) {
		this.canBeEmpty = canBeEmpty;
	}

	@Override
	public boolean isValid(String text) {
		return canBeEmpty || !text.trim().isEmpty();
	}
}
