package lorralia.pomegranate.ui.theme;

import lorralia.pomegranate.objects.common.Style;

/** 显示调整的监听 */
public interface OnThemeEditStyleSelectedListener {
    /**
     * 颜色调整结束
     * @param styleObject 已选择的颜色设置
     */
    void onThemeEditStyleSelected(Style styleObject);
}
