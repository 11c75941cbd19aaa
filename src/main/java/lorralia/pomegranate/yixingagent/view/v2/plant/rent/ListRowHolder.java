/*
 * Binds one listing item to a recycled list row and sets its click behaviour for three modes. The
 * six-argument init fills the shared text and thumbnail, then picks a mode: the join view shows
 * the publisher and sends taps to registration; edit mode either makes the row a selection
 * checkbox (manage mode) or opens the edit form and reports long presses; the plain list shows the
 * publisher for some items and opens the detail screen. Views are looked up once in the
 * constructor and reused, so each init call must reset every view and listener a previously bound
 * item may have set.
 */
package lorralia.pomegranate.yixingagent.view.v2.plant.rent;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import lorralia.pomegranate.business.ImageBusiness;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.objects.PlantForRent;
import lorralia.pomegranate.yixingagent.view.common.Util;
import lorralia.pomegranate.yixingagent.view.common.v2.form.CheckboxClickListener;
import lorralia.pomegranate.yixingagent.view.common.v2.form.ItemLongClickListener;
import lorralia.pomegranate.yixingagent.view.v2.RegistActivity;
import lorralia.pomegranate.yixingagent.view.v2.me.common.FormType;
import lorralia.pomegranate.yixingagent.view.v2.me.plant.rent.FormActivity;

public class ListRowHolder extends RecyclerView.ViewHolder {
    /**
     * Used for image loading and, when it is a BaseActivity, for starting other screens; with any
     * other Context the navigation listeners do nothing.
     */
    private final Context context;

    private ConstraintLayout row;
    private ImageView img;
    private TextView title;
    private TextView quyu;
    private TextView xiaoqu;
    private TextView price;
    private TextView huxing;
    private TextView mianji;
    private TextView zhuangxiu;
    private TextView rentType;

    private ImageView avatar;
    private TextView publisher;

    private CheckBox checkboxButton;

    /**
     * prepare runs here so the view lookups happen once per holder rather than on every rebind.
     */
    public ListRowHolder(Context context, View view) {
        super(view);
        this.context = context;
        prepare();
    }

    private void prepare() {
        row = itemView.findViewById(R.id.row_id);
        img = itemView.findViewById(R.id.img);
        title = itemView.findViewById(R.id.title);
        quyu = itemView.findViewById(R.id.quyu);
        xiaoqu = itemView.findViewById(R.id.xiaoqu);
        price = itemView.findViewById(R.id.price);
        huxing = itemView.findViewById(R.id.huxing);
        mianji = itemView.findViewById(R.id.mianji);
        zhuangxiu = itemView.findViewById(R.id.zhuangxiu);
        rentType = itemView.findViewById(R.id.rent_type);

        avatar = itemView.findViewById(R.id.avatar);
        publisher = itemView.findViewById(R.id.publisher);

        checkboxButton = itemView.findViewById(R.id.checkboxButton);
    }

    /**
     * Passes fromJoinView as true, so rows bound through this form take the join-view branch,
     * which needs no listeners.
     */
    public void init(PlantForRent item, int position) {
        this.init(item, false, position, null, null, true);
    }

    /**
     * Always passes fromJoinView false, so the row follows editMode; either listener may be null,
     * and then its callback is skipped.
     */
    public void init(PlantForRent item, boolean editMode, int position, ItemLongClickListener itemLongClickListener, CheckboxClickListener checkboxClickListener) {
        this.init(item, editMode, position, itemLongClickListener, checkboxClickListener, false);
    }

