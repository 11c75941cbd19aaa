/*
 * Builds a RefreshEstateForSellAction request that sends estate-for-sell ids under the key sid.
 * The ids can be gathered one at a time with add or set all at once with setEstateForSellId, and
 * the reply is read as RefreshEstateForSellResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;
import lorralia.pomegranate.yixingagent.objects.EstateForSell;

public class RefreshEstateForSellAction extends YixingAgentJsonAction<RefreshEstateForSellResult> {
    /**
     * Null until the first add or set call.
     */
    @SerializedName("sid")
    private ArrayList<String> estateForSellId = null;

    public RefreshEstateForSellAction() {
        setAction("RefreshEstateForSellAction");
        setResultType("RefreshEstateForSellResult");
    }

    @Override
    protected Class<RefreshEstateForSellResult> getResultClass() {
        return RefreshEstateForSellResult.class;
    }

    /**
     * Ignores a null argument, creates the list on first use and appends getId() with no duplicate
     * check. Adding the same estate twice sends its id twice.
     */
    public RefreshEstateForSellAction add(EstateForSell sell) {
        if (sell != null) {
            if (estateForSellId == null) {
                estateForSellId = new ArrayList<>();
            }
            estateForSellId.add(sell.getId());
        }

        return this;
    }

    /**
     * Keeps the caller's list itself, so later add calls append to that list. Passing null
     * restores the unallocated state.
     */
    public RefreshEstateForSellAction setEstateForSellId(ArrayList<String> estateForSellId) {
        this.estateForSellId = estateForSellId;
        return this;
    }
}
