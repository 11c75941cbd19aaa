/*
 * Carries the reply's "List" array, which Gson maps into Payment objects. The field stays null
 * when the key is missing, and the getter returns that same list, not a copy.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.Payment;

public class GetPaymentListResult extends YixingAgentJsonResult {
	@SerializedName("List")
	private ArrayList<Payment> paymentList;
	
	public ArrayList<Payment> getPaymentList() {
		return paymentList;
	}
}
