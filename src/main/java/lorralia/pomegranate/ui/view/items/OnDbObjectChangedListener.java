package lorralia.pomegranate.ui.view.items;

import lorralia.pomegranate.objects.DbObject;

/**
 * 数据实体更改监听器
 *
 * @param <T>
 */
public interface OnDbObjectChangedListener<T extends DbObject> {
	
	/**
	 * 数据实体已经更改
	 */
	void onDbObjectChanged(T dbObject);

}
