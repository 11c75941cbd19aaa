/*
 * Lets the user recolor a themed view in place. toggleThemeable drops a small theme icon over the
 * view on a modal overlay, and a click on that icon opens a ThemeEditView preloaded with the
 * view's current Style. The edited Style is saved under the view's class and theme status, and
 * then the function business is told to update the theme.
 */
package lorralia.pomegranate.ui.theme;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.weltevel.app.yixingagent.R;

import lorralia.pomegranate.business.BusinessProvider;
import lorralia.pomegranate.objects.common.Style;
import lorralia.pomegranate.ui.ItemSizeType;
import lorralia.pomegranate.ui.activity.BaseActivity;
import lorralia.pomegranate.ui.view.BaseFrameView;
import lorralia.pomegranate.ui.view.BaseImageView;
import lorralia.pomegranate.ui.view.BaseViewParams;

/** 用于配置 view 的 设置 */
public class ThemeControl implements View.OnClickListener, OnThemeEditStyleSelectedListener {

    private final View view;
    /**
     * Tracks whether edit mode is on; toggling off only clears this flag and does not remove an
     * icon added earlier.
     */
    private boolean isThemeable = false;

    /** 构造函数 */
    public ThemeControl(final View oneView) {
        this.view = oneView;
    }

    /** 在 modalView 上控件所在位置添加主题调整按钮 */
    public void toggleThemeable(final BaseFrameView modalView) {
        // 主题编辑已经打开了, 现在该退出了
        if (isThemeable) {
            isThemeable = false;
        } else {
            isThemeable = true;
            // 仅 显示 view 才显示 修饰
            if (view.getVisibility() == View.VISIBLE && ((Themeable) view).getThemeStatus() != ThemeStatus.None) {
                int[] loc = new int[] { 0, 0 };
                // Screen coordinates become the icon's margins, which line it up with the view
                // only when modalView itself starts at the screen origin.
                view.getLocationOnScreen(loc);
                FrameLayout.LayoutParams layoutParamObject = new FrameLayout.LayoutParams(
                        BaseViewParams.getItemSize(ItemSizeType.SIZE_IMAGE_PADDING),
                        BaseViewParams.getItemSize(ItemSizeType.SIZE_IMAGE_PADDING));
                layoutParamObject.leftMargin = loc[0];
                layoutParamObject.topMargin = loc[1];
                layoutParamObject.gravity = Gravity.TOP | Gravity.LEFT;
                BaseImageView btnObject = BaseImageView.getBaseImageView(view.getContext()
                        , R.drawable.theme);
                btnObject.setLayoutParams(layoutParamObject);
                btnObject.setOnClickListener(this);
                modalView.addView(btnObject);
            }
        }
    }

    @Override
    public void onClick(View v) {
        ThemeEditView themeEditView = new ThemeEditView(v.getContext());
        themeEditView.setOnThemeEditStyleSelectedListener(this);
        themeEditView.initView(getStyle());
        ((BaseActivity)v.getContext()).addModalView(themeEditView, false);
    }

    @Override
    public void onThemeEditStyleSelected(Style styleObject) {
        updateTheme(styleObject);
    }

    /** 配置后的风格设置 仅初始化编辑框对象时使用, 其他情况不用 */
    private Style getStyle() {
        return BusinessProvider.getSettingBusiness().getThemeSettings().getViewStyle(this.view.getClass()
                , ((Themeable)this.view).getThemeStatus());
    }

    /** 更新色彩 保存结果, 并通知业务层刷新界面 */
    private void updateTheme(final Style styleObject) {
        // Because the Style is keyed by view class and status, saving it affects every view of
        // this class in this status, not just this one.
        BusinessProvider.getSettingBusiness().getThemeSettings().setViewStyle(this.view.getClass()
                , styleObject
                , ((Themeable)this.view).getThemeStatus());
        BusinessProvider.getFunctionBusiness().updateTheme();
    }

}
