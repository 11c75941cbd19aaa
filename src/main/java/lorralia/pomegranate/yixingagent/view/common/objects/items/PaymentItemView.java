/*
 * Item view for choosing a Payment. It gives DbObjectItemView a PaymentListView to pick from and
 * uses a value's name as its display text.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.items;

import android.content.Context;

import lorralia.pomegranate.ui.view.items.DbObjectItemView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.yixingagent.objects.Payment;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.PaymentListView;

public class PaymentItemView extends DbObjectItemView<Payment> {

	protected PaymentItemView(Context context, boolean canReset) {
		super(context, canReset);
	}

	/**
	 * Creates the view through the protected constructor. Nothing is preset before it is returned.
	 */
	public static PaymentItemView getPaymentItemView(Context context,
			boolean canReset) {
		final PaymentItemView paymentItemView = new PaymentItemView(context,
				canReset);
		return paymentItemView;
	}

	/**
	 * The list view comes from PaymentListView.getPaymentListView for the given context.
	 */
	@Override
	protected DbObjectListView<Payment> getDbObjectListView(Context context) {
		return PaymentListView.getPaymentListView(context);
	}

	/**
	 * Null shows as "". Any other value shows as its name.
	 */
	@Override
	protected String getDisplayValue(Payment value) {
		return value == null ? "" : value.getName();
	}
}
