/*
 * Builds the sell variant of an estate update on top of UpdateEstateAction, adding string, number
 * and flag fields that Gson writes under the keys in their SerializedName annotations. The chained
 * setters store each value as given, except setCertification and setPlantType, which keep only the
 * object's id, or "0" for null. getResultClass pairs the request with UpdateEstateForSellResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.UpdateEstateAction;
import lorralia.pomegranate.yixingagent.objects.Certification;
import lorralia.pomegranate.yixingagent.objects.PlantType;

public class UpdateEstateForSellAction extends UpdateEstateAction<UpdateEstateForSellResult> {

  @SerializedName("peitao")
  private String peitao = "";
  @SerializedName("fyts")
  private String fyts = "";
  @SerializedName("fix")
  private String fix = "";
  @SerializedName("mine")
  private String mine = "";
  @SerializedName("low")
  private String low = "";
  /**
   * Both Guid fields start as "" and only become "0" when null is passed to their setter. Leaving
   * a setter uncalled and passing null therefore send different values.
   */
  @SerializedName("CertificationGuid")
  private String certificationGuid = "";
  @SerializedName("PlantTypeGuid")
  private String plantTypeGuid = "";
  /**
   * The numeric and boolean fields default to 0 or false, so the request carries these zero values
   * unless their setters are called.
   */
  @SerializedName("PlantAreaSize")
  private double plantAreaSize = 0;
  @SerializedName("ParkingPlaceCount")
  private int parkingPlaceCount = 0;
  @SerializedName("Bonus")
  private int bonus = 0;
  @SerializedName("IncludePlant")
  private boolean includePlant = false;
  @SerializedName("MiddleSchools")
  private String middleSchools = "";
  @SerializedName("PrimarySchools")
  private String primarySchools = "";

  /**
   * Each new instance starts with this pair of action and result-type names, set through the
   * inherited setters.
   */
  public UpdateEstateForSellAction() {
    super();
    setAction("UpdateEstateForSellAction");
    setResultType("UpdateEstateForSellResult");
  }

  public UpdateEstateForSellAction setPeitao(String peitao) {
    this.peitao = peitao;
    return this;
  }

  public UpdateEstateForSellAction setFyts(String fyts) {
    this.fyts = fyts;
    return this;
  }

  public UpdateEstateForSellAction setFix(String fix) {
    this.fix = fix;
    return this;
  }

  @Override
  protected Class<UpdateEstateForSellResult> getResultClass() {
    return UpdateEstateForSellResult.class;
  }

  public UpdateEstateForSellAction setBonus(int bonus) {
    this.bonus = bonus;
    return this;
  }

  /**
   * Stores certification.getId() in place of the object; for example, a Certification whose
   * getId() returns "7" stores "7", while null stores "0".
   */
  public UpdateEstateForSellAction setCertification(Certification certification) {
    if (certification == null) {
      this.certificationGuid = "0";
    } else {
      this.certificationGuid = certification.getId();
    }
    return this;
  }

  /**
   * Works like setCertification: null gives "0", and otherwise type.getId() overwrites any earlier
   * plantTypeGuid.
   */
  public UpdateEstateForSellAction setPlantType(PlantType type) {
    if (type == null) {
      this.plantTypeGuid = "0";
    } else {
      this.plantTypeGuid = type.getId();
    }
    return this;
  }

  public UpdateEstateForSellAction setPlantAreaSize(double plantAreaSize) {
    this.plantAreaSize = plantAreaSize;
    return this;
  }

  public UpdateEstateForSellAction setParkingPlaceCount(int parkingPlaceCount) {
    this.parkingPlaceCount = parkingPlaceCount;
    return this;
  }

  public UpdateEstateForSellAction setIncludePlant(boolean includePlant) {
    this.includePlant = includePlant;
    return this;
  }

  public UpdateEstateForSellAction setMiddleSchools(String middleSchools) {
    this.middleSchools = middleSchools;
    return this;
  }

  public UpdateEstateForSellAction setPrimarySchools(String primarySchools) {
    this.primarySchools = primarySchools;
    return this;
  }

  public UpdateEstateForSellAction setMine(String mine) {
    this.mine = mine;
    return this;
  }

  public UpdateEstateForSellAction setLow(String low) {
    this.low = low;
    return this;
  }

}
