/*
 * Builds a new ValidationMethod on each call, passing the caller's flags straight to the chosen
 * validator's constructor; nothing is cached or shared between calls, so two requests with the
 * same flags give separate objects.
 */
package lorralia.pomegranate.business;

import lorralia.pomegranate.validation.DateValidation;
import lorralia.pomegranate.validation.DoubleValidation;
import lorralia.pomegranate.validation.IntegerValidation;
import lorralia.pomegranate.validation.MoneyValidation;
import lorralia.pomegranate.validation.StringValidation;
import lorralia.pomegranate.validation.ValidationMethod;

public class ValidationBusiness {
	/**
	 * Package-private, so only code in this package can create the instance that hands out these
	 * validators.
	 */
	ValidationBusiness()
	{
		
	}
	
	public ValidationMethod getDateValidation(boolean canBeEmpty)
	{
		return new DateValidation(canBeEmpty);
	}

	public ValidationMethod getDoubleValidation(boolean canBeEmpty, boolean allowNegative)
	{
		return new DoubleValidation(canBeEmpty, allowNegative);
	}
	
	public ValidationMethod getMoneyValidation(boolean canBeEmpty, boolean allowNegative, boolean allowZero)
	{
		return new MoneyValidation(canBeEmpty, allowNegative, allowZero);
	}

	public ValidationMethod getIntegerValidation(boolean canBeEmpty, boolean allowNegative)
	{
		return new IntegerValidation(canBeEmpty, allowNegative);
	}

	public ValidationMethod getStringValidation(boolean canBeEmpty)
	{
		return new StringValidation(canBeEmpty);
	}

}
