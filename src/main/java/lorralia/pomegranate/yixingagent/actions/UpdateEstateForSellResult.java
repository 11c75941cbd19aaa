/*
 * Extends UpdateEstateResult with the EstateForSellGuid string from the reply, which stays "" when
 * that key is absent.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.UpdateEstateResult;

public class UpdateEstateForSellResult extends UpdateEstateResult {

  @SerializedName("EstateForSellGuid")
  private String estateForSellGuid = "";

  public String getEstateForSellGuid() {
    return estateForSellGuid;
  }

}
