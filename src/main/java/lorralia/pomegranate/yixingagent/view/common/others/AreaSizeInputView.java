/*
 * Lays out two integer input fields around a " - " label at the standard input height, with the
 * same unit suffix on each field, and reads them back as a numeric range. A blank or unparsable
 * field falls back to 0 for the lower bound and 999999.9 for the upper one, and reset empties both
 * fields.
 */
package lorralia.pomegranate.yixingagent.view.common.others;

import android.content.Context;
import android.view.ViewGroup;

import lorralia.pomegranate.ui.ItemSizeType;
import lorralia.pomegranate.ui.view.BaseLinearView;
import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.BaseViewParams;
import lorralia.pomegranate.ui.view.primity.validation.ValidationEditView;
import lorralia.pomegranate.validation.IntegerValidation;

public class AreaSizeInputView extends BaseLinearView {
	private ValidationEditView fromEditView;
	private ValidationEditView toEditView;
	/**
	 * Protected, so code outside the package that is not a subclass builds instances through
	 * getAreaSizeInputView.
	 */
	protected AreaSizeInputView(Context context) {
		super(context);
		fromEditView=ValidationEditView.getValidateEditView(getContext(),new IntegerValidation(false,true));
		fromEditView.setSuffix("平方");
		toEditView=ValidationEditView.getValidateEditView(getContext(),new IntegerValidation(false,true));
		toEditView.setSuffix("平方");

		BaseViewParams viewParams=BaseViewParams.getBaseViewParams(ViewGroup.LayoutParams.MATCH_PARENT,BaseViewParams.getItemSize(ItemSizeType.HEIGHT_INPUTVIEW),0);
		viewParams.addWeight(fromEditView,1);
		BaseTextView msgView=BaseTextView.getBaseTextView(getContext()," - ");
		viewParams.addWeight(msgView,0);
		viewParams.addWeight(toEditView,1);
		setViewParams(this,viewParams);
	}

	public static AreaSizeInputView getAreaSizeInputView(Context context) {
		return new AreaSizeInputView(context);
	}

	/**
	 * Any parse failure, including an empty field, yields 0. For example, "120" yields 120.0.
	 */
	public double getFrom() {
		try {
			return Double.parseDouble(fromEditView.getText().toString());
		}catch (Exception e) {
		}
		return 0;
	}
	/**
	 * A blank upper field yields 999999.9. Nothing compares this value with getFrom, so the upper
	 * bound can come out below the lower one.
	 */
	public double getTo() {
		try {
			return Double.parseDouble(toEditView.getText().toString());
		}catch (Exception e) {
		}
		return 999999.9;
	}

	public void reset() {
		fromEditView.setText("");
		toEditView.setText("");
	}
}
