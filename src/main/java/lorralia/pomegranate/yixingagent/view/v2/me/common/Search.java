/*
 * Self-inflating search panel. Every edit of its text box is passed to a listener. Cancel empties
 * the box, hides the panel and clears the results. An optional switcher picks which listing kind
 * to search. Results appear in a RecyclerView driven by the nested single-select Adapter. A caller
 * sets a ChipsLayoutManager before calling refreshList, installs listeners, and shows the panel;
 * it starts hidden. The chosen search target is read back through getSearchTarget when a query is
 * built.
 */
package lorralia.pomegranate.yixingagent.view.v2.me.common;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;

import java.util.ArrayList;

import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;

public class Search extends ConstraintLayout {
    private LayoutInflater inflater;
    private Context context;

    /**
     * inflate with attachToRoot true returns the parent, so this is the Search view itself, and
     * show/hide toggle the whole widget.
     */
    private View rootView;

    private TextView switchHandle;
    private ImageView switchArrow;
    private LinearLayout switchPanel;

    private TextView title;
    private TextView doCancelText;
    private EditText searchText;
    private ImageView searchIcon;
    private RecyclerView dataList;
    private ChipsLayoutManager chipsLayoutManager;

    /**
     * Stays "sale" unless showSwitch is called and another item is tapped.
     */
    private String searchTarget = "sale";

    public String getSearchTarget() {
        return searchTarget;
    }

    private OnTextAfterChangedListener onTextAfterChangedListener;
    private OnCancelSearchListener onCancelSearchListener;

    private Adapter dataAdapter;

    /**
     * Makes the target switcher usable; init leaves it hidden with no click handlers. The handle
     * opens the panel and tapping the panel backdrop closes it. Each item stores a target key and
     * a label, closes the panel, empties the query and clears the results, so old results never
     * show under a new target.
     */
    public void showSwitch() {
        switchHandle.setOnClickListener(v -> switchPanel.setVisibility(VISIBLE));

        switchPanel.setOnClickListener(v -> switchPanel.setVisibility(GONE));

        findViewById(R.id.search_content_switch_item_building).setOnClickListener(v -> {
            switchHandle.setText("新房");
            searchTarget = "building";
            switchPanel.setVisibility(GONE);
            // Clearing the text fires afterTextChanged, so the text listener also receives an
            // empty query here.
            searchText.setText("");
            clearList();
        });

        findViewById(R.id.search_content_switch_item_low).setOnClickListener(v -> {
            switchHandle.setText("急卖");
            searchTarget = "low";
            switchPanel.setVisibility(GONE);
            searchText.setText("");
            clearList();
        });

        findViewById(R.id.search_content_switch_item_sale).setOnClickListener(v -> {
            switchHandle.setText("二手房");
            searchTarget = "sale";
            switchPanel.setVisibility(GONE);
            searchText.setText("");
            clearList();
        });

        findViewById(R.id.search_content_switch_item_rent).setOnClickListener(v -> {
            switchHandle.setText("租房");
            searchTarget = "rent";
            switchPanel.setVisibility(GONE);
            searchText.setText("");
            clearList();
        });

        findViewById(R.id.search_content_switch_item_plant_sale).setOnClickListener(v -> {
            switchHandle.setText("厂房出售");
            searchTarget = "plant_sale";
            switchPanel.setVisibility(GONE);
            searchText.setText("");
            clearList();
        });

        findViewById(R.id.search_content_switch_item_plant_rent).setOnClickListener(v -> {
            switchHandle.setText("厂房出租");
            searchTarget = "plant_rent";
            switchPanel.setVisibility(GONE);
            searchText.setText("");
            clearList();
        });

        findViewById(R.id.search_content_switch_item_want_sale).setOnClickListener(v -> {
            switchHandle.setText("求购");
            searchTarget = "want_sale";
            switchPanel.setVisibility(GONE);
            searchText.setText("");
            clearList();
        });

        findViewById(R.id.search_content_switch_item_want_rent).setOnClickListener(v -> {
            switchHandle.setText("求租");
            searchTarget = "want_rent";
            switchPanel.setVisibility(GONE);
            searchText.setText("");
            clearList();
        });

        switchHandle.setVisibility(VISIBLE);
        switchArrow.setVisibility(VISIBLE);
    }

