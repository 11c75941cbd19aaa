/*
 * Holds one entry of a building's agent list: company and mobile strings read from JSON, each
 * defaulting to empty.
 */
package lorralia.pomegranate.yixingagent.objects.common;

import com.google.gson.annotations.SerializedName;

public class BuildingAgent {
    @SerializedName("company")
    private String company = "";
    @SerializedName("mobile")
    private String mobile = "";

    public String getCompany() {
        return company;
    }

    public String getMobile() {
        return mobile;
    }
}
