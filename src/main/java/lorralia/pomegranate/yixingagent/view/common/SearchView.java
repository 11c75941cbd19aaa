/*
 * Provides a one-line search bar made of a blank lead-in, a text box and a search icon. Tapping
 * the icon hands the box's current text to an OnSearchListener.
 */
package lorralia.pomegranate.yixingagent.view.common;

import android.content.Context;
import android.view.View;

import lorralia.pomegranate.ui.view.BaseEditView;
import lorralia.pomegranate.ui.view.BaseImageView;
import lorralia.pomegranate.ui.view.BaseLinearView;
import lorralia.pomegranate.ui.view.BaseViewParams;
import lorralia.pomegranate.ui.view.BlankView;
import lorralia.pomegranate.yixingagent.R;

public class SearchView extends BaseLinearView {

    /**
     * Field initializers run after super(context) returns, so getContext() is already set when
     * these views are created.
     */
    private BaseEditView searchTextView = BaseEditView.getBaseEditView(getContext());
    private BaseImageView searchImageView = BaseImageView.getBaseImageView(getContext(), R.drawable.search);

    public static SearchView getSearchView(Context context, OnSearchListener onSearchListener) {
        return new SearchView(context, onSearchListener);
    }

    protected SearchView(Context context, final OnSearchListener onSearchListener) {
        super(context);
        // Search fires only on an icon tap. The text is passed as-is, possibly empty, and is not
        // cleared afterwards; call clear() for that.
        searchImageView.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                if(onSearchListener != null) {
                    onSearchListener.search(searchTextView.getText().toString());
                }
            }
        });
        final BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(-1, -1, 0);
        // Relative weights 1, 25 and 3 give the text box 25 of the 29 parts, leaving a narrow
        // spacer before it and a small icon after it.
        baseViewParams.addWeight(BlankView.getBlankView(getContext()), 1);
        baseViewParams.addWeight(searchTextView, 25);
        baseViewParams.addWeight(searchImageView, 3);
        setViewParams(this, baseViewParams);
    }

    public void clear() {
        searchTextView.setText("");
    }
}
