/*
 * Holds one price bracket whose id, lower and upper bounds and display name are all fixed at
 * construction. getDefault supplies the standard set of six brackets.
 */
package lorralia.pomegranate.yixingagent.view.common.v2.filter;

import java.util.ArrayList;

public class BuildingSalePrice {
    private String id;
    private double minPrice;
    private double maxPrice;
    private String name;
    public BuildingSalePrice(String id,double minPrice,double maxPrice,String name) {
        this.id=id;
        this.minPrice=minPrice;
        this.maxPrice=maxPrice;
        this.name=name;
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
     * Builds six brackets with ids "1" to "6" in ascending order. Each lower bound is one above
     * the previous upper bound (8000 then 8001), and the last bracket ends at 1000000.
     */
    public static ArrayList<BuildingSalePrice> getDefault() {
        ArrayList<BuildingSalePrice> data=new ArrayList<BuildingSalePrice>();
        data.add(new BuildingSalePrice("1",1,8000,"8千以下"));
        data.add(new BuildingSalePrice("2",8001,12000,"8千-1.2万"));
        data.add(new BuildingSalePrice("3",12001,15000,"1.2万-1.5万"));
        data.add(new BuildingSalePrice("4",15001,17000,"1.5万-1.7万"));
        data.add(new BuildingSalePrice("5",17001,20000,"1.7万-2万"));
        data.add(new BuildingSalePrice("6",20001,1000000,"2万以上"));
        return data;
    }
}
