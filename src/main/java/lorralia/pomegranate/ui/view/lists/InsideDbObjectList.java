package lorralia.pomegranate.ui.view.lists;

import java.util.ArrayList;

/**
 * 数据实体列表接口
 */
public interface InsideDbObjectList {

	/**
	 * 刷新列表
	 */
	void notifyDataSetChanged();

	/**
	 * 获取选中行ID列表
	 * 
	 * @return
	 */
	ArrayList<String> getSelection();

	/**
	 * 清除标记
	 */
	void clearSelection();

}
