/*
 * Builds a RefreshEstateForRentAction request that sends estate-for-rent ids under the key sid.
 * The ids can be gathered one at a time with add or set all at once with setEstateForRentId, and
 * the reply is read as RefreshEstateForRentResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;
import lorralia.pomegranate.yixingagent.objects.EstateForRent;

public class RefreshEstateForRentAction extends YixingAgentJsonAction<RefreshEstateForRentResult> {
    /**
     * Null until the first add or set call.
     */
    @SerializedName("sid")
    private ArrayList<String> estateForRentId = null;

    public RefreshEstateForRentAction() {
        setAction("RefreshEstateForRentAction");
        setResultType("RefreshEstateForRentResult");
    }

    @Override
    protected Class<RefreshEstateForRentResult> getResultClass() {
        return RefreshEstateForRentResult.class;
    }

    /**
     * Ignores a null argument, creates the list on first use and appends getId() with no duplicate
     * check. Adding the same estate twice sends its id twice.
     */
    public RefreshEstateForRentAction add(EstateForRent rent) {
        if (rent != null) {
            if (estateForRentId == null) {
                estateForRentId = new ArrayList<>();
            }
            estateForRentId.add(rent.getId());
        }

        return this;
    }

    /**
     * Keeps the caller's list itself, so later add calls append to that list. Passing null
     * restores the unallocated state.
     */
    public RefreshEstateForRentAction setEstateForRentId(ArrayList<String> estateForRentId) {
        this.estateForRentId = estateForRentId;
        return this;
    }
}
