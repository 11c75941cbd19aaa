/*
 * Holds the settings of a sale filter: four id lists plus price and mianji ranges. Each setter
 * stores its value and then calls setFilter() from BaseFilter, while reset() restores every
 * starting value before calling clearFilter().
 */
package lorralia.pomegranate.yixingagent.view.common.v2.filter;

import java.util.ArrayList;

public class EstateSaleFilter extends BaseFilter {

    /**
     * Lists start empty. Setters store the caller's reference and getters return the stored list,
     * so changes made through either skip setFilter().
     */
    private ArrayList<String> roomType = new ArrayList<>();
    private ArrayList<String> decoration = new ArrayList<>();
    private ArrayList<String> estateType = new ArrayList<>();
    private ArrayList<String> estateFace = new ArrayList<>();
    /**
     * Every bound starts at -1, and reset() sets it back to -1.
     */
    private double priceMin = -1;
    private double priceMax = -1;
    private double mianjiMin = -1;
    private double mianjiMax = -1;

    public ArrayList<String> getRoomType() {
        return roomType;
    }

    public void setRoomType(ArrayList<String> roomType) {
        this.roomType = roomType;
        setFilter();
    }

    public ArrayList<String> getDecoration() {
        return decoration;
    }

    public void setDecoration(ArrayList<String> decoration) {
        this.decoration = decoration;
        setFilter();
    }

    public ArrayList<String> getEstateType() {
        return estateType;
    }

    public void setEstateType(ArrayList<String> estateType) {
        this.estateType = estateType;
        setFilter();
    }

    public ArrayList<String> getEstateFace() {
        return estateFace;
    }

    public void setEstateFace(ArrayList<String> estateFace) {
        this.estateFace = estateFace;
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

    public double getMianjiMin() {
        return mianjiMin;
    }

    public void setMianjiMin(double mianjiMin) {
        this.mianjiMin = mianjiMin;
        setFilter();
    }

    public double getMianjiMax() {
        return mianjiMax;
    }

    public void setMianjiMax(double mianjiMax) {
        this.mianjiMax = mianjiMax;
        setFilter();
    }

    /**
     * New lists are assigned instead of clearing the old ones, so any list already handed out
     * keeps its items. clearFilter() is called last, after all fields are restored.
     */
    public void reset() {
        roomType = new ArrayList<>();
        decoration = new ArrayList<>();
        estateType = new ArrayList<>();
        estateFace = new ArrayList<>();
        priceMin = -1;
        priceMax = -1;
        mianjiMin = -1;
        mianjiMax = -1;
        clearFilter();
    }
}
