/*
 * Loads Payment records with a GetPaymentListAction request and lists them in a DbObjectListView,
 * one PaymentObjectView per record. Loading errors are logged and give a null list. Row views are
 * either freshly built and filled, or refilled in place when a BaseTextView is passed back in.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.lists;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.actions.GetPaymentListAction;
import lorralia.pomegranate.yixingagent.objects.Payment;
import lorralia.pomegranate.yixingagent.view.common.objects.views.PaymentObjectView;

public class PaymentListView  extends DbObjectListView<Payment> {
	protected PaymentListView(Context context) {
		super(context);
	}

	public static PaymentListView getPaymentListView(Context context) {
		return new PaymentListView(context);
	}

	@Override
	protected ArrayList<Payment> getDbObjectList() {
		try{
			// Every call runs a new request, and nothing here keeps the result between loads.
			return new GetPaymentListAction().doRequest().getPaymentList();
		}catch(Exception e){
			Log.e("PaymentListView", "Payment list request failed", e);
			return null;
		}
	}

	@Override
	protected DbObjectView<Payment> createDbObjectView(Payment id_object) {
		PaymentObjectView id_view = PaymentObjectView.getPaymentObjectView(getContext());
		id_view.updatePayment(id_object);
		return id_view;
	}

	@Override
	protected View updateDbObjectView(View id_view, Payment id_object) {
		// A null view or a view of another kind is not reused, and the entry gets a brand-new row
		// instead.
		if(id_view == null || !(id_view instanceof BaseTextView)){
			id_view = createDbObjectView(id_object);
		}else{
			((PaymentObjectView)id_view).updatePayment(id_object);
		}
		return id_view;
	}
}
