package lorralia.pomegranate.yixingagent.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.actions.common.ActionConfig;
import lorralia.pomegranate.yixingagent.objects.common.Building;

public class BuildingForSell extends Building {
    @SerializedName("price")
    private double price = 0;
    
    @SerializedName("plan")
    private ArrayList<String> plan = null;
    
    public BuildingForSell() {
        super();
    }
    public double getPrice() {
        return price;
    }
    /**
     * Writes the field that getPrice reads, serialized as "price".
     */
    public void setTotalPrice(double totalPrice) {
        this.price = totalPrice;
    }
    /**
     * A null plan, which is the default, gives an empty list. Returns a new list with the image
     * base URL prefixed to each entry, e.g. base + "a.jpg". The stored list is left unchanged.
     */
    public ArrayList<String> getPlan() {
        String imgBaseUrl = ActionConfig.getImgBaseUrl();
        ArrayList<String> retval1 = new ArrayList<String>();
        if (plan != null) {
            for (String s : plan) {
                retval1.add(imgBaseUrl + s);
            }
        }
        return retval1;
    }
    public void setPlan(ArrayList<String> planUrls) {
        this.plan = planUrls;
    }
}
