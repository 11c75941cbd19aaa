/*
 * Binds one rental listing to a recycled list row and decides what tapping the row does. The
 * constructor looks up the child views once, and callers then call an init overload on every bind;
 * the two shorter overloads both pass through to the six-argument form. That method fills the text
 * and images, then chooses one of three behaviours. A request row sends taps to registration. A
 * manage-mode row either toggles a checkbox or opens the edit form. A browse row opens the detail
 * screen.
 */
package lorralia.pomegranate.yixingagent.view.v2.rent;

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
import lorralia.pomegranate.yixingagent.objects.EstateForRent;
import lorralia.pomegranate.yixingagent.view.common.Util;
import lorralia.pomegranate.yixingagent.view.common.v2.form.CheckboxClickListener;
import lorralia.pomegranate.yixingagent.view.common.v2.form.ItemLongClickListener;
import lorralia.pomegranate.yixingagent.view.v2.RegistActivity;
import lorralia.pomegranate.yixingagent.view.v2.me.common.FormType;
import lorralia.pomegranate.yixingagent.view.v2.me.rent.FormActivity;

public class ListRowHolder extends RecyclerView.ViewHolder {
    /**
     * Used to load images and, when it is a BaseActivity, to start other screens; with any other
     * kind of context the navigation taps do nothing.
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

    private ImageView avatar;
    private TextView publisher;
    private CheckBox checkboxButton;

    /**
     * Views are resolved here rather than on every bind, so the layout passed as itemView must
     * contain each id that prepare looks up; a missing id leaves its field null and binding then
     * throws.
     */
    public ListRowHolder(Context context, View itemView) {
        super(itemView);

        this.context = context;

        this.prepare();
    }

    private void prepare() {
        this.row = this.itemView.findViewById(R.id.row_id);
        this.img = this.itemView.findViewById(R.id.img);
        this.title = this.itemView.findViewById(R.id.title);
        this.quyu = this.itemView.findViewById(R.id.quyu);
        this.xiaoqu = this.itemView.findViewById(R.id.xiaoqu);
        this.price = this.itemView.findViewById(R.id.price);
        this.huxing = this.itemView.findViewById(R.id.huxing);
        this.mianji = this.itemView.findViewById(R.id.mianji);
        this.zhuangxiu = this.itemView.findViewById(R.id.zhuangxiu);

        this.avatar = this.itemView.findViewById(R.id.avatar);
        this.publisher = this.itemView.findViewById(R.id.publisher);

        this.checkboxButton = this.itemView.findViewById(R.id.checkboxButton);
    }

    /**
     * Request-style bind: not in manage mode, no listeners, and isRequest true, so the row shows
     * the publisher and a tap leads to registration.
     */
    public void init(EstateForRent item, int position) {
        this.init(item, false, position, null, null, true);
    }

    /**
     * Non-request bind; isManageMode picks between the management and browse behaviours below.
     */
    public void init(EstateForRent item, boolean isManageMode, int position, final ItemLongClickListener longClickListener, final CheckboxClickListener checkboxClickListener) {
        this.init(item, isManageMode, position, longClickListener, checkboxClickListener, false);
    }

