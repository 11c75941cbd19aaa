package lorralia.pomegranate.ui.view.selects;

import android.content.Context;

import lorralia.pomegranate.objects.DbObject;
import lorralia.pomegranate.ui.view.items.DbObjectItemView;
import lorralia.pomegranate.ui.view.lists.DbObjectListView;

/**
 * A DbObjectItemView whose value is picked from a list and shown by its name; subclasses only
 * name the list view.
 *
 * @param <T>
 */
public abstract class DbObjectSelectView<T extends DbObject> extends DbObjectItemView<T> {
	protected DbObjectSelectView(Context context) {
		super(context, false);
	}

	protected abstract DbObjectListView<T> createDbObjectListView();

	@Override
	protected DbObjectListView<T> getDbObjectListView(Context context) {
		return createDbObjectListView();
	}

	@Override
	protected String getDisplayValue(T dbObject) {
		return dbObject == null ? "" : dbObject.getName();
	}
}
