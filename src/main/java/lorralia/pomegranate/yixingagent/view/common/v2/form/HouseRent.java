/*
 * Adds the payment and rent-kind fields of a rent listing to HouseBase, each stored as a code
 * string beside its shown name. The setters store what they get, null included, and never update
 * the paired field, so callers set paymentType with paymentName and rentType with rentName.
 */
package lorralia.pomegranate.yixingagent.view.common.v2.form;

/**
 * Form fields of a rent listing.
 */
public class HouseRent extends HouseBase {
    private String paymentType = "";
    private String paymentName = "";
    private String rentType = "";
    private String rentName = "";

    public HouseRent() {
    }

    public String getPaymentType() {
        return paymentType;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public String getRentType() {
        return rentType;
    }

    public String getRentName() {
        return rentName;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public void setRentType(String rentType) {
        this.rentType = rentType;
    }

    public void setRentName(String rentName) {
        this.rentName = rentName;
    }
}
