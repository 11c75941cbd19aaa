/*
 * Keeps two rent type entries in the static RentTypeList. In each entry the id and value are the
 * same string, "1" or "2", plus a localized name. init fills the list and must run before get or
 * getSpecialRentTypeList. Unlike the UUID-based lists, these ids stay the same across runs.
 */
package lorralia.pomegranate.yixingagent.objects;

import java.util.ArrayList;

import lorralia.pomegranate.objects.DbObject;
import lorralia.pomegranate.ui.BaseResources;
import lorralia.pomegranate.yixingagent.R;

public class RentType extends DbObject {
    public static final String RentType_1 = "1";
    public static final String RentType_2 = "2";

    public static ArrayList<RentType> RentTypeList = new ArrayList<>();

    /**
     * i=0 gives id and value "1" with the RentType_1 string; i=1 gives "2" with RentType_2. Each
     * call appends two more entries.
     */
    public static void init(){
        for(int i = 0; i < 2; i++){
            String value = String.valueOf(i + 1);
            RentType type = new RentType();
            type.setId(value);
            type.setName(BaseResources.getString(getName(value)));
            type.setValue(value);

            RentTypeList.add(type);
        }
    }

    /**
     * Returns the "1" entry then the "2" entry; both slots are null before init.
     */
    public static ArrayList<RentType> getSpecialRentTypeList(){
        ArrayList<RentType> list = new ArrayList<>();
        list.add(get(RentType_1));
        list.add(get(RentType_2));

        return list;
    }

    /**
     * A switch on a String throws NullPointerException for null. "0" and any unknown string fall
     * back to the RentType_1 resource.
     */
    public static int getName(String value){
        switch (value) {
            case "2":
                return R.string.RentType_2;
            case "1":
            case "0":
            default:
                return R.string.RentType_1;
        }
    }

    /**
     * Matches on value, not id, though init makes the two equal; a null argument throws
     * NullPointerException, and no match returns null.
     */
    public static RentType get(String value){
        for(int i = 0; i < RentTypeList.size(); i++){
            RentType type = RentTypeList.get(i);
            if (value.equals(type.getValue())){
                return type;
            }
        }
        return null;
    }

    private String value = "1";

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
