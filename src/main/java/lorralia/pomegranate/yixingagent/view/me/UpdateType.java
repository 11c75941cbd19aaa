package lorralia.pomegranate.yixingagent.view.me;

public enum  UpdateType
{
    Add,//增加
    Edit,//编辑
    Delete,//删除
    Refresh,//刷新
}
