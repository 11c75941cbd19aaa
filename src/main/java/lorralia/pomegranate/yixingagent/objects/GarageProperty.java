/*
 * Builds a process-wide list of two garage property entries, with integer values 1 and 2, and
 * looks them up by value or by id. init fills GaragePropertyList using getUuid and getName, and it
 * must run before either get; until then both lookups find nothing.
 */
package lorralia.pomegranate.yixingagent.objects;

import java.util.ArrayList;
import java.util.UUID;

import lorralia.pomegranate.objects.DbObject;
import lorralia.pomegranate.ui.BaseResources;
import lorralia.pomegranate.yixingagent.R;

public class GarageProperty extends DbObject {
    /**
     * Generated once per class load, so the same entry gets a different guid on each app run.
     */
    private static final UUID uuid1 = UUID.randomUUID();
    private static final UUID uuid2 = UUID.randomUUID();

    public static final int GarageProperty_Outside = 1;
    public static final int GarageProperty_Inside = 2;

    public static ArrayList<GarageProperty> GaragePropertyList = new ArrayList<>();

    /**
     * i=0 gives value 1, uuid1 and the Outside string; i=1 gives value 2, uuid2 and the Inside
     * string. The list is never cleared, so a second call appends duplicates, which the lookups
     * skip because they return the first match.
     */
    public static void init(){
        for(int i = 0; i < 2; i++){
            GarageProperty type = new GarageProperty();
            type.setGuid(getUuid(i + 1));
            type.setName(BaseResources.getString(getName(i + 1)));
            type.setValue(i + 1);

            GaragePropertyList.add(type);
        }
    }

    /**
     * Index 1 maps to uuid1, and every other index, including 2, maps to uuid2.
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
     * Linear scan that returns the first entry whose value matches, or null for an unknown value
     * or before init.
     */
    public static GarageProperty get(int value){
        for(int i = 0; i < GaragePropertyList.size(); i++){
            GarageProperty type = GaragePropertyList.get(i);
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
        for(int i = 0; i < GaragePropertyList.size(); i++){
            GarageProperty type = GaragePropertyList.get(i);
            if (id != null && id.equals(type.getId())){
                return type.getValue();
            }
        }
        return 0;
    }

    /**
     * Returns a string resource id, not text; any value other than 2 falls back to the Outside
     * string.
     */
    public static int getName(int value){
        switch (value) {
            case GarageProperty_Outside:
                return R.string.GarageProperty_Outside;
            case GarageProperty_Inside:
                return R.string.GarageProperty_Inside;
            default:
                return R.string.GarageProperty_Outside;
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
