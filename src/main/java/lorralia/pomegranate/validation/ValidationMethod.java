package lorralia.pomegranate.validation;

/**
 * Checks the text of an input.
 */
public interface ValidationMethod {
	boolean isValid(String text);
}
