/*
 * Self-inflating panel for searching a residential compound. Each edit of its text box is
 * forwarded to an optional listener. Both the back label and the back arrow only hide the panel.
 * Results go into a RecyclerView through a caller-supplied XiaoquAdapter. The panel does not keep
 * that adapter, so the caller passes it to every clearList and refreshList call. setLayoutManager
 * must come before refreshList, and the panel starts hidden.
 */
package lorralia.pomegranate.yixingagent.view.v2.me.common;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.view.common.v2.filter.XiaoquAdapter;

public class SearchXiaoqu extends ConstraintLayout {
    /**
     * Returned by inflate with attachToRoot true, so it is this view, and show/hide change the
     * widget's own visibility.
     */
    private View rootView;
    private LayoutInflater inflater;
    private Context context;

    private TextView doBackText;
    private ImageView doBackArrow;

    private TextView title;
    private EditText searchText;
    private ImageView searchIcon;
    private RecyclerView xiaoquList;
    private ChipsLayoutManager chipsLayoutManager;

    public SearchXiaoqu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.search_xiaoqu, this, true);
        doBackText = rootView.findViewById(R.id.doBack);
        doBackArrow = rootView.findViewById(R.id.doBackArrow);

        title = rootView.findViewById(R.id.search_xiaoqu_title);
        searchText = rootView.findViewById(R.id.search_xiaoqu_search_text);
        searchIcon = rootView.findViewById(R.id.search_xiaoqu_search_icon);
        xiaoquList = rootView.findViewById(R.id.search_xiaoqu_recycler_view);

        // Going back only hides the panel. The query text and the list stay as they are.
        doBackText.setOnClickListener(v -> hide());

        doBackArrow.setOnClickListener(v -> hide());

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null listener means edits are ignored. It can be installed at any time after
                // construction.
                if (null != listener) {

                    listener.onTextAfterChanged(s);
                }
            }
        });

        hide();
    }

    /**
     * Works on whatever adapter is passed in, because none is stored here. The list is emptied,
     * then fully refreshed.
     */
    public void clearList(XiaoquAdapter dataAdapter) {
        dataAdapter.clear();
        dataAdapter.notifyDataSetChanged();
    }

    public void refreshList(XiaoquAdapter adapter) {
        // Applies the stored manager, so setLayoutManager must be called first.
        xiaoquList.setLayoutManager(chipsLayoutManager);
        xiaoquList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public SearchXiaoqu setLayoutManager(ChipsLayoutManager chipsLayoutManager) {
        this.chipsLayoutManager = chipsLayoutManager;
        return this;
    }

    public void show() {
        rootView.setVisibility(VISIBLE);
    }

    public void hide() {
        rootView.setVisibility(GONE);
    }


    private SearchXiaoquOnTextAfterChangedListener listener;

    public interface SearchXiaoquOnTextAfterChangedListener {
        void onTextAfterChanged(Editable s);
    }


    public void setOnTextAfterChangedListener(SearchXiaoquOnTextAfterChangedListener listener) {
        this.listener = listener;
    }
}
