/*
 * Shows up to three scrolling wheels of names taken from DbObject lists and reports the chosen
 * positions through a single listener. Callers chain setters such as setCols, setList, setTitle
 * and setSelected, then call show(), because the view starts hidden. The listener is called each
 * time a wheel settles on an item and again when done is tapped; tapping the shadow or cancel only
 * hides the picker. How many wheels are visible and wired to the listener depends only on setCols,
 * not on which setList overload filled the adapters.
 */
package lorralia.pomegranate.yixingagent.view.v2.me.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import lorralia.pomegranate.objects.DbObject;
import lorralia.pomegranate.yixingagent.R;

public class WheelPicker extends ConstraintLayout {
    private Context context;
    private View rootView, shadow;
    private TextView cancel, title, done;
    private WheelView wheelView, wheelView2, wheelView3;
    /**
     * Within this class the source lists are only iterated to build the display names; reported
     * positions index into them.
     */
    private List<? extends DbObject> originList, originList2, originList3;
    private List<String> mOptionsItems, mOptionsItems2, mOptionsItems3;
    private WheelPickerOnItemSelectedListener listener;
    /**
     * Number of wheels in use, from 1 to 3; it decides which current positions the done button
     * reads.
     */
    private int cols;

    public WheelPicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Because attachToRoot is true, inflate returns this layout itself, so hiding rootView
        // hides the whole picker.
        rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.wheel_picker, this, true);
        wheelView = rootView.findViewById(R.id.wheelPickerView);
        wheelView2 = rootView.findViewById(R.id.wheelPickerView2);
        wheelView3 = rootView.findViewById(R.id.wheelPickerView3);
        shadow = rootView.findViewById(R.id.wheelPickerShadow);
        cancel = rootView.findViewById(R.id.wheelPickerCancel);
        title = rootView.findViewById(R.id.wheelPickerTitle);
        done = rootView.findViewById(R.id.wheelPickerDone);

        // The default is one column, but initCols is not called here. Until setCols runs, no
        // per-wheel selection listener is registered and the second and third wheels keep the
        // visibility set in the layout.
        cols = 1;

        shadow.setOnClickListener(v -> hide());
        cancel.setOnClickListener(v -> hide());
        // Reads only the wheels in use and reports 0 for the rest. For example, with cols 2 and
        // the wheels at 3 and 1, the listener gets (3, 1, 0) and the picker then hides.
        done.setOnClickListener(v -> {
            int pos1 = wheelView.getCurrentItem();
            int pos2 = 0;
            int pos3 = 0;
            if (cols > 1) {
                pos2 = wheelView2.getCurrentItem();
                if (cols > 2) {
                    pos3 = wheelView3.getCurrentItem();
                }
            }
            if (listener != null) {
                listener.onItemSelected(pos1, pos2, pos3);
            }
            hide();
        });

        // Without cyclic scrolling, each wheel stops at its first and last item instead of
        // wrapping around.
        wheelView.setCyclic(false);
        wheelView2.setCyclic(false);
        wheelView3.setCyclic(false);

        // The lists start empty so the fields are never null, but no wheel has an adapter until
        // setList is called.
        mOptionsItems = new ArrayList<>();
        mOptionsItems2 = new ArrayList<>();
        mOptionsItems3 = new ArrayList<>();

        // The picker starts hidden, so callers must call show() after configuring it.
        hide();
    }

    /**
     * Each branch registers one listener per visible wheel. The listener reports the scrolled
     * wheel's new index together with the current items of the other visible wheels and 0 for
     * hidden ones, so its callbacks use the same three-argument shape as the done button.
     */
    private void initCols() {
        if (cols == 1) {

            wheelView.setOnItemSelectedListener(index -> {
                if (listener != null) {
                    listener.onItemSelected(index, 0, 0);
                }
            });
            wheelView2.setVisibility(GONE);
            wheelView3.setVisibility(GONE);

        } else if (cols == 2) {

            wheelView.setOnItemSelectedListener(index -> {
                if (listener != null) {
                    int pos2 = wheelView2.getCurrentItem();
                    listener.onItemSelected(index, pos2, 0);
                }
            });
            wheelView2.setOnItemSelectedListener(index -> {
                if (listener != null) {
                    int pos1 = wheelView.getCurrentItem();
                    listener.onItemSelected(pos1, index, 0);
                }
            });
            wheelView2.setVisibility(VISIBLE);
            wheelView3.setVisibility(GONE);

        } else if (cols == 3) {

            wheelView.setOnItemSelectedListener(index -> {
                if (listener != null) {
                    int pos2 = wheelView2.getCurrentItem();
                    int pos3 = wheelView3.getCurrentItem();
                    listener.onItemSelected(index, pos2, pos3);
                }
            });
            wheelView2.setOnItemSelectedListener(index -> {
                if (listener != null) {
                    int pos1 = wheelView.getCurrentItem();
                    int pos3 = wheelView3.getCurrentItem();
                    listener.onItemSelected(pos1, index, pos3);
                }
            });
            wheelView3.setOnItemSelectedListener(index -> {
                if (listener != null) {
                    int pos1 = wheelView.getCurrentItem();
                    int pos2 = wheelView2.getCurrentItem();
                    listener.onItemSelected(pos1, pos2, index);
                }
            });
            wheelView2.setVisibility(VISIBLE);
            wheelView3.setVisibility(VISIBLE);

        }
    }

    /**
     * The lambdas read this field when an event fires, so the listener can be set before or after
     * setCols.
     */
    public WheelPicker setOnItemSelectedListener(WheelPickerOnItemSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public WheelPicker setCols(int cols) {
        // Values outside 1 to 3 fall back to a single wheel; for example, setCols(5) behaves like
        // setCols(1).
        if (cols < 1 || cols > 3) {
            cols = 1;
        }

        this.cols = cols;
        initCols();
        return this;
    }

    /**
     * The list must not be null because it is iterated. Each call builds a fresh name list and
     * adapter for the first wheel and leaves the other wheels unchanged.
     */
    public WheelPicker setList(List<? extends DbObject> list) {
        this.originList = list;

        mOptionsItems = new ArrayList<>();
        for (DbObject obj : originList) {
            mOptionsItems.add(obj.getName());
        }
        wheelView.setAdapter(new Adapter(mOptionsItems));

        return this;
    }

    /**
     * The two lists are independent, so scrolling the first wheel does not change what the second
     * one shows.
     */
    public WheelPicker setList(List<? extends DbObject> list1, List<? extends DbObject> list2) {
        this.originList = list1;
        this.originList2 = list2;

        mOptionsItems = new ArrayList<>();
        mOptionsItems2 = new ArrayList<>();
        for (DbObject obj : originList) {
            mOptionsItems.add(obj.getName());
        }
        for (DbObject obj : originList2) {
            mOptionsItems2.add(obj.getName());
        }
        wheelView.setAdapter(new Adapter(mOptionsItems));
        wheelView2.setAdapter(new Adapter(mOptionsItems2));

        return this;
    }

    /**
     * Fills all three wheels at once, each from its own list, and none depends on the others.
     */
    public WheelPicker setList(List<? extends DbObject> list1, List<? extends DbObject> list2, List<? extends DbObject> list3) {
        this.originList = list1;
        this.originList2 = list2;
        this.originList3 = list3;

        mOptionsItems = new ArrayList<>();
        mOptionsItems2 = new ArrayList<>();
        mOptionsItems3 = new ArrayList<>();
        for (DbObject obj : originList) {
            mOptionsItems.add(obj.getName());
        }
        for (DbObject obj : originList2) {
            mOptionsItems2.add(obj.getName());
        }
        for (DbObject obj : originList3) {
            mOptionsItems3.add(obj.getName());
        }
        wheelView.setAdapter(new Adapter(mOptionsItems));
        wheelView2.setAdapter(new Adapter(mOptionsItems2));
        wheelView3.setAdapter(new Adapter(mOptionsItems3));

        return this;
    }

    public WheelPicker setTitle(String text) {
        title.setText(text);
        return this;
    }

    public WheelPicker setTitle(int res) {
        title.setText(res);
        return this;
    }

    /**
     * Moves only the first wheel; the second and third keep their current items.
     */
    public WheelPicker setSelected(int index) {
        wheelView.setCurrentItem(index);
        return this;
    }

    public WheelPicker setSelected(int index1, int index2) {
        wheelView.setCurrentItem(index1);
        wheelView2.setCurrentItem(index2);
        return this;
    }

    public WheelPicker setSelected(int index1, int index2, int index3) {
        wheelView.setCurrentItem(index1);
        wheelView2.setCurrentItem(index2);
        wheelView3.setCurrentItem(index3);
        return this;
    }

    /**
     * Pattern.matches requires the whole string to be ASCII digits. "12" selects 12, while "",
     * "-1" or " 3" fall back to 0. A digit string too large for an int, such as "99999999999",
     * makes parseInt throw, and that also leaves 0.
     */
    public WheelPicker setSelected(String str) {
        int index = 0;

        if (Pattern.matches("^\\d+?", str)) {
            try {
                index = Integer.parseInt(str);
            } catch (NumberFormatException ignore) {
            }
        }

        setSelected(index);
        return this;
    }

    /**
     * Each string is parsed on its own, so ("4", "x") selects positions 4 and 0.
     */
    public WheelPicker setSelected(String str1, String str2) {
        int index1 = 0;
        int index2 = 0;

        if (Pattern.matches("^\\d+?", str1)) {
            try {
                index1 = Integer.parseInt(str1);
            } catch (NumberFormatException ignore) {
            }
        }
        if (Pattern.matches("^\\d+?", str2)) {
            try {
                index2 = Integer.parseInt(str2);
            } catch (NumberFormatException ignore) {
            }
        }

        setSelected(index1, index2);
        return this;
    }

    /**
     * Applies the same digit check and 0 fallback to each of the three strings before moving all
     * three wheels.
     */
    public WheelPicker setSelected(String str1, String str2, String str3) {
        int index1 = 0;
        int index2 = 0;
        int index3 = 0;

        if (Pattern.matches("^\\d+?", str1)) {
            try {
                index1 = Integer.parseInt(str1);
            } catch (NumberFormatException ignore) {
            }
        }
        if (Pattern.matches("^\\d+?", str2)) {
            try {
                index2 = Integer.parseInt(str2);
            } catch (NumberFormatException ignore) {
            }
        }
        if (Pattern.matches("^\\d+?", str3)) {
            try {
                index3 = Integer.parseInt(str3);
            } catch (NumberFormatException ignore) {
            }
        }

        setSelected(index1, index2, index3);
        return this;
    }

    /**
     * Shows the whole picker, since rootView is this view.
     */
    public void show() {
        rootView.setVisibility(VISIBLE);
    }

    public void hide() {
        rootView.setVisibility(GONE);
    }

    /**
     * Serves the wheel straight from the name list it wraps. Each setList call creates a new list
     * and a new adapter, so the old adapters are not touched.
     */
    private class Adapter implements WheelAdapter {

        private List<String> mOptionsItems;

        public Adapter(List<String> list) {
            this.mOptionsItems = list;
        }

        @Override
        public int getItemsCount() {
            return mOptionsItems.size();
        }

        @Override
        public Object getItem(int index) {
            return mOptionsItems.get(index);
        }

        @Override
        public int indexOf(Object object) {
            // As with List.indexOf, this returns -1 when the name is not present.
            return mOptionsItems.indexOf(object);
        }

    }

    /**
     * The positions are indices into the lists given to setList, in column order; a column that is
     * not in use is reported as 0.
     */
    public interface WheelPickerOnItemSelectedListener {
        void onItemSelected(int pos1, int pos2, int pos3);
    }

}
