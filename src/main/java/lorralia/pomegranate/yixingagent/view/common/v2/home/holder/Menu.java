/*
 * Home-screen menu holder with five entries, each an icon plus a label that open the same screen.
 * The constructor finds all ten views, and init must then be called to attach click listeners;
 * until it is, taps do nothing. Each listener builds a Bundle with prevActivity set to "Menu" and
 * asks the hosting BaseActivity to open a list activity. The sale and low entries open the same
 * sale list and differ only in isLow.
 */
package lorralia.pomegranate.yixingagent.view.common.v2.home.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.view.v2.building.ListActivity;

public class Menu extends RecyclerView.ViewHolder {
    /**
     * Kept in its own field because prepare reads views from it. It is the same view that is
     * passed to the ViewHolder super constructor.
     */
    private final View itemView;
    /**
     * Must be a BaseActivity: every listener casts it, so any other Context throws
     * ClassCastException on the first tap.
     */
    private final Context context;

    private ImageView iconBuilding;
    private ImageView iconSale;
    private ImageView iconRent;
    private ImageView iconPlant;
    private ImageView iconLow;

    private TextView textBuilding;
    private TextView textSale;
    private TextView textRent;
    private TextView textPlant;
    private TextView textLow;

    public Menu(Context context, @NonNull View itemView) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        prepare();
    }

    /**
     * Runs once, from the constructor. An id missing from the layout leaves its field null, and
     * init then throws NullPointerException when it sets that view's listener.
     */
    private void prepare() {
        iconBuilding = (ImageView) itemView.findViewById(R.id.menu_building_icon);
        iconSale = (ImageView) itemView.findViewById(R.id.menu_sale_icon);
        iconRent = (ImageView) itemView.findViewById(R.id.menu_rent_icon);
        iconPlant = (ImageView) itemView.findViewById(R.id.menu_plant_icon);
        iconLow = (ImageView) itemView.findViewById(R.id.menu_low_icon);

        textBuilding = (TextView) itemView.findViewById(R.id.menu_building_text);
        textSale = (TextView) itemView.findViewById(R.id.menu_sale_text);
        textRent = (TextView) itemView.findViewById(R.id.menu_rent_text);
        textPlant = (TextView) itemView.findViewById(R.id.menu_plant_text);
        textLow = (TextView) itemView.findViewById(R.id.menu_low_text);
    }

    /**
     * Each icon and its label share one listener instance, so both send the same extras. Calling
     * init again only replaces the listeners.
     */
    public void init() {
        // The building list gets prevActivity only, with no isMine or isLow extra.
        final View.OnClickListener building = view -> {
            final Bundle bundle = new Bundle();
            bundle.putString("prevActivity", "Menu");
            ((BaseActivity) context).to(ListActivity.class, bundle);
        };

        iconBuilding.setOnClickListener(building);
        textBuilding.setOnClickListener(building);

        // Sends isMine false and isLow false. The low entry below opens the same activity with
        // isLow true.
        final View.OnClickListener sale = view -> {
            final Bundle bundle = new Bundle();
            bundle.putString("prevActivity", "Menu");
            bundle.putBoolean("isMine", false);
            bundle.putBoolean("isLow", false);
            ((BaseActivity) context).to(lorralia.pomegranate.yixingagent.view.v2.sale.ListActivity.class, bundle);
        };

        iconSale.setOnClickListener(sale);
        textSale.setOnClickListener(sale);

        // The rent and plant entries send isMine false and no isLow extra.
        final View.OnClickListener rent = view -> {
            final Bundle bundle = new Bundle();
            bundle.putString("prevActivity", "Menu");
            bundle.putBoolean("isMine", false);
            ((BaseActivity) context).to(lorralia.pomegranate.yixingagent.view.v2.rent.ListActivity.class, bundle);
        };

        iconRent.setOnClickListener(rent);
        textRent.setOnClickListener(rent);

        final View.OnClickListener plant = view -> {
            final Bundle bundle = new Bundle();
            bundle.putString("prevActivity", "Menu");
            bundle.putBoolean("isMine", false);
            ((BaseActivity) context).to(lorralia.pomegranate.yixingagent.view.v2.plant.ListActivity.class, bundle);
        };

        iconPlant.setOnClickListener(plant);
        textPlant.setOnClickListener(plant);

        final View.OnClickListener low = view -> {
            final Bundle bundle = new Bundle();
            bundle.putString("prevActivity", "Menu");
            bundle.putBoolean("isMine", false);
            bundle.putBoolean("isLow", true);
            ((BaseActivity) context).to(lorralia.pomegranate.yixingagent.view.v2.sale.ListActivity.class, bundle);
        };

        iconLow.setOnClickListener(low);
        textLow.setOnClickListener(low);
    }
}
