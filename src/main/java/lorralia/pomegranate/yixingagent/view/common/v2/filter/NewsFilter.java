/*
 * Holds a news category for filtering and reports changes to BaseFilter.
 */
package lorralia.pomegranate.yixingagent.view.common.v2.filter;

public class NewsFilter extends BaseFilter {
  private String category;

  public String getCategory() {
    return this.category;
  }

  public void setCategory(String category) {
    this.category = category;
    // setFilter() from BaseFilter runs after every assignment, including a repeated value.
    setFilter();
  }

  /**
   * Calls clearFilter() but leaves category as it was.
   */
  public void reset() {
    this.clearFilter();
  }
}
