/*
 * Builds the request that creates or updates a requirement. The caller fills the type, title, true
 * name and mobile, then the id and append flag, either as raw values or taken from a Requirement.
 * An id of "0" goes with appending, both as the default id and in setAppend's test. getResultClass
 * names UpdateRequirementResult as the response type.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;
import lorralia.pomegranate.yixingagent.objects.Requirement;

public class UpdateRequirementAction extends YixingAgentJsonAction<UpdateRequirementResult> {
    /**
     * This field and the three strings below have no initializer, so they stay 0 or null until
     * their setters run.
     */
    @SerializedName("typeId")
    private int typeId;

    @SerializedName("title")
    private String title;

    @SerializedName("trueName")
    private String trueName;

    @SerializedName("mobile")
    private String mobile;

    /**
     * Starts as "0", the same id that setAppend(Requirement) treats as a new entry.
     */
    @SerializedName("id")
    private String id = "0";

    @SerializedName("IsAppend")
    private boolean isAppend = false;

    public UpdateRequirementAction() {
        setAction("UpdateRequirementAction");
        setResultType("UpdateRequirementResult");
    }

    /**
     * A null requirement resets the id to "0", otherwise the requirement's own id is copied.
     */
    public UpdateRequirementAction setId(Requirement requirement) {
        if (requirement == null) {
            id = "0";
        } else {
            id = requirement.getId();
        }
        return this;
    }

    /**
     * Stores the id as given, including null, with no mapping to "0".
     */
    public UpdateRequirementAction setId(String id) {
        this.id = id;
        return this;
    }

    @Override
    protected Class<UpdateRequirementResult> getResultClass() {
        return UpdateRequirementResult.class;
    }

    public UpdateRequirementAction setTypeId(int typeId) {
        this.typeId = typeId;
        return this;
    }

    public UpdateRequirementAction setTitle(String title) {
        this.title = title;
        return this;
    }

    public UpdateRequirementAction setTrueName(String trueName) {
        this.trueName = trueName;
        return this;
    }

    public UpdateRequirementAction setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    /**
     * A null requirement sets append to true; otherwise append is true only when its id equals
     * "0". For example, an id of "0" gives true and "42" gives false. A requirement whose getId
     * returns null throws NullPointerException here.
     */
    public UpdateRequirementAction setAppend(Requirement requirement) {
        if (requirement == null) {
            isAppend = true;
        } else {
            isAppend = requirement.getId().equals("0");
        }
        return this;
    }

    /**
     * Sets the flag directly without looking at the id, so it can disagree with what setId stored.
     */
    public UpdateRequirementAction setAppend(boolean isAppend) {
        this.isAppend = isAppend;
        return this;
    }
}
