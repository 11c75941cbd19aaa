/*
 * Binds one plant sale item into a row view and sets what tapping or long-pressing the row does.
 * Child views are looked up once at construction, and init fills the title, area, price and size,
 * then picks a behaviour. Visitor rows show the publisher and send taps to the registration
 * screen. Agent rows for the user's own listings either toggle a checkbox in manage mode or open
 * the edit form, which is blocked with an alert for forwarded items; other agent rows open the
 * detail screen. Because holders are reused, every branch sets both row listeners and the avatar
 * and publisher visibility again.
 */
package lorralia.pomegranate.yixingagent.view.v2.plant.sale;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import lorralia.pomegranate.business.ImageBusiness;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.objects.PlantForSell;
import lorralia.pomegranate.yixingagent.view.common.Util;
import lorralia.pomegranate.yixingagent.view.common.v2.form.CheckboxClickListener;
import lorralia.pomegranate.yixingagent.view.common.v2.form.ItemLongClickListener;
import lorralia.pomegranate.yixingagent.view.v2.RegistActivity;
import lorralia.pomegranate.yixingagent.view.v2.me.common.FormType;
import lorralia.pomegranate.yixingagent.view.v2.me.plant.sale.FormActivity;

public class ListRowHolder extends RecyclerView.ViewHolder {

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
    private ImageView avatar;
    private TextView publisher;
    private CheckBox checkboxButton;

    /**
     * The context is kept for image loading, alerts and navigation, and navigation happens only
     * when it is a BaseActivity.
     */
    public ListRowHolder(Context context, View view) {
        super(view);
        this.context = context;

        this.prepare();
    }

    private void prepare() {
        this.row = itemView.findViewById(R.id.row_id);
        this.img = itemView.findViewById(R.id.img);
        this.title = itemView.findViewById(R.id.title);
        this.quyu = itemView.findViewById(R.id.quyu);
        this.xiaoqu = itemView.findViewById(R.id.xiaoqu);
        this.price = itemView.findViewById(R.id.price);
        this.huxing = itemView.findViewById(R.id.huxing);
        this.mianji = itemView.findViewById(R.id.mianji);
        this.zhuangxiu = itemView.findViewById(R.id.zhuangxiu);
        this.avatar = itemView.findViewById(R.id.avatar);
        this.publisher = itemView.findViewById(R.id.publisher);

        this.checkboxButton = itemView.findViewById(R.id.checkboxButton);
    }

    // visitor
    public void init(PlantForSell dealSell, int position) {
        // Visitor rows get no listeners and are never treated as the user's own listings.
        this.init(dealSell, false, position, null, null, true);
    }

    // agent
    public void init(PlantForSell dealSell, boolean fromMine, int position, ItemLongClickListener longClickListener, CheckboxClickListener checkboxClickListener) {
        this.init(dealSell, fromMine, position, longClickListener, checkboxClickListener, false);
    }

