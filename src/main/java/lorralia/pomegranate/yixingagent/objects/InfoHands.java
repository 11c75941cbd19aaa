/*
 * Keeps a process-wide list of three info-hands entries with integer values 0, 1 and 2, each with
 * a random per-run guid and a localized name. init must run before get or getSpecialInfoHandsList,
 * both of which read InfoHandsList. The constant names do not match their values: InfoHands_1 is 0
 * and InfoHands_0 is 1.
 */
package lorralia.pomegranate.yixingagent.objects;

import java.util.ArrayList;
import java.util.UUID;

import lorralia.pomegranate.objects.DbObject;
import lorralia.pomegranate.ui.BaseResources;
import lorralia.pomegranate.yixingagent.R;

public class InfoHands extends DbObject {
    private static final UUID uuid1 = UUID.randomUUID();
    private static final UUID uuid2 = UUID.randomUUID();
    private static final UUID uuid3 = UUID.randomUUID();

    public static final int InfoHands_1 = 0;
    public static final int InfoHands_0 = 1;
    public static final int InfoHands_2 = 2;

    public static ArrayList<InfoHands> InfoHandsList = new ArrayList<>();

    /**
     * Value i takes getUuid(i) and getName(i). So 0 gets uuid1 and the InfoHands_1 string, 1 gets
     * uuid2 and InfoHands_0, and 2 gets uuid3 and InfoHands_2. Repeated calls append more entries.
     */
    public static void init(){
        for(int i = 0; i < 3; i++){
            InfoHands type = new InfoHands();
            type.setGuid(getUuid(i));
            type.setName(BaseResources.getString(getName(i)));
            type.setValue(i);

            InfoHandsList.add(type);
        }
    }

    /**
     * Returns the entries for values 0 then 1 and leaves out value 2; either slot is null if init
     * has not run.
     */
    public static ArrayList<InfoHands> getSpecialInfoHandsList(){
        ArrayList<InfoHands> list = new ArrayList<>();
        list.add(get(InfoHands_1));
        list.add(get(InfoHands_0));

        return list;
    }

    private static UUID getUuid(int index){
        switch (index){
            case 1:
                return uuid2;
            case 2:
                return uuid3;
            default:
                return uuid1;
        }
    }

    /**
     * Returns the first entry whose value matches, or null.
     */
    public static InfoHands get(int value){
        for(int i = 0; i < InfoHandsList.size(); i++){
            InfoHands type = InfoHandsList.get(i);
            if (value == type.getValue()){
                return type;
            }
        }
        return null;
    }

    /**
     * Any value other than 1 or 2 gives the InfoHands_1 string, the same one used for 0.
     */
    public static int getName(int value){
        switch (value) {
            case InfoHands_0:
                return R.string.InfoHands_0;
            case InfoHands_2:
                return R.string.InfoHands_2;
            case InfoHands_1:
            default:
                return R.string.InfoHands_1;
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
