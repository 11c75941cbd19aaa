package lorralia.pomegranate.ui.view.lists;

/**
 * 数据实体列表更改监听器
 * 
 *
 */
public interface OnDbObjectListChangedListener {
	
	/**
	 * 数据实体列表已经更改
	 */
	void onDbObjectListChanged();

}
