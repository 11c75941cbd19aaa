/*
 * Holds the reply for estate-for-rent preparation: one EstateForRent plus share-info and payment
 * lists, added to what the PrepareEstateResult base parses.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.PrepareEstateResult;
import lorralia.pomegranate.yixingagent.objects.EstateForRent;
import lorralia.pomegranate.yixingagent.objects.Payment;
import lorralia.pomegranate.yixingagent.objects.ShareInfo;

public class PrepareEstateForRentResult extends PrepareEstateResult {

	@SerializedName("EstateForRent")
	private EstateForRent estateForRent;

	/**
	 * Null rather than empty when the key is missing; the getter returns this list itself, not a
	 * copy.
	 */
	@SerializedName("ShareInfoList")
	private ArrayList<ShareInfo> shareInfoList;

	@SerializedName("PaymentList")
	private ArrayList<Payment> paymentList;

	public ArrayList<ShareInfo> getShareInfoList() {
		return shareInfoList;
	}

	public ArrayList<Payment> getPaymentList() {
		return paymentList;
	}

	public EstateForRent getEstateForRent() {
		return estateForRent;
	}

}
