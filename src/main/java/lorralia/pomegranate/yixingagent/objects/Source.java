/*
 * Keeps two source entries in the static SourceList. In each entry the id and value are the same
 * string, "0" or "1", plus a localized name. init fills the list and must run before get or
 * getSpecialSourceList, and these ids stay the same across runs.
 */
package lorralia.pomegranate.yixingagent.objects;

import java.util.ArrayList;

import lorralia.pomegranate.objects.DbObject;
import lorralia.pomegranate.ui.BaseResources;
import lorralia.pomegranate.yixingagent.R;

public class Source extends DbObject {
    public static final String Source_0 = "0";
    public static final String Source_1 = "1";

    public static ArrayList<Source> SourceList = new ArrayList<>();

    /**
     * i=0 gives id and value "0" with the Source_0 string; i=1 gives "1" with Source_1. Repeated
     * calls append more entries.
     */
    public static void init(){
        for(int i = 0; i < 2; i++){
            String value = String.valueOf(i);
            Source type = new Source();
            type.setId(value);
            type.setName(BaseResources.getString(getName(value)));
            type.setValue(value);

            SourceList.add(type);
        }
    }

    /**
     * Returns the "0" entry then the "1" entry; both slots are null before init.
     */
    public static ArrayList<Source> getSpecialSourceList(){
        ArrayList<Source> list = new ArrayList<>();
        list.add(get(Source_0));
        list.add(get(Source_1));

        return list;
    }

    /**
     * A switch on a String throws NullPointerException for null; any string other than "1" falls
     * back to the Source_0 resource.
     */
    public static int getName(String value){
        switch (value) {
            case "1":
                return R.string.Source_1;
            case "0":
            default:
                return R.string.Source_0;
        }
    }

    /**
     * Matches on value; a null argument throws NullPointerException, and no match returns null.
     */
    public static Source get(String value){
        for(int i = 0; i < SourceList.size(); i++){
            Source type = SourceList.get(i);
            if (value.equals(type.getValue())){
                return type;
            }
        }
        return null;
    }

    private String value = "0";

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
