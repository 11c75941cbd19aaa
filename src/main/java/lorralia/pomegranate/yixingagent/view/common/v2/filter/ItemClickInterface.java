/*
 * Listener that the filter adapters call when a chip is tapped. The shown adapters call only the
 * list overload.
 */
package lorralia.pomegranate.yixingagent.view.common.v2.filter;

import android.view.View;

import java.util.ArrayList;

public interface ItemClickInterface {
  /**
   * ids is the adapter's live selection list as it stands after the tap.
   */
  void onItemClick(View view, String id, ArrayList<String> ids);

  void onItemClick(View view, String id, String name);
}
