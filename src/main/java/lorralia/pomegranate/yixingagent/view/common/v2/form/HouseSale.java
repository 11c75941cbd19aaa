package lorralia.pomegranate.yixingagent.view.common.v2.form;

/**
 * Form fields of a sale listing. low is "1" for 急卖, mine is the 几手 position.
 */
public class HouseSale extends HouseBase {
    private String low = "";
    private String mine = "";
    private String mineName = "";

    public HouseSale() {
    }

    public String getLow() {
        return low;
    }

    public String getMine() {
        return mine;
    }

    public String getMineName() {
        return mineName;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public void setMine(String mine) {
        this.mine = mine;
    }

    public void setMineName(String mineName) {
        this.mineName = mineName;
    }
}