    public Search(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Uses the system inflater service from the given context, so the layout is inflated with
        // that context's theme.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.common_search, this, true);
        doCancelText = rootView.findViewById(R.id.search_content_cancel);
        title = rootView.findViewById(R.id.search_content_title);
        searchText = rootView.findViewById(R.id.search_content_search_text);
        searchIcon = rootView.findViewById(R.id.search_content_search_icon);
        dataList = rootView.findViewById(R.id.search_content_recycler_view);

        // The text is cleared before the cancel callback, so the text listener sees the empty
        // query first. clearList then drops any results still showing.
        doCancelText.setOnClickListener(v -> {
            searchText.setText("");
            hide();
            if (null != onCancelSearchListener) {
                onCancelSearchListener.onCancelSearchListener();
            }
            clearList();
        });

        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (null != onTextAfterChangedListener) {
                    onTextAfterChangedListener.onTextAfterChanged(s);
                }
            }
        });

        switchHandle = findViewById(R.id.search_content_switch_handle);
        switchArrow = findViewById(R.id.search_content_switch_arrow);
        switchPanel = findViewById(R.id.search_content_switch_panel);

        // The switch starts inert and hidden until showSwitch wires it up.
        switchHandle.setOnClickListener(null);
        switchPanel.setOnClickListener(null);

        switchHandle.setVisibility(GONE);
        switchArrow.setVisibility(GONE);

        hide();
    }

    /**
     * Safe to call before any adapter is attached or when it is already empty; both cases do
     * nothing.
     */
    public void clearList() {
        if (null == this.dataAdapter) {
            return;
        }

        if (!this.dataAdapter.hasData()) {
            return;
        }

        this.dataAdapter.clearList();
    }

    /**
     * Replaces the adapter and applies the manager stored by setLayoutManager, so that must be
     * called first. The adapter's list is shown as is, with no copy.
     */
    public void refreshList(Adapter adapter) {
        this.dataAdapter = adapter;
        dataList.setLayoutManager(chipsLayoutManager);
        dataList.setAdapter(this.dataAdapter);
        this.dataAdapter.notifyDataSetChanged();
    }

    /**
     * Returns this so it can be chained before refreshList.
     */
    public Search setLayoutManager(ChipsLayoutManager chipsLayoutManager) {
        this.chipsLayoutManager = chipsLayoutManager;
        return this;
    }

    public void show() {
        rootView.setVisibility(VISIBLE);
    }

    public void hide() {
        rootView.setVisibility(GONE);
    }

    public void setOnTextAfterChangedListener(OnTextAfterChangedListener onTextAfterChangedListener) {
        this.onTextAfterChangedListener = onTextAfterChangedListener;
    }

    public interface OnTextAfterChangedListener {
        void onTextAfterChanged(Editable editable);
    }

    public void setOnCancelSearchListener(OnCancelSearchListener onCancelSearchListener) {
        this.onCancelSearchListener = onCancelSearchListener;
    }

    public interface OnCancelSearchListener {
        void onCancelSearchListener();
    }

    public interface OnSearchTriggerClickListener {
        void onSearchTriggerClickListener();

    }

    /**
     * Result list with at most one selected item. The selection is tracked by position, sid and
     * title; -1 and empty strings mean nothing is selected. Highlighting is decided by sid when a
     * row is bound.
     */
    public static class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private boolean created = false;
        private final Context context;

        private final ArrayList<Info> data;

        private int selectedPosition;
        private String selectedId;
        private String selectedName;

        /**
         * Resets the selection and rebinds the old row so it loses its highlight. For example, if
         * row 2 was selected, row 2 is redrawn unhighlighted.
         */
        public void clearSelected() {
            int unselectTmp = selectedPosition;
            selectedPosition = -1;
            selectedId = "";
            selectedName = "";
            notifyItemChanged(unselectTmp);
        }

        /**
         * Clears the old highlight before recording the new choice, which keeps a single
         * selection.
         */
        private void setClick(
                String sid,
                String title,
                int position
        ) {
            clearSelected();
            selectedPosition = position;
            selectedId = sid;
            selectedName = title;
        }

        /**
         * Keeps the caller's list by reference, so clearList below also empties the caller's list.
         */
        public Adapter(Context context, ArrayList<Info> data) {
            this.context = context;
            this.data = data;
            selectedPosition = -1;
            selectedId = "";
            selectedName = "";
            this.created = true;
        }

        public boolean hasData() {
            return 0 < data.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(context);
            return new Holder(context, inflater.inflate(R.layout.filter_flow_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Info item = data.get(position);
            ((Holder) holder).init(item, position);
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public boolean isCreated() {
            return created;
        }

        public interface ItemClickInterface {
            void onItemClick(View view, String sid, String title, int position);
        }

        /**
         * Returns early on an empty list to skip a needless full refresh. Otherwise it clears rows
         * and selection together.
         */
        public void clearList() {
            if (0 == data.size()) {
                return;
            }

            data.clear();

            selectedPosition = -1;
            selectedId = "";
            selectedName = "";
            this.notifyDataSetChanged();
        }

        private class Holder extends RecyclerView.ViewHolder {

            private final Context context;
            private final TextView title;
            private LinearLayout wrapItem;

            public Holder(Context context, @NonNull View itemView) {
                super(itemView);
                this.context = context;
                title = itemView.findViewById(R.id.showItem);
                wrapItem = itemView.findViewById(R.id.wrapItem);
            }

            /**
             * Highlight is recomputed from selectedId on every bind, because holders are recycled
             * between items.
             */
            public void init(Info item, int position) {
                String sid = item.getSid();
                String title = item.getTitle();

                this.title.setTag(sid);
                this.title.setText(title);
                this.title.setGravity(Gravity.START);

                toggleHighlight(selectedId.equals(sid));

                // The click first updates the selection, which unhighlights the previous row, then
                // highlights this row directly, then notifies the optional item listener. For
                // example, tapping row 3 while row 1 is selected rebinds row 1 plain and turns row
                // 3 hot.
                wrapItem.setOnClickListener(v -> {
                    setClick(sid, title, position);
                    toggleHighlight(true);

                    if (null != itemClickInterface) {
                        itemClickInterface.onItemClick(v, sid, title, position);
                    }
                });
            }

            /**
             * The context is cast to BaseActivity for colour lookup, so the adapter must be built
             * with such an activity.
             */
            private void toggleHighlight(boolean flag) {
                int background = flag
                        ? R.drawable.background_filter_item_hot
                        : R.drawable.background_filter_item;
                int textColor = flag
                        ? ((BaseActivity) context).getResColor(R.color.v2White)
                        : ((BaseActivity) context).getResColor(R.color.v2ColorPrimaryBlack);

                title.setBackgroundResource(background);
                title.setTextColor(textColor);
            }
        }

        private Adapter.ItemClickInterface itemClickInterface;

        public void setOnItemClick(Adapter.ItemClickInterface itemClickInterface) {
            this.itemClickInterface = itemClickInterface;
        }
    }

    /**
     * One result. sid is the selection key and is also set as the tag of the title view; title is
     * the visible text.
     */
    public static class Info {
        private String sid;
        private String title;

        public Info(String sid, String title) {
            this.sid = sid;
            this.title = title;
        }

        public String getSid() {
            return sid;
        }

        public String getTitle() {
            return title;
        }
    }
}
