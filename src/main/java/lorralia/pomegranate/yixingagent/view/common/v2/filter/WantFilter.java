/*
 * Resetting delegates to the inherited clearFilter.
 */
package lorralia.pomegranate.yixingagent.view.common.v2.filter;

public class WantFilter extends BaseFilter {
    public void reset() {
        this.clearFilter();
    }
}
