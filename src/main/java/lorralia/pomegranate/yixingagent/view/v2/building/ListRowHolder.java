/*
 * Binds one BuildingForSell record to a list row: title, area and category names, price, status
 * and thumbnail. init casts the context to BaseActivity for colour lookups and navigation. The
 * visitor flag decides whether tapping the row opens RegistActivity, or DetailActivity with the
 * record's id under "sid", the key DetailActivity reads in onCreate.
 */
package lorralia.pomegranate.yixingagent.view.v2.building;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import lorralia.pomegranate.business.ImageBusiness;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.objects.BuildingForSell;
import lorralia.pomegranate.yixingagent.view.common.Util;
import lorralia.pomegranate.yixingagent.view.v2.RegistActivity;

public class ListRowHolder extends RecyclerView.ViewHolder {
    private final Context context;

    private ConstraintLayout row;
    private ImageView img;
    private TextView title;
    private TextView quyu;
    private TextView xiaoqu;
    private TextView price;
    private TextView price_tail;
    private TextView status;

    public ListRowHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        prepare();
    }

    /**
     * Views are looked up once per holder; the price tail view has the id textView18 in the row
     * layout.
     */
    private void prepare() {
        row = itemView.findViewById(R.id.row_id);
        img = itemView.findViewById(R.id.img);
        title = itemView.findViewById(R.id.title);
        quyu = itemView.findViewById(R.id.quyu);
        xiaoqu = itemView.findViewById(R.id.xiaoqu);
        price = itemView.findViewById(R.id.price);
        price_tail = itemView.findViewById(R.id.textView18);
        status = itemView.findViewById(R.id.status);
    }

    /**
     * init runs again on every rebind, so each branch sets both the colour and the size of the
     * tail and replaces the click listener, leaving nothing over from the previous record.
     */
    public void init(BuildingForSell item, boolean isVisitor) {
        BaseActivity self = (BaseActivity) context;
        title.setText(item.getTitle());
        quyu.setText(item.getAreaname());
        xiaoqu.setText(item.getCatname());
        // A positive price is formatted and its tail drawn red at size 15. At 0 or below, the
        // placeholder string shows and the tail turns white at text size 0, so it disappears while
        // its view stays visible.
        if (item.getPrice() > 0) {
            price.setText(Util.double2string(item.getPrice()));
            price_tail.setTextColor(self.getResColor(R.color.v2ColorPrimaryRed));
            price_tail.setTextSize(15);
        } else {
            price.setText(R.string.Common_EmptyPriceBuilding);
            price_tail.setTextColor(self.getResColor(R.color.v2White));
            price_tail.setTextSize(0);
        }
        status.setText(item.getZhuangtainame());
        ImageBusiness.load(context, item.getThumb(), img, false, 4);
        if (isVisitor) {
            row.setOnClickListener(view -> self.to(RegistActivity.class));
        } else {
            row.setOnClickListener(view -> {
                Bundle arg = new Bundle();
                // The record's id is captured in the listener at bind time and becomes the "sid"
                // extra for DetailActivity.
                arg.putString("sid", item.getId());
                if (context instanceof BaseActivity) {
                    self.to(DetailActivity.class, arg);
                }
            });
        }
    }
}
