/*
 * Extends UpdateGarageResult with the GarageForRentGuid string from the reply, which stays "" when
 * that key is absent.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.UpdateGarageResult;

public class UpdateGarageForRentResult extends UpdateGarageResult {

  @SerializedName("GarageForRentGuid")
  private String garageForRentGuid = "";

  public String getGarageForRentGuid() {
    return garageForRentGuid;
  }

}
