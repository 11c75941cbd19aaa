/*
 * Fills one sale-list row from an EstateForSell and sets what tapping and long-pressing the row
 * do. prepare looks up the child views once, when the holder is built. Every init overload ends in
 * the six-argument init, which writes the shared text fields and thumbnail and then takes one of
 * three paths. Visitor rows show the publisher, and a tap opens registration. The user's own
 * listings ("fromMine") either toggle a selection checkbox in manage mode or open the edit form.
 * Other people's listings show the publisher unless it should be hidden, and a tap opens the
 * detail screen.
 */
package lorralia.pomegranate.yixingagent.view.v2.sale;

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
import lorralia.pomegranate.yixingagent.objects.EstateForSell;
import lorralia.pomegranate.yixingagent.view.common.Util;
import lorralia.pomegranate.yixingagent.view.common.v2.form.CheckboxClickListener;
import lorralia.pomegranate.yixingagent.view.common.v2.form.ItemLongClickListener;
import lorralia.pomegranate.yixingagent.view.v2.RegistActivity;
import lorralia.pomegranate.yixingagent.view.v2.me.common.FormType;
import lorralia.pomegranate.yixingagent.view.v2.me.sale.FormActivity;

public class ListRowHolder extends RecyclerView.ViewHolder
{
    private final Context context;

    /**
     * Set by the three-argument constructor. The two-argument constructor leaves it false.
     */
    private boolean isLow;

    private ConstraintLayout row;
    private ImageView img, avatar;
    private TextView title, quyu, xiaoqu, publisher,
            price, price2, zhuangxiu,
            huxing, mianji;
    private CheckBox checkboxButton;

    public ListRowHolder(Context context, View itemView)
    {
        super(itemView);

        this.context = context;

        this.isLow = false;

        prepare();
    }

    public ListRowHolder(Context context, View itemView, boolean isLow)
    {
        super(itemView);

        this.context = context;

        this.isLow = isLow;

        prepare();
    }

    /**
     * Finds each child view once, so that init can rebind a reused row without searching the view
     * tree again.
     */
    private void prepare()
    {
        row = itemView.findViewById(R.id.row_id);
        img = itemView.findViewById(R.id.img);
        title = itemView.findViewById(R.id.title);
        quyu = itemView.findViewById(R.id.quyu);
        xiaoqu = itemView.findViewById(R.id.xiaoqu);
        price = itemView.findViewById(R.id.price);
        price2 = itemView.findViewById(R.id.price2);
        huxing = itemView.findViewById(R.id.huxing);
        mianji = itemView.findViewById(R.id.mianji);
        zhuangxiu = itemView.findViewById(R.id.zhuangxiu);
        avatar = itemView.findViewById(R.id.avatar);
        publisher = itemView.findViewById(R.id.publisher);
        checkboxButton = itemView.findViewById(R.id.checkboxButton);
    }

    /**
     * Visitor overload: no owner mode and no listeners, with isVisitor true, so init takes the
     * visitor branch and returns early.
     */
    public void init(EstateForSell item, int position)
    {
        init(item, false, position, null, null, true);
    }

    /**
     * Non-visitor overload used by the adapter. isVisitor is false, so the row goes down either
     * the fromMine path or the other-listings path.
     */
    public void init(EstateForSell item, boolean fromMine, int position,
                     ItemLongClickListener itemLongClickListener,
                     CheckboxClickListener checkboxClickListener)
    {
        init(item, fromMine, position, itemLongClickListener, checkboxClickListener, false);
    }

