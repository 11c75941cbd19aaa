/*
 * Subclass of PlantBase that adds nothing and inherits every field and default.
 */
package lorralia.pomegranate.yixingagent.view.common.v2.form;

public class PlantSale extends PlantBase {
    public PlantSale() {
    }
}
