/*
 * Holds one sale price band: an id, lower and upper price bounds, and a display label. It also
 * offers the default set of six bands.
 */
package lorralia.pomegranate.yixingagent.view.common.v2.filter;

import java.util.ArrayList;

public class PlantRentPrice {
    private String id;
    private double minPrice;
    private double maxPrice;
    private String name;

    public PlantRentPrice(String id,double minPrice,double maxPrice,String name) {
        this.id = id;
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
        this.name = name;
    }

    public String getId(){
        return this.id;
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
     * Each call returns a new list of six bands, with ids "1" to "6" in rising price order. Bounds
     * are whole numbers that follow one another with a step of one; band 3, for instance, covers
     * 12001 to 15000. The top band is capped at 1,000,000.
     */
    public static ArrayList<PlantRentPrice> getDefault(){
        ArrayList<PlantRentPrice> data = new ArrayList<>();
        data.add(new PlantRentPrice("1",1,8000,"8千以下"));
        data.add(new PlantRentPrice("2",8001,12000,"8千-1.2万"));
        data.add(new PlantRentPrice("3",12001,15000,"1.2万-1.5万"));
        data.add(new PlantRentPrice("4",15001,17000,"1.5万-1.7万"));
        data.add(new PlantRentPrice("5",17001,20000,"1.7万-2万"));
        data.add(new PlantRentPrice("6",20001,1_000_000,"2万以上"));
        return data;
    }
}
