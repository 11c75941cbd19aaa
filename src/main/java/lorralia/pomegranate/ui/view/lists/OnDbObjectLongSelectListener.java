package lorralia.pomegranate.ui.view.lists;

import lorralia.pomegranate.objects.DbObject;

/**
 * 数据实体长按选择监听器
 * 
 *
 * @param <T>
 */
public interface OnDbObjectLongSelectListener<T extends DbObject> {
	
	/**
	 * 长按选择
	 */
	void onLongSelect(T dbObject);

}
