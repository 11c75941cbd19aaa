/*
 * Specialises the generic database-object item view for Restaurant records, showing each by name
 * and supplying a RestaurantListView when the base class asks for one. getRestaurantItemView just
 * constructs the view and attaches no object list.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.items;

import android.content.Context;

import lorralia.pomegranate.ui.view.items.DbObjectItemView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.yixingagent.objects.Restaurant;
import lorralia.pomegranate.yixingagent.view.common.objects.lists.RestaurantListView;

public class RestaurantItemView extends DbObjectItemView<Restaurant>{
	protected RestaurantItemView(Context context,boolean isReadOnly){
		super(context,isReadOnly);
	}
	public static RestaurantItemView getRestaurantItemView(Context context,boolean isReadOnly){
		RestaurantItemView restaurantItemView = new RestaurantItemView(context,isReadOnly);
		return restaurantItemView;
	}
	@Override
	protected String getDisplayValue(Restaurant restaurant) {
		// Returns an empty string for null so getName is only called on a real record.
		return (restaurant==null)?"":restaurant.getName();
	}
	@Override
	protected DbObjectListView<Restaurant> getDbObjectListView(Context context) {
		return RestaurantListView.getRestaurantListView(context);
	}
}
