/*
 * Request codes and an extras key for the add and edit forms of each listing kind. Codes are
 * grouped by thousands per kind: 1xxx sale, 2xxx rent, 3xxx plant sale, 4xxx plant rent and 5xxx
 * want. Within each group the code ending in 1 means add and the one ending in 2 means edit.
 */
package lorralia.pomegranate.yixingagent.view.v2.me.common;

public interface FormType {
    int FOR_SALE_ADD = 1001;
    int FOR_SALE_EDIT = 1002;
    /**
     * Every kind uses the same key, "affect", so one reader works for all of them.
     */
    String FOR_SALE_DATA_KEY = "affect";

    int FOR_RENT_ADD = 2001;
    int FOR_RENT_EDIT = 2002;
    String FOR_RENT_DATA_KEY = "affect";

    int FOR_PLANT_SALE_ADD = 3001;
    int FOR_PLANT_SALE_EDIT = 3002;
    String FOR_PLANT_SALE_DATA_KEY = "affect";

    int FOR_PLANT_RENT_ADD = 4001;
    int FOR_PLANT_RENT_EDIT = 4002;
    String FOR_PLANT_RENT_DATA_KEY = "affect";

    int FOR_WANT_ADD = 5001;
    int FOR_WANT_EDIT = 5002;
    String FOR_WANT_DATA_KEY = "affect";
}
