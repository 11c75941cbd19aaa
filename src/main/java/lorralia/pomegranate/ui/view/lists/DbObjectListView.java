/*
 * Shows DbObject entries as tappable rows inside an inner flow layout. The entries come from a
 * copy supplied through setDbObjectList, or else from the subclass's getDbObjectList. init
 * registers the select listener and then calls reload, which fills the flow view through
 * setCollection and fires the list-changed listener; reload runs again whenever the view comes
 * back on top. Tapping a row reports its entry and toggles the row's selected mark. getSelection
 * and clearSelection walk the inner view's children. On detach the held list is cleared and
 * dropped, so the next reload fetches it again.
 */
package lorralia.pomegranate.ui.view.lists;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import lorralia.pomegranate.objects.DbObject;
import lorralia.pomegranate.ui.FontSizeType;
import lorralia.pomegranate.ui.ItemSizeType;
import lorralia.pomegranate.ui.theme.StandardViewTheme;
import lorralia.pomegranate.ui.theme.ThemeControl;
import lorralia.pomegranate.ui.theme.ThemeStatus;
import lorralia.pomegranate.ui.theme.Themeable;
import lorralia.pomegranate.ui.view.BaseDbObjectFlowView;
import lorralia.pomegranate.ui.view.BaseLinearView;
import lorralia.pomegranate.ui.view.BaseTextView;
import lorralia.pomegranate.ui.view.BaseViewParams;
import lorralia.pomegranate.ui.view.OnViewOnTopListener;
import lorralia.pomegranate.ui.view.OnWaitingFrameTaskListener;
import lorralia.pomegranate.ui.view.WaitingFrameView;
import lorralia.pomegranate.ui.view.objects.DbObjectView;

/**
 * 数据实体列表
 * 
 *
 * @param <T>
 */
