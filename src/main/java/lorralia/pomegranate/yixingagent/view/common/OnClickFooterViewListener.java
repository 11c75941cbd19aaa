/*
 * FooterView calls click with the newly selected FooterType each time the selection changes.
 */
package lorralia.pomegranate.yixingagent.view.common;

public interface OnClickFooterViewListener {
    void click(FooterType footerType);
}
