/*
 * Shows Restaurant records as a list of views. getDbObjectList loads the records through a
 * GetRestaurantListAction request. createDbObjectView builds a RestaurantObjectView from this
 * view's context and fills it with one record. updateDbObjectView refills a view it is handed, or
 * falls back to createDbObjectView. Instances come only from the static factory, because the
 * constructor is protected.
 */
package lorralia.pomegranate.yixingagent.view.common.objects.lists;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;
import lorralia.pomegranate.ui.view.objects.DbObjectView;
import lorralia.pomegranate.yixingagent.actions.GetRestaurantListAction;
import lorralia.pomegranate.yixingagent.actions.GetRestaurantListResult;
import lorralia.pomegranate.yixingagent.objects.Restaurant;
import lorralia.pomegranate.yixingagent.view.common.objects.views.RestaurantObjectView;

public class RestaurantListView extends DbObjectListView<Restaurant> {
	protected RestaurantListView(Context context) {
		super(context);
	}

	/**
	 * Each call builds a new, independent list view; code outside this package and its subclasses
	 * has no other way to create one.
	 */
	public static RestaurantListView getRestaurantListView(Context context) {
		return new RestaurantListView(context);
	}

	@Override
	protected ArrayList<Restaurant> getDbObjectList() {
		try {
			GetRestaurantListAction action = new GetRestaurantListAction();
			// Any exception from the request, the unchecked cast or the getter is logged, and
			// null is returned instead of a list.
			GetRestaurantListResult result = action.doRequest();

			return result.getRestaurantList();
		} catch (Exception ex) {
			Log.e("RestaurantListView", "Failed to get restaurant list", ex);
		}

		return null;
	}

	@Override
	protected DbObjectView<Restaurant> createDbObjectView(Restaurant object) {
		// The record is applied before the view is returned, so the caller receives a view that
		// already shows it.
		RestaurantObjectView view = RestaurantObjectView.getRestaurantObjectView(getContext());
		view.updateRestaurant(object);
		return view;
	}

	@Override
	protected View updateDbObjectView(View view, Restaurant object) {
		// A passed-in view is kept only when it is a BaseTextView; it is then cast and refilled in
		// place. For null or any other view type, a new view is built and returned in its place.
		if (view != null && view instanceof BaseTextView) {
			((RestaurantObjectView) view).updateRestaurant(object);
		} else {
			view = createDbObjectView(object);
		}

		return view;
	}
}
