package lorralia.pomegranate.ui.view.primity.input;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import lorralia.pomegranate.ui.ItemSizeType;
import lorralia.pomegranate.ui.view.BaseLinearView;
import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.BaseViewParams;

/**
 * a input box composed by two parts
 * left is a title view
 * if you want to define the title view, you can pass a view
 * right is a edit view
 * if you want to define the edit view, you can pass a view
 *
 */
public class SimpleInputView  extends BaseLinearView {

	protected SimpleInputView(Context context, View left,
			View middle) {
		super(context);

		// Unlike NormalInputView, the width is fixed from WIDTH_NORMALINPUTVIEW instead of
		// matching the parent.
		BaseViewParams  params  = 
				BaseViewParams.getBaseViewParams(
							BaseViewParams.getItemSize(ItemSizeType.WIDTH_NORMALINPUTVIEW),
							BaseViewParams.getItemSize(ItemSizeType.HEIGHT_INPUTVIEW), 
										LinearLayout.HORIZONTAL);
		
		// Null parts are replaced by separators so the 3:6 split still holds.
		if(left == null)
		{
			left = BaseTextView.getSeperatorView(getContext(), true);
		}
		
		if(middle == null)
		{
			middle = BaseTextView.getSeperatorView(getContext(), true);
		}
		
		// The label gets 1/3 and the edit part 2/3, e.g. 300 px of space gives 100 px and 200 px.
		params.addWeight(left, 3);
		params.addWeight(middle, 6);
		
		setViewParams(this, params);
		BaseViewParams.setPaddingSize(this);
	}

	/**
	 * get a SimpleInputView
	 * title Edit
	 * @param context
	 * @param stringId
	 * @param editText
	 * @return
	 */
	public static SimpleInputView getSimpleInputView(Context context,
			int stringId, View editText) {
		View label = null;
		// A string id of 0 leaves the label null, which later becomes a separator.
		if (stringId != 0) {
			label = BaseTextView.getBaseTextView(context, stringId);
		}

		return SimpleInputView.getSimpleInputView(context, label, editText);
	}

	/**
	 * get a SimpleInputView
	 * Label Edit
	 * 
	 * @param context
	 * @param label
	 * @param editText
	 * @return
	 */
	public static SimpleInputView getSimpleInputView(Context context, 
						View label, View editText) {
		
		return new SimpleInputView(context, label, editText);
	}

}
