/*
 * Reply that carries the restaurant list read from the JSON key "List"; getRestaurantList returns
 * that list itself, which stays null if nothing set it.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.Restaurant;

public class GetRestaurantListResult extends YixingAgentJsonResult {
    @SerializedName("List")
    private ArrayList<Restaurant> restaurantList;

    public ArrayList<Restaurant> getRestaurantList() {
        return restaurantList;
    }
}
