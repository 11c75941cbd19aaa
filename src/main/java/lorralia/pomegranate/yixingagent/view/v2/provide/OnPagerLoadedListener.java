/*
 * Callback interface with one no-argument, no-result completion method.
 */
package lorralia.pomegranate.yixingagent.view.v2.provide;

/**
 * 数据加载完成的回调
 */
public interface OnPagerLoadedListener {

    void onPagerLoadedListener();

}
