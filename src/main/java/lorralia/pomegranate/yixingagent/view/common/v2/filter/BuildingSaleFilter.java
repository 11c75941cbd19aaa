/*
 * Adds room type, status, service and tese string lists and a price range to the base filter
 * state. Each setter stores its value and raises the shared active flag. reset restores the
 * defaults and lowers the flag.
 */
package lorralia.pomegranate.yixingagent.view.common.v2.filter;

import java.util.ArrayList;

public class BuildingSaleFilter extends BaseFilter {
    private ArrayList<String> roomType;
    private ArrayList<String> buildingStatus;
    private ArrayList<String> buildingService;
    private ArrayList<String> buildingTese;
    /**
     * Both price bounds start at -1 and go back to -1 on reset. The setters accept any value, -1
     * included, and still mark the filter active.
     */
    private double priceMin;
    private double priceMax;

    public BuildingSaleFilter() {
        this.roomType=new ArrayList<String>();
        this.buildingStatus=new ArrayList<String>();
        this.buildingService=new ArrayList<String>();
        this.buildingTese=new ArrayList<String>();
        this.priceMin=-1;
        this.priceMax=-1;
    }

    public ArrayList<String> getRoomType() {
        return roomType;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getRoomType.
     */
    public void setRoomType(ArrayList<String> roomType) {
        this.roomType = roomType;
        setFilter();
    }

    public ArrayList<String> getBuildingStatus() {
        return buildingStatus;
    }

    public void setBuildingStatus(ArrayList<String> buildingStatus) {
        this.buildingStatus = buildingStatus;
        setFilter();
    }

    public ArrayList<String> getBuildingService() {
        return buildingService;
    }

    public void setBuildingService(ArrayList<String> buildingService) {
        this.buildingService = buildingService;
        setFilter();
    }

    public ArrayList<String> getBuildingTese() {
        return buildingTese;
    }

    public void setBuildingTese(ArrayList<String> buildingTese) {
        this.buildingTese = buildingTese;
        setFilter();
    }

    public double getPriceMin() {
        return priceMin;
    }

    public void setPriceMin(double priceMin) {
        this.priceMin = priceMin;
        setFilter();
    }

    public double getPriceMax() {
        return priceMax;
    }

    public void setPriceMax(double priceMax) {
        this.priceMax = priceMax;
        setFilter();
    }

    /**
     * Swaps in new empty lists instead of emptying the old ones, so lists handed out earlier keep
     * their items. quyu and search from the base class keep their values even though isFilter
     * turns false.
     */
    public void reset() {
        this.roomType=new ArrayList<String>();
        this.buildingStatus=new ArrayList<String>();
        this.buildingService=new ArrayList<String>();
        this.buildingTese=new ArrayList<String>();
        this.priceMin=-1;
        this.priceMax=-1;
        clearFilter();
    }
}
