/*
 * Extends UpdateEstateResult with the EstateForRentGuid string from the reply, which stays "" when
 * that key is absent.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.UpdateEstateResult;

public class UpdateEstateForRentResult extends UpdateEstateResult {

  @SerializedName("EstateForRentGuid")
  private String estateForRentGuid = "";

  public String getEstateForRentGuid() {
    return estateForRentGuid;
  }

}
