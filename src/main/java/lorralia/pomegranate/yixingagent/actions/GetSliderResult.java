/*
 * Reply for one slider page: the list read from "SliderList", a HasMore flag and a Total count,
 * each returned unchanged by its getter.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonResult;
import lorralia.pomegranate.yixingagent.objects.Slider;

public class GetSliderResult extends YixingAgentJsonResult {
    @SerializedName("SliderList")
    private ArrayList<Slider> sliderList;
    @SerializedName("HasMore")
    private boolean hasMore = true;
    @SerializedName("Total")
    private int total = 0;

    public ArrayList<Slider> getSliderList() {
        return sliderList;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public int getTotal() {
        return total;
    }
}
