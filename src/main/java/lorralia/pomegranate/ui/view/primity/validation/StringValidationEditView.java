/*
 * Edit view that checks its text with the business layer's string rule, required or optional as
 * isRequired says. Its input is text that capitalises each word.
 */
package lorralia.pomegranate.ui.view.primity.validation;

import android.content.Context;
import android.text.InputType;

import lorralia.pomegranate.business.BusinessProvider;

/**
 * validation edit view
 * it only can validate string
 *
 */
public class StringValidationEditView extends ValidationEditView {
	protected StringValidationEditView(Context context,boolean isRequired) {
		
		// The rule is fetched inline because the call to super must be the constructor's first
		// statement.
		super(context, BusinessProvider.getValidationBusiness().getStringValidation(isRequired));
		
		setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
	}
	
	public static StringValidationEditView getStringValidationEditView(Context context,boolean isRequired)
	{
		StringValidationEditView view = new StringValidationEditView(context,isRequired);
		
		return view;
	}	
}