    public void init(PlantForRent item, boolean editMode, int position, ItemLongClickListener itemLongClickListener, CheckboxClickListener checkboxClickListener, boolean fromJoinView) {
        title.setText("\t\t\t\t" + item.getTitle());
        quyu.setText(item.getAreaname());
        rentType.setText(item.getPaytypename());
        price.setText(Util.double2string(item.getTotalPrice()));
        mianji.setText(item.getHouseearm() + "平");

        // Held in a final local so the click lambdas below can still send this item's id after the
        // method returns.
        final String sid = item.getId();
        ImageBusiness.load(context, item.getThumb(), img, false, 4f);
        Integer defaultPortrait = R.drawable.icon;

        View.OnClickListener toDetail;
        View.OnClickListener toForm;
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
        View.OnClickListener onClickRowToCheck;
        // Join view: both publisher views are shown and the row only leads to registration; no
        // detail or edit navigation is attached.
        if (fromJoinView) {
            avatar.setVisibility(View.VISIBLE);
            publisher.setVisibility(View.VISIBLE);
            // An empty avatar string falls back to the bundled icon drawable.
            if (!item.getAvatar().isEmpty()) {
                ImageBusiness.load(context, item.getAvatar(), avatar, false, 0.5f);
            } else {
                ImageBusiness.load(context, defaultPortrait, avatar, false, 0.5f);
            }

            publisher.setText(item.getCompany() + "丨" + item.getAuthor());

            row.setOnClickListener(view -> {
                if (context instanceof BaseActivity) {
                    ((BaseActivity)context).to(RegistActivity.class);
                }
            });
            // Returning false leaves the long press unhandled and replaces any handler a
            // previously bound item left on this recycled row.
            row.setOnLongClickListener(view -> {
                return false;
            });
        } else {
            toDetail = view -> {
                Bundle bundle = new Bundle();
                bundle.putString("sid", sid);
                if (context instanceof BaseActivity) {
                    ((BaseActivity)context).to(DetailActivity.class, bundle);
                }
            };
            toForm = view -> {
                Bundle bundle = new Bundle();
                bundle.putString("type", "plant_rent");
                bundle.putString("sid", sid);
                if (context instanceof BaseActivity) {
                    // request code for the edit form
                    ((BaseActivity)context).to(FormActivity.class, bundle, FormType.FOR_PLANT_RENT_EDIT);
                }
            };
            // Cleared before a listener is attached so a recycled row does not show the previous
            // item's selection.
            checkboxButton.setChecked(false);
            onCheckedChangeListener = (compoundButton, isChecked) -> {
                if (checkboxClickListener != null) {
                    checkboxClickListener.onCheckboxClick(compoundButton, sid, isChecked);
                }
            };
            // Toggling the box in code still fires onCheckedChangeListener, so a row tap reports
            // the same sid and new state as tapping the box itself.
            onClickRowToCheck = view -> checkboxButton.setChecked(!checkboxButton.isChecked());

            if (editMode) {
                avatar.setVisibility(View.GONE);
                publisher.setVisibility(View.GONE);
                // Manage mode: the whole row acts as the checkbox, and long press is turned off.
                if (item.isManageMode()) {
                    checkboxButton.setVisibility(View.VISIBLE);
                    checkboxButton.setOnCheckedChangeListener(onCheckedChangeListener);
                    row.setOnClickListener(onClickRowToCheck);
                    row.setOnLongClickListener(v -> {
                        return false;
                    });
                } else {
                    checkboxButton.setVisibility(View.GONE);
                    // Items with a positive forward count cannot be edited; tapping shows an error
                    // alert instead of opening the form.
                    if (item.getForward() > 0) {
                        row.setOnClickListener(v -> {
                            Util.alert(context, R.string.v2_err_is_forward).show();
                        });
                    } else {
                        row.setOnClickListener(toForm);
                    }
                    // Returns true only when a listener exists, which consumes the long press so
                    // no click follows; with no listener the press stays unhandled.
                    row.setOnLongClickListener(view -> {
                        if (itemLongClickListener != null) {
                            itemLongClickListener.onItemLongClick(view, sid, position);
                            return true;
                        }
                        return false;
                    });
                }
            } else {
                // The publisher strip is hidden when the item has no mobile number or its author
                // starts with "D"; the sale detail screen uses the same test for its contact bar.
                if (item.getMobile().isEmpty() || item.getAuthor().startsWith("D")) {
                    avatar.setVisibility(View.GONE);
                    publisher.setVisibility(View.GONE);
                } else {
                    avatar.setVisibility(View.VISIBLE);
                    publisher.setVisibility(View.VISIBLE);
                    if (!item.getAvatar().isEmpty()) {
                        ImageBusiness.load(context, item.getAvatar(), avatar, false, 0.5f);
                    } else {
                        ImageBusiness.load(context, defaultPortrait, avatar, false, 0.5f);
                    }

                    publisher.setText(item.getCompany() + "丨" + item.getAuthor());
                }
                // Outside edit mode, a tap opens the detail screen with the item's sid.
                row.setOnClickListener(toDetail);
                row.setOnLongClickListener(view -> {
                    return false;
                });
            }
        }
    }
}
