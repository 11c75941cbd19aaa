/*
 * Builds a process-wide list of two plant property entries, with integer values 1 and 2, and looks
 * them up by value or by id. init fills PlantPropertyList using getUuid and getName, and it must
 * run before either get; until then both lookups find nothing.
 */
package lorralia.pomegranate.yixingagent.objects;

import java.util.ArrayList;
import java.util.UUID;

import lorralia.pomegranate.objects.DbObject;
import lorralia.pomegranate.ui.BaseResources;
import lorralia.pomegranate.yixingagent.R;

public class PlantProperty extends DbObject {
    /**
     * Generated once per class load, so an entry's guid changes on every app run.
     */
    private static final UUID uuid1 = UUID.randomUUID();
    private static final UUID uuid2 = UUID.randomUUID();

    public static final int PlantProperty_Outside = 1;
    public static final int PlantProperty_Inside = 2;

    public static ArrayList<PlantProperty> PlantPropertyList = new ArrayList<>();

    /**
     * i=0 gives value 1, uuid1 and the Outside string; i=1 gives value 2, uuid2 and the Inside
     * string. The list is never cleared, so calling init again appends duplicates that the
     * first-match lookups never reach.
     */
    public static void init(){
        for(int i = 0; i < 2; i++){
            PlantProperty type = new PlantProperty();
            type.setGuid(getUuid(i + 1));
            type.setName(BaseResources.getString(getName(i + 1)));
            type.setValue(i + 1);

            PlantPropertyList.add(type);
        }
    }

    /**
     * Index 1 maps to uuid1; every other index, including 2, maps to uuid2.
     */
    private static UUID getUuid(int index){
        switch (index){
            case 1:
                return uuid1;
            default:
                return uuid2;
        }
    }

    /**
     * Returns the first entry with a matching value, or null for an unknown value or before init.
     */
    public static PlantProperty get(int value){
        for(int i = 0; i < PlantPropertyList.size(); i++){
            PlantProperty type = PlantPropertyList.get(i);
            if (value == type.getValue()){
                return type;
            }
        }
        return null;
    }

    /**
     * Maps an id back to its integer value; a null id or no match gives 0, which is neither
     * constant.
     */
    public static int get(String id){
        for(int i = 0; i < PlantPropertyList.size(); i++){
            PlantProperty type = PlantPropertyList.get(i);
            if (id != null && id.equals(type.getId())){
                return type.getValue();
            }
        }
        return 0;
    }

    /**
     * Returns a string resource id; any value other than 2 falls back to the Outside string.
     */
    public static int getName(int value){
        switch (value) {
            case PlantProperty_Outside:
                return R.string.PlantProperty_Outside;
            case PlantProperty_Inside:
                return R.string.PlantProperty_Inside;
            default:
                return R.string.PlantProperty_Outside;
        }
    }

    private int value = 0;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
