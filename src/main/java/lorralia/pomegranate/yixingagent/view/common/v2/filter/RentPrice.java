/*
 * Holds one rent price band: an id, lower and upper bounds, and a display label. getDefault builds
 * the fixed list of ten bands that RentPriceAdapter can show.
 */
package lorralia.pomegranate.yixingagent.view.common.v2.filter;

import java.util.ArrayList;

public class RentPrice {

    private String id;
    private double minPrice;
    private double maxPrice;
    private String name;

    public RentPrice(String id, double minPrice, double maxPrice, String name) {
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
     * Builds a new list on each call. Each band's minimum is the previous maximum plus one, so a
     * whole-number price lies in exactly one band. For example, 1500 falls in id "2" (1001 to
     * 1500) and 1501 in id "3". The last band stops at 100000.
     */
    public static ArrayList<RentPrice> getDefault() {
        ArrayList<RentPrice> data = new ArrayList<>();
        data.add(new RentPrice("1", 1, 1000, "1000以下"));
        data.add(new RentPrice("2", 1001, 1500, "1000-1500"));
        data.add(new RentPrice("3", 1501, 2000, "1500-2000"));
        data.add(new RentPrice("4", 2001, 2500, "2000-2500"));
        data.add(new RentPrice("5", 2501, 3000, "2500-3000"));
        data.add(new RentPrice("6", 3001, 3500, "3000-3500"));
        data.add(new RentPrice("7", 3501, 4000, "3500-4000"));
        data.add(new RentPrice("8", 4001, 4500, "4000-4500"));
        data.add(new RentPrice("9", 4501, 5000, "4500-5000"));
        data.add(new RentPrice("10", 5001, 100000, "5000以上"));
        return data;
    }

}
