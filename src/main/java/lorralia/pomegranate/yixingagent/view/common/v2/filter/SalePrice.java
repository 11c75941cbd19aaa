/*
 * Holds one sale price band: an id, lower and upper bounds, and a display label. getDefault
 * supplies the fixed list of twelve bands that SalePriceAdapter can show.
 */
package lorralia.pomegranate.yixingagent.view.common.v2.filter;

import java.util.ArrayList;

public class SalePrice {

    private String id;
    private double minPrice;
    private double maxPrice;
    private String name;

    public SalePrice(String id, double minPrice, double maxPrice, String name) {
        this.id = id;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns a newly built list on each call. Bands do not overlap, because each minimum is the
     * previous maximum plus one. For example, 900000 lies in id "2" (700001 to 900000) and 900001
     * in id "3". The bands are not equally wide: id "7" spans 300000 while id "2" spans 200000.
     * The top band ends at 100000000.
     */
    public static ArrayList<SalePrice> getDefault() {
        ArrayList<SalePrice> data = new ArrayList<>();
        data.add(new SalePrice("1", 1, 700000, "70万以下"));
        data.add(new SalePrice("2", 700001, 900000, "70万-90万"));
        data.add(new SalePrice("3", 900001, 1100000, "90万-110万"));
        data.add(new SalePrice("4", 1100001, 1300000, "110万-130万"));
        data.add(new SalePrice("5", 1300001, 1500000, "130万-150万"));
        data.add(new SalePrice("6", 1500001, 1700000, "150万-170万"));
        data.add(new SalePrice("7", 1700001, 2000000, "170万-200万"));
        data.add(new SalePrice("8", 2000001, 2500000, "200万-250万"));
        data.add(new SalePrice("9", 2500001, 3000000, "250万-300万"));
        data.add(new SalePrice("10", 3000001, 4000000, "300万-400万"));
        data.add(new SalePrice("11", 4000001, 5000000, "400万-500万"));
        data.add(new SalePrice("12", 5000001, 100000000, "500万以上"));
        return data;
    }

}
