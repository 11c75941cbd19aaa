package lorralia.pomegranate.ui.view.items;

/**
 * 数据实体查询监听器
 *
 */
public interface OnDbObjectItemSearchListener {
	
	/**
	 * 查询
	 *
	 * @param search
	 */
	void search(String search);

}
