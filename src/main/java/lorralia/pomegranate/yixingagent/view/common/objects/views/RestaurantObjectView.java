/*
 * Shows a Restaurant's name in a DbObjectView. The factory only constructs, so the name appears
 * once updateRestaurant is called, which throws on a null restaurant.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.views;

import android.content.Context;

import lorralia.pomegranate.ui.theme.Themeable;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.objects.Restaurant;

public class RestaurantObjectView extends DbObjectView implements Themeable {
    /**
     * Protected, so subclasses may call it; other callers use the factory.
     */
    protected RestaurantObjectView(Context context) {
        super(context);
    }

    public static RestaurantObjectView getRestaurantObjectView(Context context){
        RestaurantObjectView restaurantObjectView = new RestaurantObjectView(context);
        return restaurantObjectView;
    }

    public void updateRestaurant(Restaurant restaurant){
        setText(restaurant.getName());
    }
}
