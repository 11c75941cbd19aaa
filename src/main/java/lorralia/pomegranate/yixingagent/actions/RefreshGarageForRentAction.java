/*
 * Builds a RefreshGarageForRentAction request whose GarageForRentGuid key carries a list of
 * garage-for-rent ids. The ids can only be collected through add, and the reply is read as
 * RefreshGarageForRentResult.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;
import lorralia.pomegranate.yixingagent.objects.GarageForRent;

public class RefreshGarageForRentAction extends YixingAgentJsonAction<RefreshGarageForRentResult> {
    /**
     * Despite the singular key, this holds a list of getId() values. It stays null until the first
     * add.
     */
    @SerializedName("GarageForRentGuid")
    private ArrayList<String> garageForRentGuid = null;

    public RefreshGarageForRentAction() {
        setAction("RefreshGarageForRentAction");
        setResultType("RefreshGarageForRentResult");
    }

    @Override
    protected Class<RefreshGarageForRentResult> getResultClass() {
        return RefreshGarageForRentResult.class;
    }

    /**
     * Ignores null, creates the list on first use and appends rent.getId(). Repeated garages are
     * appended again.
     */
    public RefreshGarageForRentAction add(GarageForRent rent) {
        if (rent != null) {
            if (garageForRentGuid == null) {
                garageForRentGuid = new ArrayList<>();
            }
            garageForRentGuid.add(rent.getId());
        }

        return this;
    }
}
