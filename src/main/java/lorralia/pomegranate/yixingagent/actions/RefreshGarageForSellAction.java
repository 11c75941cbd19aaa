/*
 * Builds a RefreshGarageForSellAction request whose GarageForSellGuid key carries a list of
 * garage-for-sell ids. The ids can only be collected through add, and the reply is read as
 * RefreshGarageForSellResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;
import lorralia.pomegranate.yixingagent.objects.GarageForSell;

public class RefreshGarageForSellAction extends YixingAgentJsonAction<RefreshGarageForSellResult> {
    /**
     * Despite the singular key, this holds a list of getId() values. It stays null until the first
     * add.
     */
    @SerializedName("GarageForSellGuid")
    private ArrayList<String> garageForSellGuid = null;

    public RefreshGarageForSellAction() {
        setAction("RefreshGarageForSellAction");
        setResultType("RefreshGarageForSellResult");
    }

    @Override
    protected Class<RefreshGarageForSellResult> getResultClass() {
        return RefreshGarageForSellResult.class;
    }

    /**
     * Ignores null, creates the list on first use and appends sell.getId(). Repeated garages are
     * appended again.
     */
    public RefreshGarageForSellAction add(GarageForSell sell) {
        if (sell != null) {
            if (garageForSellGuid == null) {
                garageForSellGuid = new ArrayList<>();
            }
            garageForSellGuid.add(sell.getId());
        }

        return this;
    }
}
