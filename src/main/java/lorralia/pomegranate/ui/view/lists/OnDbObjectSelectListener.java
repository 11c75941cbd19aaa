package lorralia.pomegranate.ui.view.lists;

import lorralia.pomegranate.objects.DbObject;

/**
 * 数据实体选择监听器
 * 
 *
 * @param <T>
 */
public interface OnDbObjectSelectListener<T extends DbObject> {
	
	/**
	 * 选择
	 * 
	 * @param dbObject
	 */
	void onSelect(T dbObject);

}
