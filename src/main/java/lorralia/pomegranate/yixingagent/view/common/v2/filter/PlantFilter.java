/*
 * Holds the chosen criteria for a plant search: six id lists, plus price and mianji ranges. Every
 * setter stores its value and then calls BaseFilter's setFilter(). reset() restores the
 * constructor's values and calls clearFilter(). Getters return the stored lists themselves, so a
 * caller's edits change the filter without calling setFilter().
 */
package lorralia.pomegranate.yixingagent.view.common.v2.filter;

import java.util.ArrayList;

public class PlantFilter extends BaseFilter {
  private ArrayList<String> plantDecoration;
  private ArrayList<String> oldType;
  private ArrayList<String> plantFloor;
  private ArrayList<String> power;
  private ArrayList<String> restaurant;
  private ArrayList<String> fireControl;
  private double priceMin;
  private double priceMax;
  private double mianjiMin;
  private double mianjiMax;

  public PlantFilter() {
    plantDecoration = new ArrayList<>();
    oldType = new ArrayList<>();
    plantFloor = new ArrayList<>();
    power = new ArrayList<>();
    restaurant = new ArrayList<>();
    fireControl = new ArrayList<>();
    // The four bounds start at -1, the same value that reset() restores.
    priceMin = -1;
    priceMax = -1;
    mianjiMin = -1;
    mianjiMax = -1;
  }

  public ArrayList<String> getPlantDecoration() {
    return plantDecoration;
  }

  public void setPlantDecoration(ArrayList<String> plantDecoration) {
    // Stores the caller's list by reference, with no copy, so later edits to that list show up
    // here; the other list setters behave the same way.
    this.plantDecoration = plantDecoration;
    setFilter();
  }

  public ArrayList<String> getOldType() {
    return oldType;
  }

  public void setOldType(ArrayList<String> oldType) {
    this.oldType = oldType;
    setFilter();
  }

  public ArrayList<String> getPlantFloor() {
    return plantFloor;
  }

  public void setPlantFloor(ArrayList<String> plantFloor) {
    this.plantFloor = plantFloor;
    setFilter();
  }

  public ArrayList<String> getPower() {
    return power;
  }

  public void setPower(ArrayList<String> power) {
    this.power = power;
    setFilter();
  }

  public ArrayList<String> getRestaurant() {
    return restaurant;
  }

  public void setRestaurant(ArrayList<String> restaurant) {
    this.restaurant = restaurant;
    setFilter();
  }

  public ArrayList<String> getFireControl() {
    return fireControl;
  }

  public void setFireControl(ArrayList<String> fireControl) {
    this.fireControl = fireControl;
    setFilter();
  }

  public double getPriceMin() {
    return priceMin;
  }

  public void setPriceMin(double priceMin) {
    // Each bound is stored on its own; no check is made that min is at most max.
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

  public void reset() {
    // Assigns fresh lists instead of clearing the old ones, so lists that callers obtained earlier
    // keep their contents.
    plantDecoration = new ArrayList<>();
    oldType = new ArrayList<>();
    plantFloor = new ArrayList<>();
    power = new ArrayList<>();
    restaurant = new ArrayList<>();
    fireControl = new ArrayList<>();
    priceMin = -1;
    priceMax = -1;
    mianjiMin = -1;
    mianjiMax = -1;

    // Runs after the fields are restored, so BaseFilter's clearFilter() sees the default values.
    this.clearFilter();
  }
}
