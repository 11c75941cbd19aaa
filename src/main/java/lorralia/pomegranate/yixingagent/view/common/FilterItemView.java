/*
 * Builds a clickable filter header. A label from a string resource and a down-arrow image sit
 * between two empty text views, which take weight 10 each so the label and arrow stay between
 * equal spacers. The caller's click listener handles the tap, and the view keeps no state.
 */
package lorralia.pomegranate.yixingagent.view.common;

import android.content.Context;
import android.view.View;

import lorralia.pomegranate.ui.view.BaseImageView;
import lorralia.pomegranate.ui.view.BaseLinearView;
import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.BaseViewParams;
import lorralia.pomegranate.yixingagent.R;

public class FilterItemView extends BaseLinearView {

    protected FilterItemView(Context context, int stringId,
                             View.OnClickListener onClickListener) {
        super(context);
        BaseViewParams baseViewParams = BaseViewParams
                .getBaseViewParams(-1,
                        -1, 0);
        baseViewParams.addWeight(BaseTextView.getBaseTextView(getContext()), 10);
        baseViewParams.addWeight(BaseTextView.getBaseTextView(getContext(),
                stringId), 0);
        baseViewParams.addWeight(BaseImageView.getBaseImageView(getContext(),
                R.drawable.down), 0);
        baseViewParams.addWeight(BaseTextView.getBaseTextView(getContext()), 10);
        BaseLinearView.setViewParams(this, baseViewParams);
        BaseViewParams.setPaddingSize(this);
        // A null listener is accepted; the row then stays clickable but does nothing.
        setClickable(true);
        setOnClickListener(onClickListener);
    }

    public static FilterItemView getFilterItemView(Context context,
                                                    int stringId, View.OnClickListener onClickListener) {
        return new FilterItemView(context, stringId, onClickListener);
    }
}
