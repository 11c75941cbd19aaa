package lorralia.pomegranate.yixingagent.view.common.v2.form;

/**
 * Form fields of a plant rent listing. rentType is the rent unit position until save().
 */
public class PlantRent extends PlantBase {
    private String rentType = "";
    private String rentName = "";

    public PlantRent() {
    }

    public String getRentType() {
        return rentType;
    }

    public String getRentName() {
        return rentName;
    }

    public void setRentType(String rentType) {
        this.rentType = rentType;
    }

    public void setRentName(String rentName) {
        this.rentName = rentName;
    }
}
