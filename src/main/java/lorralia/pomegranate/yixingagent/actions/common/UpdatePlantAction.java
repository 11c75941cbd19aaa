/*
 * Plant save request that adds nine string fields and an integer PlantProperty to the common
 * fields of UpdateInfoAction. The strings default to "" and PlantProperty to 0, so all of them are
 * written even when unset. Setters store their values unchanged and return the raw
 * UpdatePlantAction for chaining. setPlantProperty is the only one that converts, taking the
 * argument's getValue().
 */
package lorralia.pomegranate.yixingagent.actions.common;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.objects.PlantProperty;

public abstract class UpdatePlantAction<T extends UpdatePlantResult> extends UpdateInfoAction<T> {

    @SerializedName("bgmj")
    private String bgmj = "";
    
    @SerializedName("ssmj")
    private String ssmj = "";
    
    @SerializedName("peidian")
    private String peidian = "";
    
    @SerializedName("shitang")
    private String shitang = "";
    
    @SerializedName("xiaofang")
    private String xiaofang = "";
    
    @SerializedName("jiegou")
    private String jiegou = "";
    
    @SerializedName("xinjiu")
    private String xinjiu = "";
    
    @SerializedName("louceng")
    private String louceng = "";
    
    /**
     * tese is a single string here, separate from the TeseList that prepare-info results supply.
     */
    @SerializedName("tese")
    private String tese = "";
    
    @SerializedName("PlantProperty")
    private int plantProperty = 0;

    
    public UpdatePlantAction setBgmj(String bgmj) {
    	this.bgmj = bgmj;
    	return this;
    }
    
    public UpdatePlantAction setSsmj(String ssmj) {
    	this.ssmj = ssmj;
    	return this;
    }
    
    public UpdatePlantAction setPeidian(String peidian) {
    	this.peidian = peidian;
    	return this;
    }
    
    public UpdatePlantAction setShitang(String shitang) {
    	this.shitang = shitang;
    	return this;
    }
    
    public UpdatePlantAction setXiaofang(String xiaofang) {
    	this.xiaofang = xiaofang;
    	return this;
    }
    
    public UpdatePlantAction setJiegou(String jiegou) {
    	this.jiegou = jiegou;
    	return this;
    }
    
    public UpdatePlantAction setXinjiu(String xinjiu) {
    	this.xinjiu = xinjiu;
    	return this;
    }
    
    public UpdatePlantAction setLouceng(String louceng) {
    	this.louceng = louceng;
    	return this;
    }
    
    public UpdatePlantAction setTese(String tese) {
    	this.tese = tese;
    	return this;
    }
    
    /**
     * plantProperty must not be null, because getValue() is called on it in every case.
     */
    public UpdatePlantAction setPlantProperty(PlantProperty plantProperty) {
    	this.plantProperty = plantProperty.getValue();
    	return this;
    }
    
}