public abstract class DbObjectListView<T extends DbObject> extends
		BaseLinearView implements
		OnWaitingFrameTaskListener<ArrayList<T>>,
		OnViewOnTopListener, Themeable {

	// 数据实体列表
	private ArrayList<T> dbObjectList;

	// 数据实体选择事件
	private OnDbObjectSelectListener<T> onDbObjectSelectListener = null;

	// 长按选择数据实体
	private OnDbObjectLongSelectListener<T> onDbObjectLongSelectListener = null;

	// 数据实体列表更改监听器
	private OnDbObjectListChangedListener onDbObjectListChangedListener = null;

	// 主题控件
	private ThemeControl themeControl = null;

	// 内嵌数据实体列表View
	private final InsideDbObjectList dbInsideDbObjectListView;

	// 是否使用等待框
	private boolean useWaitingFrame = false;

	/**
	 * 实例化对象 - 数据实体列表
	 * 
	 * @param context
	 */
	protected DbObjectListView(Context context) {
		super(context);
		useWaitingFrame = false;

		// 默认参数
		BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT, 1);

		// 内嵌数据实体流布局
		dbInsideDbObjectListView = new InsideDbObjectFlowView();
		// 添加流布局参数
		baseViewParams.addWeight((View) dbInsideDbObjectListView, 27);
		// 设置参数
		setViewParams(this, baseViewParams);
		// 滚动条
		this.setVerticalScrollBarEnabled(false);
		this.setHorizontalScrollBarEnabled(false);

		// 主题控件
		this.updateTheme();
	}

	/**
	 * 初始化
	 * 
	 * @param onDbObjectSelectListener
	 *            数据实体选择监听器
	 */
	public void init(OnDbObjectSelectListener<T> onDbObjectSelectListener) {
		// 选择监听器
		this.setOnDbObjectSelectListener(onDbObjectSelectListener);

		// 加载
		reload();
	}

	@Override
	public ThemeControl getThemeControl() {
		// Created on first request and reused afterwards.
		if (themeControl == null)
			themeControl = new ThemeControl(this);
		return themeControl;
	}

	@Override
	public final void updateTheme() {
		StandardViewTheme.setStandardStyle(this, true);
	}

	@Override
	public ThemeStatus getThemeStatus() {
		return ThemeStatus.Standard;
	}

	@Override
	public ArrayList<T> onDoAsyncTask(int requestCode) {
		// 获取列表数据实体，避免多次调用
		try {
			// Reuses a list already supplied or loaded. Any exception from getDbObjectList becomes
			// a null result instead of propagating, and the inner view counts a null list as zero
			// rows.
			return dbObjectList == null ? getDbObjectList() : dbObjectList;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public void onSetAsyncTaskResult(int requestCode, ArrayList<T> result,
			Exception exception) {
		// When an exception is reported, the displayed rows are left as they were and no listener
		// is told.
		if (null == exception) {
			setCollection(result);

			// 数据实体列表已经更改
			if (onDbObjectListChangedListener != null)
				onDbObjectListChangedListener.onDbObjectListChanged();
		}
	}

	@Override
	public void onViewOnTop() {
		// Coming back on top redraws the rows. The data is fetched again only if the list was
		// dropped, as happens on detach.
		reload();
	}

	/**
	 * 重新载入
	 */
	public void reload() {
		if (useWaitingFrame) {// 使用等待框
			final WaitingFrameView<ArrayList<T>> waitingFrameView = new WaitingFrameView<ArrayList<T>>(
					getContext(), true);
			waitingFrameView.setOnWaitingFrameTaskListener(this);
			waitingFrameView.startAsyncTask(0);
		} else {
			// 获取列表数据实体，避免多次调用
			if (dbObjectList == null)
				dbObjectList = getDbObjectList();

			// getDbObjectList runs only while no list is held, so repeated reloads reuse the same
			// data. The change listener still fires on every reload.
			setCollection(dbObjectList);

			// 数据实体列表已经更改
			if (onDbObjectListChangedListener != null)
				onDbObjectListChangedListener.onDbObjectListChanged();
		}
	}

	/**
	 * 设置数据实体列表更改事件监听器
	 * 
	 * @param onDbObjectListChangedListener
	 */
	public void setOnDbObjectListChangedListener(
			OnDbObjectListChangedListener onDbObjectListChangedListener) {
		this.onDbObjectListChangedListener = onDbObjectListChangedListener;
	}

	/**
	 * 设置数据实体选择事件监听器
	 * 
	 * @param onDbObjectSelectListener
	 */
	public void setOnDbObjectSelectListener(
			OnDbObjectSelectListener<T> onDbObjectSelectListener) {
		this.onDbObjectSelectListener = onDbObjectSelectListener;
	}

	/**
	 * 设置数据实体长按选择事件监听器
	 * 
	 * @param onDbObjectLongSelectListener
	 */
	public void setOnDbObjectLongSelectListener(
			OnDbObjectLongSelectListener<T> onDbObjectLongSelectListener) {
		this.onDbObjectLongSelectListener = onDbObjectLongSelectListener;
	}

	@Override
	protected void onDetachedFromWindow() {
		// Only the list held here is emptied. A list given through setDbObjectList is a copy, so
		// the caller's list stays intact. Leaving the field null makes the next reload call
		// getDbObjectList.
		super.onDetachedFromWindow();

		// 清空列表数据
		if (dbObjectList != null)
			dbObjectList.clear();

		// 释放对象
		dbObjectList = null;
	}

	/**
	 * 设置数据实体列表，保存传入列表的副本
	 * 
	 * @param dbObjectList
	 */
	public void setDbObjectList(ArrayList<T> dbObjectList) {
		// Copying element by element keeps later changes here, such as the clear on detach, from
		// reaching the caller's list. Passing null makes reload call getDbObjectList.
		if (dbObjectList != null) {// 列表数据
			this.dbObjectList = new ArrayList<T>();

			for (T dbObject : dbObjectList) {
				this.dbObjectList.add(dbObject);
			}
		} else {
			this.dbObjectList = null;
		}
	}

	/**
	 * 获取数据实体显示View
	 * 
	 * @param dbObject
	 * @return
	 */
	protected abstract DbObjectView<T> createDbObjectView(T dbObject);

	/**
	 * 获取数据实体显示View高度
	 * 
	 * @return
	 */
	protected int getDbObjectViewHeight() {
		// Used as the height of every InsideDbObjectView row.
		return BaseViewParams
				.getItemSize(ItemSizeType.HEIGHT_DBOBJECTLIST);
	}

	/**
	 * 更新数据实体显示View
	 * 
	 * @param dbObjectView
	 * @param dbObject
	 * @return
	 */
	protected abstract View updateDbObjectView(View dbObjectView, T dbObject);

	/**
	 * 获取数据实体列表
	 * 
	 * @return
	 */
	protected abstract ArrayList<T> getDbObjectList();

	/**
	 * 底部label
	 * 
	 * @return
	 */
	protected View getDbObjectListFooterContentView() {
		return BaseTextView.getSeperatorView(getContext(), null);
	}

	/**
	 * 设置列表数据
	 * 
	 * @param dbObjectList
	 */
	private void setCollection(ArrayList<T> dbObjectList) {
		// Stored before notifying, because the inner view reads dbObjectList through getItemCount
		// and getItem.
		this.dbObjectList = dbObjectList;
		dbInsideDbObjectListView.notifyDataSetChanged();
	}

	/**
	 * 获取每行显示排数
	 * 
	 * @return
	 */
	protected int getColumnSize() {
		return 6;
	}

	/**
	 * 获取选中行ID列表
	 * 
	 * @return
	 */
	public ArrayList<String> getSelection() {
		return dbInsideDbObjectListView.getSelection();
	}

	/**
	 * 清除标记 - 选中项目
	 */
	public void clearSelection() {
		dbInsideDbObjectListView.clearSelection();
	}

	/**
	 * 数据实体流布局
	 *
	 */
	private class InsideDbObjectFlowView extends BaseDbObjectFlowView<T>
			implements InsideDbObjectList {

		/**
		 * 实例化对象 - 数据实体流布局
		 */
		protected InsideDbObjectFlowView() {
			super(DbObjectListView.this.getContext());
			this.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}

		@Override
		public int getItemCount() {
			// A null list counts as empty, so a failed or dropped load shows no rows instead of
			// throwing here.
			return dbObjectList == null ? 0 : dbObjectList.size();
		}

		@Override
		public T getItem(int position) {
			return dbObjectList.get(position);
		}

		@Override
		public View getItemView(T itemObject, View convertView) {
			InsideDbObjectView insideDbObjectView = null;

			try {
				// A recycled view is reused only if it is an InsideDbObjectView. A failed cast or
				// a failing updateDbObjectView falls through to building a new row for the item.
				if (convertView != null) {// 可以逐行显示
					insideDbObjectView = (InsideDbObjectView) convertView;
					insideDbObjectView.updateDbObject(itemObject);// 更新View
				}
			} catch (Exception e) {
				insideDbObjectView = null;
			}

			if (insideDbObjectView == null)
				insideDbObjectView = new InsideDbObjectView(itemObject);

			return insideDbObjectView;
		}

		@Override
		public ArrayList<String> getSelection() {
			ArrayList<String> selection = new ArrayList<String>();

			// Only InsideDbObjectView children that are currently marked add their entry's getId.
			// Any other child throws on the cast and is skipped, so the result can be empty but is
			// never null.
			for (int position = 0; position < this.getChildCount(); position++) {
				try {
					InsideDbObjectView insideDbObjectView = (InsideDbObjectView) this
							.getChildAt(position);

					if (insideDbObjectView.isViewSelected())// Selected
						selection.add(insideDbObjectView.dbObject.getId());
				} catch (Exception e) {
				}
			}

			return selection;
		}

		@Override
		public void clearSelection() {
			// Unmarks every InsideDbObjectView child; other children are skipped the same way.
			for (int position = 0; position < this.getChildCount(); position++) {
				try {
					InsideDbObjectView insideDbObjectView = (InsideDbObjectView) this
							.getChildAt(position);

					insideDbObjectView.setViewSelected(false);
				} catch (Exception e) {
				}
			}
		}

	}

	/**
	 * 内嵌数据实体View
	 *
	 */
	private class InsideDbObjectView extends BaseLinearView {

		// 数据实体
		private T dbObject = null;

		// 数据实体View
		private final DbObjectView<T> dbObjectView;

		// 主题控件
		private ThemeControl themeControl;

		/**
		 * 实例化对象 - 内嵌数据实体View
		 * 
		 * @param dbObject
		 */
		private InsideDbObjectView(T dbObject) {
			super(DbObjectListView.this.getContext());
			this.dbObject = dbObject;
			// The subclass builds the display view once; later entries reuse it through
			// updateDbObject.
			dbObjectView = createDbObjectView(dbObject);

			// 默认参数
			BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					DbObjectListView.this.getDbObjectViewHeight(), 1);
			// 添加显示View
			baseViewParams.addWeight(dbObjectView, 5);
			// 设置参数
			setViewParams(this, baseViewParams);
			
			//设置边距
			BaseViewParams.setPaddingSize(this);
			this.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The listener gets the entry now bound to this row, which updateDbObject may
					// have replaced. The mark is toggled afterwards, so two taps mark the row and
					// then unmark it.
					if (onDbObjectSelectListener != null)
						onDbObjectSelectListener.onSelect(InsideDbObjectView.this.dbObject);// 选择监听

					dbObjectView.setViewSelected(!dbObjectView.isViewSelected());
				}
			});

		}

		/**
		 * 更新数据实体
		 * 
		 * @param dbObject
		 */
		private void updateDbObject(T dbObject) {
			// Rebinds a recycled row, so both the click handler and the display view move to the
			// new entry.
			this.dbObject = dbObject;
			updateDbObjectView(dbObjectView, dbObject);
		}

		protected boolean isViewSelected() {
			return dbObjectView.isViewSelected();
		}

		protected void setViewSelected(boolean isViewSelected) {
			dbObjectView.setViewSelected(isViewSelected);
		}

	}

	/**
	 * 数据实体列表底部View
	 *
	 */
	private class DbObjectListFooterView extends BaseLinearView {

		// 显示View
		private final BaseTextView totalTextView;

		/**
		 * 实例化对象 - 数据实体列表底部View
		 */
		private DbObjectListFooterView() {
			super(DbObjectListView.this.getContext());
			this.totalTextView = BaseTextView.getBaseTextView(getContext());

			totalTextView.setTextSizeFromPixel(BaseViewParams
					.getFontSize(FontSizeType.Smaller));// 字体大小
			totalTextView.setGravity(Gravity.RIGHT | Gravity.TOP);// 对齐
			totalTextView.setPadding(0, 0, BaseViewParams
					.getItemSize(ItemSizeType.SIZE_PADDING), 0);// 设置padding

			// 默认参数
			BaseViewParams baseViewParams = BaseViewParams.getBaseViewParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT, 0);
			// 添加显示View
			baseViewParams
					.addWeight(
							DbObjectListView.this
									.getDbObjectListFooterContentView(), 30);
			// The content view and the total text get equal weight, and a separator is added last.
			baseViewParams.addWeight(totalTextView, 30);
			baseViewParams.addWeight(BaseTextView.getSeperatorView(
					getContext(), null), 1);

			// 设置参数
			BaseLinearView.setViewParams(this, baseViewParams);
		}

		/**
		 * 设置显示内容
		 * 
		 * @param footerContent
		 */
		private void setText(String footerContent) {
			totalTextView.setText(footerContent);
		}

	}

}