    /**
     * Shared by both overloads; position is only passed on to the long-click listener, and the
     * item's getters used here must return non-null strings, since isEmpty and startsWith are
     * called on them.
     */
    public void init(PlantForSell dealSell, boolean fromMine, int position, ItemLongClickListener longClickListener, CheckboxClickListener checkboxClickListener, boolean isVisitor) {
        // Four leading tab characters indent the start of the title text.
        this.title.setText("\t\t\t\t" + dealSell.getTitle());
        this.quyu.setText(dealSell.getAreaname());
        this.price.setText(Util.double2string(dealSell.getTotalPrice()));
        // The value is followed by the 平 unit, so a value of 89 shows as 89平.
        this.mianji.setText(dealSell.getHouseearm() + "平");

        // Captured once so the click lambdas below send this item's id even after the holder is
        // rebound.
        final String finalSid = dealSell.getId();

        ImageBusiness.load(context, dealSell.getThumb(), this.img, false, 4.0f);
        // Fallback drawable loaded into the avatar when the item's avatar string is empty.
        Integer rid = R.drawable.icon;

        if (isVisitor) {
            this.avatar.setVisibility(View.VISIBLE);
            this.publisher.setVisibility(View.VISIBLE);
            if (!dealSell.getAvatar().isEmpty()) {
                ImageBusiness.load(context, dealSell.getAvatar(), this.avatar, false, 0.5f);
            } else {
                ImageBusiness.load(context, rid, this.avatar, false, 0.5f);
            }
            this.publisher.setText(dealSell.getCompany() + "丨" + dealSell.getAuthor());
            // Visitors cannot open the detail screen; a tap leads to RegistActivity instead.
            this.row.setOnClickListener(view -> {
                if (context instanceof BaseActivity) {
                    BaseActivity activityContext = (BaseActivity) context;
                    activityContext.to(RegistActivity.class);
                }
            });
            // Returning false leaves the long press unconsumed, and it also replaces any
            // long-click listener left over from an earlier bind.
            this.row.setOnLongClickListener(view -> (false));
        } else {
            View.OnClickListener normalRowClicking = view -> {
                Bundle bundle = new Bundle();
                bundle.putString("sid", finalSid);
                if (context instanceof BaseActivity) {
                    BaseActivity activityContext = (BaseActivity) context;
                    activityContext.to(DetailActivity.class, bundle);
                }
            };
            View.OnClickListener formRowClicking = view -> {
                Bundle bundle = new Bundle();
                bundle.putString("type", "plant_sale");
                bundle.putString("sid", finalSid);
                if (context instanceof BaseActivity) {
                    BaseActivity activityContext = (BaseActivity) context;
                    activityContext.to(FormActivity.class, bundle, FormType.FOR_PLANT_SALE_EDIT);
                }
            };
            // Cleared on each agent bind so a reused holder does not show the previous item's
            // tick.
            this.checkboxButton.setChecked(false);
            View.OnClickListener checkboxRowClicking = view -> {
                // Flipping the checkbox here fires its change listener, so a row tap and a direct
                // checkbox tap report the same way.
                this.checkboxButton.setChecked(!this.checkboxButton.isChecked());
            };

            if (fromMine) {
                this.avatar.setVisibility(View.GONE);
                this.publisher.setVisibility(View.GONE);

                if (dealSell.isManageMode()) {
                    // manage mode: rows toggle their checkbox
                    this.checkboxButton.setVisibility(View.VISIBLE);
                    // Reports the id and the new checked state; with no callback the toggle is
                    // only visual.
                    this.checkboxButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        if (checkboxClickListener != null) {
                            checkboxClickListener.onCheckboxClick(buttonView, finalSid, isChecked);
                        }
                    });
                    this.row.setOnClickListener(checkboxRowClicking);
                    // Long press does nothing while managing, so only selection happens.
                    this.row.setOnLongClickListener(view -> (false));
                } else {
                    this.checkboxButton.setVisibility(View.GONE);
                    // A positive forward count shows an alert instead of the edit form.
                    if (dealSell.getForward() > 0) { // check is on forwarded
                        this.row.setOnClickListener(view -> {
                            Util.alert(context, R.string.v2_err_is_forward).show();
                        });
                    } else {
                        this.row.setOnClickListener(formRowClicking);
                    }
                    // Consumes the long press only when a listener exists, passing the id and the
                    // bound position.
                    this.row.setOnLongClickListener(view -> {
                        if (longClickListener != null) {
                            longClickListener.onItemLongClick(view, finalSid, position);
                            return (true);
                        }
                        return (false);
                    });
                }
            } else {
                // The publisher is hidden when the mobile is empty or the author starts with "D";
                // otherwise it is shown the same way as for visitors.
                if (dealSell.getMobile().isEmpty() || (dealSell.getAuthor().startsWith("D"))) {
                    this.avatar.setVisibility(View.GONE);
                    this.publisher.setVisibility(View.GONE);
                } else {
                    this.avatar.setVisibility(View.VISIBLE);
                    this.publisher.setVisibility(View.VISIBLE);
                    if (!dealSell.getAvatar().isEmpty()) {
                        ImageBusiness.load(context, dealSell.getAvatar(), this.avatar, false, 0.5f);
                    } else {
                        ImageBusiness.load(context, rid, this.avatar, false, 0.5f);
                    }
                    // Company and author are joined by the 丨 character.
                    this.publisher.setText(dealSell.getCompany() + "丨" + dealSell.getAuthor());
                }
                this.row.setOnClickListener(normalRowClicking);
                this.row.setOnLongClickListener(view -> (false));
            }
        }
    }
}
