package lorralia.pomegranate.ui.theme;

/** 主题设置状态 */
public enum ThemeStatus {
    /**
     * None marks a view as unthemed: it gets no edit button, and parent groups may recolour its
     * text.
     */
    None,           // 默认
    Standard,       // 背景处
    Editable,       // 用于可编辑处文字
    Readonly,       // 用于不可编辑处文字
    Selected,       // 单按钮选择状态下
    ImageButton,    // 用于图片按钮控件
    Caption,        // 标题
}