    /**
     * Every path assigns both the row click and the row long-click listener, because RecyclerView
     * reuses holders and a skipped assignment would keep the handler of the item bound before.
     */
    public void init(EstateForSell item, boolean fromMine, int position,
                     ItemLongClickListener itemLongClickListener,
                     CheckboxClickListener checkboxClickListener,
                     boolean isVisitor)
    {
        title.setText("\t\t\t\t"+item.getTitle());
        quyu.setText(item.getAreaname());
        xiaoqu.setText(item.getHousename());
        price.setText(Util.double2string(item.getTotalPrice()));
        // Only price2 gets the 万 (ten-thousand) suffix. price is shown as formatted, with no unit.
        price2.setText(Util.double2string(item.getPrice2())+"万");
        // Builds the layout summary from three counts. For example, counts 3, 2 and 1 give 3室2厅1卫
        // (rooms, halls, bathrooms).
        huxing.setText(item.getRoomCount()+"室"+item.getHallCount()+"厅"+item.getToiletCount()+"卫");
        mianji.setText(item.getHouseearm()+"平");
        zhuangxiu.setText(item.getFixname());

        // The id is captured so that each click lambda below acts on the item from this bind, not
        // on whatever the holder shows later.
        final String id = item.getId();

        ImageBusiness.load(context, item.getThumb(), img, false, 4f);

        // Fallback avatar drawable, used when the item's avatar string is empty.
        Integer icon = R.drawable.icon;
        if (isVisitor) {
            // visitor
            avatar.setVisibility(View.VISIBLE);
            publisher.setVisibility(View.VISIBLE);
            if (!item.getAvatar().isEmpty()) {
                ImageBusiness.load(context, item.getAvatar(), avatar, false, 0.5f);
            } else {
                ImageBusiness.load(context, icon, avatar, false, 0.5f);
            }
            publisher.setText(item.getCompany() + "丨" + item.getTrueName());

            // In visitor mode a tap only opens RegistActivity, and only if the context is a
            // BaseActivity. The long-press returns false, so the event is not consumed.
            row.setOnClickListener(view -> {
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).to(RegistActivity.class);
                }
            });
            row.setOnLongClickListener(view -> {
                return false;
            });
            return;
        }

        // Opens DetailActivity with the item id under the key "sid".
        View.OnClickListener detailLinkListener = view -> {
            Bundle bundle = new Bundle();
            bundle.putString("sid", id);
            if (context instanceof BaseActivity) {
                ((BaseActivity)context).to(DetailActivity.class, bundle);
            }
        };

        // Opens FormActivity in FOR_SALE_EDIT mode with type "sale" and the same sid, so the owner
        // can edit this listing.
        View.OnClickListener formLinkListener = view -> {
            Bundle bundle = new Bundle();
            bundle.putString("type", "sale");
            bundle.putString("sid", id);
            if (context instanceof BaseActivity) {
                ((BaseActivity)context).to(FormActivity.class, bundle, FormType.FOR_SALE_EDIT);
            }
        };

        // Each bind starts unchecked. In manage mode, checkboxLinkListener makes a tap anywhere on
        // the row flip the checkbox.
        checkboxButton.setChecked(false);
        View.OnClickListener checkboxLinkListener =
                view -> checkboxButton.setChecked(!checkboxButton.isChecked());

        if (fromMine) {
            avatar.setVisibility(View.GONE);
            publisher.setVisibility(View.GONE);

            if (item.isManageMode()) {
                checkboxButton.setVisibility(View.VISIBLE);
                // Reports the item id and the new state, so both direct checkbox taps and row taps
                // that toggle the box reach checkboxClickListener.
                checkboxButton.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                    if (checkboxClickListener != null) {
                        checkboxClickListener.onCheckboxClick(compoundButton, id, isChecked);
                    }
                });
                row.setOnClickListener(checkboxLinkListener);
                // In manage mode the long-press is not consumed, so selection happens by tapping
                // only.
                row.setOnLongClickListener(view -> {
                    return false;
                });
            }
            else {
                checkboxButton.setVisibility(View.GONE);
                // Items with a positive forward count cannot be edited from here. Tapping them
                // shows the v2_err_is_forward alert instead of opening the form.
                if (item.getForward() > 0) {
                    row.setOnClickListener(view -> {
                        Util.alert(context, R.string.v2_err_is_forward).show();
                    });
                } else {
                    row.setOnClickListener(formLinkListener);
                }
                // Consumes the press (returns true) only when a listener exists. The listener
                // receives the view, the item id and the bound position.
                row.setOnLongClickListener(view -> {
                    if (itemLongClickListener != null) {
                        itemLongClickListener.onItemLongClick(view, id, position);
                        return true;
                    }
                    return false;
                });
            }
        }
        else {
            boolean b = item.getMobile().isEmpty() || item.getAuthor().startsWith("D");
            //没有电话或发布人编号以 D 开头时, 隐藏发布人信息

            if (b) {
                avatar.setVisibility(View.GONE);
                publisher.setVisibility(View.GONE);
            } else {
                avatar.setVisibility(View.VISIBLE);
                publisher.setVisibility(View.VISIBLE);
                // Same avatar fallback as in the visitor branch: a remote avatar when one is
                // given, otherwise the app icon.
                if (!item.getAvatar().isEmpty()) {
                    ImageBusiness.load(context, item.getAvatar(), avatar, false, 0.5f);
                } else {
                    ImageBusiness.load(context, icon, avatar, false, 0.5f);
                }
                publisher.setText(item.getCompany() + "丨" + item.getTrueName());
            }

            // Other people's listings always open the detail screen, whether or not the publisher
            // line is shown.
            row.setOnClickListener(detailLinkListener);
            row.setOnLongClickListener(view -> {
                return false;
            });
        }
    }
}
