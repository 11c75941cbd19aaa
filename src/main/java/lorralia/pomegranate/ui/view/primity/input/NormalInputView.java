package lorralia.pomegranate.ui.view.primity.input;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import lorralia.pomegranate.ui.ItemSizeType;
import lorralia.pomegranate.ui.view.BaseLinearView;
import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.BaseViewParams;
import lorralia.pomegranate.ui.view.BlankView;

/**
 * a input box composed by three parts
 * left is a title view
 * if you want to define the title view, you can pass a view
 * middle is a edit view
 * if you want to define the edit view, you can pass a view
 * right is a subUi view
 * if you want it, you can pass a view
 *
 */
public class NormalInputView extends BaseLinearView {

	/**
	 * Any of the three parts may be null. Each null part becomes a separator, so every slot still
	 * takes its weighted share.
	 */
	protected NormalInputView(Context context, View left,
			View middle, View right, boolean needBlank) {
		super(context);

		BaseViewParams  params  = 
				BaseViewParams.getBaseViewParams(LayoutParams.MATCH_PARENT,
					BaseViewParams.getItemSize(ItemSizeType.HEIGHT_INPUTVIEW_BIG), LinearLayout.HORIZONTAL);
		
		if(left == null)
		{
			left = BaseTextView.getSeperatorView(getContext(), true);
		}
		if(middle == null)
		{
			middle = BaseTextView.getSeperatorView(getContext(), true);
		}
		if(right == null)
		{
			right = BaseTextView.getSeperatorView(getContext(), true);
		}
		
		// The title always has weight 4. With needBlank the weights are 4+4+1+5 and without it
		// 4+8+2, and both total 14. So the title keeps 4/14 of the width either way, and needBlank
		// takes width from the edit part to widen the right part and add a 1/14 blank.
		params.addWeight(left, 4);

		if (needBlank) {
			params.addWeight(middle, 4);
			params.addWeight(BlankView.getBlankView(getContext()), 1);
			params.addWeight(right, 5);
		} else {
			params.addWeight(middle, 8);
			params.addWeight(right, 2);
		}
		
		setViewParams(this, params);
		// Padding is applied to the whole row once its params are set.
		BaseViewParams.setPaddingSize(this);
	}

	/**
	 * get a NormalInputView
	 * title Edit
	 * @param context
	 * @param stringId
	 * @param editText
	 * @return
	 */
	public static NormalInputView getNormalInputView(Context context,
			int stringId, View editText, View button) {
		// Defaults needBlank to false, giving the 4:8:2 split.
		return getNormalInputView(context, stringId, editText, button, false);
	}

	/**
	 * get a NormalInputView
	 * title Edit Blank(if the third needs blank)
	 * 
	 * @param context
	 * @param stringId
	 * @param editText
	 * @param button
	 * @param needBlank if the button has blank part, set it to true
	 * @return
	 */
	public static NormalInputView getNormalInputView(Context context,
			int stringId, View editText, View button, boolean needBlank) {
		View label = null;
		// A string id of 0 leaves the label null, so the constructor puts a separator in the title
		// slot.
		if (stringId != 0) {
			label = BaseTextView.getBaseTextView(context, stringId);
		}

		return new NormalInputView(context, label, editText, button, needBlank);
	}
	
	/**
	 * get a NormalInputView
	 * Label Edit Button
	 * 
	 * @param context
	 * @param label
	 * @param editText
	 * @param button
	 * @return
	 */
	public static NormalInputView getNormalInputView(Context context,
			View label, View editText, View button) {
		
		return new NormalInputView(context, label, editText, button, false);
	}

}
