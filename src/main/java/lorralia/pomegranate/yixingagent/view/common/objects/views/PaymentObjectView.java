/*
 * Shows a Payment as text in a DbObjectView, built only through the static factory and refreshed
 * by updatePayment.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;

import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.Payment;

public class PaymentObjectView extends DbObjectView {

	private PaymentObjectView(Context context) {
		
		super(context);
		
	}
	
	public static PaymentObjectView getPaymentObjectView(Context context) {
		
		return new PaymentObjectView(context);
		
	}
	
	/**
	 * Overwrites any earlier text with the payment's name; a null payment throws
	 * NullPointerException.
	 */
	public void updatePayment(Payment payment) {
		
		setText(payment.getName());
		
	}
	
}
