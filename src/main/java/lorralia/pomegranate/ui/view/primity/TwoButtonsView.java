/*
 * Lays out a full-width, input-view-height horizontal bar of five weighted cells: a gap, the left
 * button, a gap, the right button and a gap. A string id of 0 on either side puts a separator view
 * in that slot instead of a button. The static factories only choose the ids, icons and listeners
 * for OK/Cancel, Close-only or caller-defined buttons.
 */
package lorralia.pomegranate.ui.view.primity;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.weltevel.app.yixingagent.R;

import lorralia.pomegranate.ui.ItemSizeType;
import lorralia.pomegranate.ui.view.BaseLinearView;
import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.BaseViewParams;

/**
 * Two Button View
 *
 */
public class TwoButtonsView extends BaseLinearView {
	protected TwoButtonsView(Context context, int stringIdLeft, int drawableLeft,
			OnClickListener listenerLeft, int stringIdRight, int drawableRight,
			OnClickListener listenerRight) {
		super(context);
		
		View leftView = null;
		// A zero string id means no button on this side, so drawableLeft and listenerLeft are
		// ignored and a separator fills the slot.
		if (stringIdLeft != 0) {
			leftView = ImageButtonView.getImageButtonView(getContext(), drawableLeft,stringIdLeft);
			leftView.setOnClickListener(listenerLeft);
		} else {
			leftView = BaseTextView.getSeperatorView(getContext(), true);
		}
		
		View rightView = null;
		// Same rule as the left side: with stringIdRight 0, drawableRight and listenerRight are
		// dropped.
		if (stringIdRight != 0) {
			rightView = ImageButtonView.getImageButtonView(getContext(), drawableRight,stringIdRight);
			rightView.setOnClickListener(listenerRight);
		} else {
			rightView = BaseTextView.getSeperatorView(getContext(), true);
		}
		
		// Cell weights are 2, 5, 2, 5, 2, which sum to 16: each button cell is weighted 5 of 16
		// and each gap 2 of 16, whether or not the slot holds a button.
		BaseViewParams params = 
				BaseViewParams.getBaseViewParams(LayoutParams.MATCH_PARENT,
						BaseViewParams.getItemSize(ItemSizeType.HEIGHT_INPUTVIEW), LinearLayout.HORIZONTAL);
		params.setGravity(Gravity.CENTER);
		
		params.addWeight(BaseTextView.getSeperatorView(getContext(), null), 2);
		
		params.addWeight(leftView, 5);
		
		params.addWeight(BaseTextView.getSeperatorView(getContext(), null), 2);

		params.addWeight(rightView, 5);
		
		params.addWeight(BaseTextView.getSeperatorView(getContext(), null), 2);

		// Children are added in the order of the addWeight calls, which fixes their left-to-right
		// order.
		setViewParams(this, params);		
	}
	
	public static TwoButtonsView getOKCancelButtonView(Context context,
					OnClickListener listenerLeft,OnClickListener listenerRight)
	{
		return new TwoButtonsView(context, 
								R.string.Common_OK, R.drawable.ok, listenerLeft, 
								R.string.Common_Cancel, R.drawable.cancel, listenerRight);
	}
	
	
	/**
	 * The left id is 0, so a separator takes the left slot and Close sits in the right cell, where
	 * Cancel sits in the OK/Cancel bar.
	 */
	public static TwoButtonsView getCloseButtonView(Context context,
			OnClickListener listenerRight)
	{
		return new TwoButtonsView(context, 
								0, 0, null, 
								R.string.Common_Close, R.drawable.close, listenerRight);
	}
	
	/**
	 * Same one-button layout as getCloseButtonView, but with caller-supplied text, icon and
	 * listener.
	 */
	public static TwoButtonsView getTwoButtonsView(Context context,
					int stringIdRight,int drawableRight,
					OnClickListener listenerRight)
	{
		return new TwoButtonsView(context, 
								0, 0, null, 
								stringIdRight, drawableRight, listenerRight);
	}

	/**
	 * Passing 0 for either string id turns that side into a separator.
	 */
	public static TwoButtonsView getTwoButtonsView(Context context,int stringIdLeft, int drawableLeft, 
            OnClickListener listenerLeft, int stringIdRight, int drawableRight, OnClickListener listenerRight)
	{
		return new TwoButtonsView(context, 
								stringIdLeft, drawableLeft, listenerLeft, 
								stringIdRight, drawableRight, listenerRight);
	}
}
