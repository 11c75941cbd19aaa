/*
 * ViewPager2 adapter that turns each Item's type into a page holder. It keeps references to the
 * holders it binds so that Pages can call init on them. getItemViewType returns the Item type, and
 * onCreateViewHolder inflates the matching layout and holder. onBindViewHolder then stores the
 * holder in the field for its kind. Getters return null until that kind has been bound, so callers
 * must check.
 */
package lorralia.pomegranate.yixingagent.view.common.v2.home.holder;

import static lorralia.pomegranate.yixingagent.view.common.v2.home.common.ItemType.PAGE_BUILDING;
import static lorralia.pomegranate.yixingagent.view.common.v2.home.common.ItemType.PAGE_LOW;
import static lorralia.pomegranate.yixingagent.view.common.v2.home.common.ItemType.PAGE_NEWS;
import static lorralia.pomegranate.yixingagent.view.common.v2.home.common.ItemType.PAGE_PLANT_RENT;
import static lorralia.pomegranate.yixingagent.view.common.v2.home.common.ItemType.PAGE_PLANT_SALE;
import static lorralia.pomegranate.yixingagent.view.common.v2.home.common.ItemType.PAGE_RENT;
import static lorralia.pomegranate.yixingagent.view.common.v2.home.common.ItemType.PAGE_SALE;
import static lorralia.pomegranate.yixingagent.view.common.v2.home.common.ItemType.PAGE_WANT_RENT;
import static lorralia.pomegranate.yixingagent.view.common.v2.home.common.ItemType.PAGE_WANT_SALE;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import lorralia.pomegranate.yixingagent.R;
import lorralia.pomegranate.yixingagent.view.common.v2.home.common.Item;
import lorralia.pomegranate.yixingagent.view.common.v2.home.pages.BuildingList;
import lorralia.pomegranate.yixingagent.view.common.v2.home.pages.NewsList;
import lorralia.pomegranate.yixingagent.view.common.v2.home.pages.PlantRentList;
import lorralia.pomegranate.yixingagent.view.common.v2.home.pages.PlantSaleList;
import lorralia.pomegranate.yixingagent.view.common.v2.home.pages.RentList;
import lorralia.pomegranate.yixingagent.view.common.v2.home.pages.SaleList;
import lorralia.pomegranate.yixingagent.view.common.v2.home.pages.WantRentList;
import lorralia.pomegranate.yixingagent.view.common.v2.home.pages.WantSaleList;

public class PagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final LayoutInflater mInflater;
    /**
     * Held by reference from the caller. getItemCount and getItemViewType read it directly, so
     * changing it needs the usual adapter notifications.
     */
    private final List<Item> data;

    /**
     * Filled only in onBindViewHolder, with one entry per bound NewsList inserted at that holder's
     * adapter position.
     */
    private ArrayList<NewsList> newsList;

    private BuildingList buildingList;
    private SaleList saleList;
    private SaleList lowList;
    private RentList rentList;
    private PlantSaleList plantSaleList;
    private PlantRentList plantRentList;
    private WantSaleList wantSaleList;
    private WantRentList wantRentList;

    public PagesAdapter(Context context, List<Item> typedValues) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.data = typedValues;

        this.newsList = new ArrayList<>();
    }

    public BuildingList getBuildingList() {
        return buildingList;
    }

    public SaleList getSaleList() {
        return saleList;
    }

    public SaleList getLowList() {
        return lowList;
    }

    public RentList getRentList() {
        return rentList;
    }

    public PlantSaleList getPlantSaleList() {
        return plantSaleList;
    }

    public PlantRentList getPlantRentList() {
        return plantRentList;
    }

    public WantSaleList getWantSaleList() {
        return wantSaleList;
    }

    public WantRentList getWantRentList() {
        return wantRentList;
    }

    public ArrayList<NewsList> getNewsList() {
        return newsList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == PAGE_BUILDING) {
            return new BuildingList(this.context, mInflater.inflate(R.layout.home_fragment_holder_page_building, parent, false));
        }

        if (viewType == PAGE_SALE) {
            // Sale and low pages share a layout and a holder class and differ only in the third
            // argument: false here, true for PAGE_LOW.
            return new SaleList(this.context, mInflater.inflate(R.layout.home_fragment_holder_page_sale, parent, false), false);
        }

        if (viewType == PAGE_RENT) {
            return new RentList(this.context, mInflater.inflate(R.layout.home_fragment_holder_page_rent, parent, false));
        }

        if (viewType == PAGE_PLANT_SALE) {
            // Plant sale, plant rent and the two want lists are stored as soon as they are created
            // and again when bound. The other kinds are stored only when bound.
            this.plantSaleList = new PlantSaleList(this.context, mInflater.inflate(R.layout.home_fragment_holder_page_plant_sale, parent, false));
            return this.plantSaleList;
        }

        if (viewType == PAGE_PLANT_RENT) {
            this.plantRentList = new PlantRentList(this.context, mInflater.inflate(R.layout.home_fragment_holder_page_plant_rent, parent, false));
            return this.plantRentList;
        }

        if (viewType == PAGE_LOW) {
            return new SaleList(this.context, mInflater.inflate(R.layout.home_fragment_holder_page_sale, parent, false), true);
        }

        if (viewType == PAGE_WANT_SALE) {
            this.wantSaleList = new WantSaleList(this.context, mInflater.inflate(R.layout.home_fragment_holder_page_want, parent, false));
            return this.wantSaleList;
        }

        if (viewType == PAGE_WANT_RENT) {
            this.wantRentList = new WantRentList(this.context, mInflater.inflate(R.layout.home_fragment_holder_page_want, parent, false));
            return this.wantRentList;
        }

        if (viewType == PAGE_NEWS) {
            return new NewsList(this.context, mInflater.inflate(R.layout.news_fragment_list, parent, false));
        }

        return new EmptyHolder(mInflater.inflate(R.layout.sale_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof BuildingList) {
            buildingList = (BuildingList) holder;
        }

        if (holder instanceof SaleList) {
            // Sale and low pages are both SaleList, so position tells them apart. In the order
            // Pages builds, 1 is the sale page and 5 is the low page, so a SaleList bound at 5
            // goes to lowList.
            if (i == 1) {
                saleList = (SaleList) holder;
            } else {
                lowList = (SaleList) holder;
            }
        }

        if (holder instanceof RentList) {
            rentList = (RentList) holder;
        }

        if (holder instanceof PlantSaleList) {
            plantSaleList = (PlantSaleList) holder;
        }

        if (holder instanceof PlantRentList) {
            plantRentList = (PlantRentList) holder;
        }

        if (holder instanceof WantSaleList) {
            wantSaleList = (WantSaleList) holder;
        }

        if (holder instanceof WantRentList) {
            wantRentList = (WantRentList) holder;
        }

        if (holder instanceof NewsList) {
            final NewsList temp = (NewsList) holder;
            // The category comes from the Item at this position, which must have been built with
            // the category constructor to be non-null.
            temp.setCategory(data.get(i).getCategory());
            newsList.add(i, temp);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type equals the Item type, which is what the branches in onCreateViewHolder
        // dispatch on.
        return data.get(position).getType();
    }

    /**
     * Holder with no behavior, used for view types that have no branch.
     */
    private static class EmptyHolder extends RecyclerView.ViewHolder {
        EmptyHolder(View itemView) {
            super(itemView);
        }
    }
}
