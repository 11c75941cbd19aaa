/*
 * Callback that receives a search value as a single String argument.
 */
package lorralia.pomegranate.yixingagent.view.common;

public interface OnSearchListener {
    void search(String value);
}
