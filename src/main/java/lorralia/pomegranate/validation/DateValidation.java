package lorralia.pomegranate.validation;

import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.objects.common.Date;

/**
 * A date in the app's date format between Date.getMinDate() and Date.getMaxDate(); empty text
 * only when canBeEmpty.
 */
public class DateValidation implements ValidationMethod {
	private final boolean canBeEmpty;

	public DateValidation(boolean canBeEmpty) {
		this.canBeEmpty = canBeEmpty;
	}

	@Override
	public boolean isValid(String text) {
		if (text.trim().isEmpty()) {
			return canBeEmpty;
		}
		try {
			Date date = Date.parseString(text.trim(), BusinessProvider.getFunctionBusiness().getDateFormat());
			return date.compareTo(Date.getMinDate()) >= 0 && date.compareTo(Date.getMaxDate()) <= 0;
		} catch (RuntimeException e) {
			return false;
		}
	}
}
