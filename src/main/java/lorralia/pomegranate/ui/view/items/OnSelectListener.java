package lorralia.pomegranate.ui.view.items;

/**
 * Selection callback whose item type, unlike OnDbObjectSelectListener, need not be a DbObject.
 */
public interface OnSelectListener<T> {

	/**
	 * 选择
	 * 
	 * @param selectItem
	 *            选择项
	 */
	void select(T selectItem);

}