    /**
     * The holder may already have been bound to another item, so every branch sets the row's click
     * and long-click listeners again instead of relying on earlier ones.
     */
    public void init(EstateForRent item, boolean isManageMode, int position, final ItemLongClickListener longClickListener, final CheckboxClickListener checkboxClickListener, boolean isRequest) {
        this.title.setText("\t\t\t\t" + item.getTitle());
        this.quyu.setText(item.getAreaname());
        this.xiaoqu.setText(item.getHousename());
        this.price.setText(Util.double2string(item.getTotalPrice()));
        // Builds the layout text from three counts; for example, 2, 1 and 1 give "2室1厅1卫".
        this.huxing.setText(item.getRoomCount() + "室" + item.getHallCount() + "厅" + item.getToiletCount() + "卫");
        this.mianji.setText(item.getHouseearm() + "平");
        this.zhuangxiu.setText(item.getZhuanxiuname());

        // Taken as a final local so the click lambdas created below carry this item's id.
        final String sid = item.getId();

        ImageBusiness.load(this.context, item.getThumb(), this.img, false, 4f);

        // Fallback drawable for rows whose listing has an empty avatar URL.
        Integer avaDef = R.drawable.icon;

        // Request rows show the publisher line unconditionally, whatever the mobile and author
        // fields hold.
        if(isRequest) {
            this.avatar.setVisibility(View.VISIBLE);
            this.publisher.setVisibility(View.VISIBLE);

            if (!item.getAvatar().isEmpty()) {
                ImageBusiness.load(this.context, item.getAvatar(), this.avatar, false, .5f);
            } else {
                ImageBusiness.load(this.context, avaDef, this.avatar, false, .5f);
            }
            this.publisher.setText(item.getCompany() + "丨" + item.getTrueName());

            // A request row opens registration instead of the listing's own detail.
            this.row.setOnClickListener(v -> {
                if(this.context instanceof BaseActivity) {
                    ((BaseActivity) this.context).to(RegistActivity.class);
                }
            });

            // Returning false leaves the long press unconsumed and replaces any long-click handler
            // from a previous bind.
            this.row.setOnLongClickListener(v -> false);
        } else {
            // Flipping the checkbox fires its change listener, so a row tap in selection mode
            // reports through checkboxClickListener just as a direct tick does.
            View.OnClickListener toggleClick = v -> {
                this.checkboxButton.setChecked(!this.checkboxButton.isChecked());
            };

            View.OnClickListener toDetail = v -> {
                Bundle bundle = new Bundle();
                bundle.putString("sid", sid);

                if (this.context instanceof BaseActivity) {
                    ((BaseActivity) this.context).to(DetailActivity.class, bundle);
                }
            };

            View.OnClickListener toForm = v -> {
                Bundle bundle = new Bundle();
                bundle.putString("type", "rent");
                bundle.putString("sid", sid);

                if (this.context instanceof BaseActivity) {
                    ((BaseActivity) this.context).to(FormActivity.class, bundle, FormType.FOR_RENT_EDIT);
                }
            };

            // Clears a tick left over from the item previously bound to this holder.
            this.checkboxButton.setChecked(false);

            if (isManageMode) {
                this.avatar.setVisibility(View.GONE);
                this.publisher.setVisibility(View.GONE);

                // Only items flagged themselves get the selectable checkbox; the other rows in
                // manage mode open the edit form or refuse.
                if (item.isManageMode()) {
                    this.checkboxButton.setVisibility(View.VISIBLE);
                    this.checkboxButton.setOnCheckedChangeListener((v, isChecked) -> {
                        if (checkboxClickListener != null) {
                            checkboxClickListener.onCheckboxClick(v, sid, isChecked);
                        }
                    });

                    this.row.setOnClickListener(toggleClick);
                    this.row.setOnLongClickListener(v -> false);
                } else {
                    this.checkboxButton.setVisibility(View.GONE);

                    // A positive forward count blocks editing, and the tap shows an error dialog
                    // instead of opening the form.
                    if(item.getForward() > 0) {
                        this.row.setOnClickListener(v -> {
                            Util.alert(this.context, R.string.v2_err_is_forward).show();
                        });
                    } else {
                        this.row.setOnClickListener(toForm);
                    }

                    // The long press is consumed only when a listener was supplied, and that
                    // listener receives the id and the adapter position.
                    this.row.setOnLongClickListener(v -> {
                        if (longClickListener != null) {
                            longClickListener.onItemLongClick(v, sid, position);
                            return true;
                        } else {
                            return false;
                        }
                    });
                }
            } else {
                // The publisher line appears only when a mobile number is present and the author
                // does not start with "D". The detail screen applies the same test to its contact
                // bar.
                if (!item.getMobile().isEmpty() && !item.getAuthor().startsWith("D")) {
                    this.avatar.setVisibility(View.VISIBLE);
                    this.publisher.setVisibility(View.VISIBLE);

                    if (!item.getAvatar().isEmpty()) {
                        ImageBusiness.load(this.context, item.getAvatar(), this.avatar, false, .5f);
                    } else {
                        ImageBusiness.load(this.context, avaDef, this.avatar, false, .5f);
                    }
                    this.publisher.setText(item.getCompany() + "丨" + item.getTrueName());
                } else {
                    this.avatar.setVisibility(View.GONE);
                    this.publisher.setVisibility(View.GONE);
                }

                // Browse rows open DetailActivity from this rent package, passing the id under the
                // "sid" key.
                this.row.setOnClickListener(toDetail);

                this.row.setOnLongClickListener(v -> false);
            }
        }
    }
}
