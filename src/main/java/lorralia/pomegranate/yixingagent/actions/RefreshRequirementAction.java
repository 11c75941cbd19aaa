/*
 * Builds a RefreshRequirementAction request carrying an integer type and a list of requirement ids
 * under sid. The ids come from add or setSid, and the reply is read as RefreshRequirementResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;
import lorralia.pomegranate.yixingagent.objects.Requirement;

public class RefreshRequirementAction extends YixingAgentJsonAction<RefreshRequirementResult> {
    /**
     * A primitive with no initializer, so it is 0 until setType is called. Its allowed values are
     * not checked here.
     */
    @SerializedName("type")
    private int type;

    /**
     * Null until the first add or setSid call.
     */
    @SerializedName("sid")
    private ArrayList<String> sid = null;

    public RefreshRequirementAction() {
        setAction("RefreshRequirementAction");
        setResultType("RefreshRequirementResult");
    }

    @Override
    protected Class<RefreshRequirementResult> getResultClass() {
        return RefreshRequirementResult.class;
    }

    /**
     * Ignores null, creates the list on first use and appends requirement.getId() without a
     * duplicate check.
     */
    public RefreshRequirementAction add(Requirement requirement) {
        if (requirement != null) {
            if (sid == null) {
                sid = new ArrayList<>();
            }
            sid.add(requirement.getId());
        }

        return this;
    }

    public RefreshRequirementAction setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Keeps the caller's list itself, so later add calls append to it. Null restores the
     * unallocated state.
     */
    public RefreshRequirementAction setSid(ArrayList<String> sid) {
        this.sid = sid;
        return this;
    }
}
