/*
 * Keeps a static registry of two WEStatus entries, with values 1 and 2, each carrying a fixed UUID
 * and a localized name. init fills WEStatusList, and the two get lookups scan that list, one by
 * value and one by id. Both lookups find nothing until init has run.
 */
package lorralia.pomegranate.yixingagent.objects;

import java.util.ArrayList;
import java.util.UUID;

import lorralia.pomegranate.objects.DbObject;
import lorralia.pomegranate.ui.BaseResources;
import lorralia.pomegranate.yixingagent.R;

public class WEStatus extends DbObject {
    public static final int WEStatus_Separator = 1;
    public static final int WEStatus_Together = 2;

    /**
     * These are generated once per class load, so the ids differ on every run of the program.
     */
    private static final UUID uuid1 = UUID.randomUUID();
    private static final UUID uuid2 = UUID.randomUUID();

    public static ArrayList<WEStatus> WEStatusList = new ArrayList<>();

    private int value = 0;

    /**
     * Each call appends two new entries, so a second call leaves duplicates and the lookups return
     * the first match.
     */
    public static void init() {
        for (int i = 0; i < 2; i++) {
            WEStatus wes = new WEStatus();

            wes.setGuid(getUuid(i+1));
            wes.setName(BaseResources.getString(getName(i+1)));
            wes.setValue(i+1);

            WEStatusList.add(wes);
        }
    }

    private static UUID getUuid(int i) {
        switch (i) {
            case 1:
                return uuid1;
            case 2:
            default:
                return uuid2;
        }
    }

    public static WEStatus get(int value) {
        for (int i = 0; i < WEStatusList.size(); i++) {
            WEStatus wes = WEStatusList.get(i);
            if (value == wes.getValue())
                return wes;
        }
        return null;
    }

    /**
     * Returns 0 when id is null or no entry's getId equals it, which is distinct from both status
     * values 1 and 2.
     */
    public static int get(String id) {
        for (int i = 0; i < WEStatusList.size(); i++) {
            WEStatus wes = WEStatusList.get(i);

            if (id != null && id.equals(wes.getId()))
                return wes.getValue();
        }
        return 0;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }


    /**
     * Any value other than 2 falls back to the separator string, so getName(0) and getName(1) give
     * the same resource id.
     */
    public static int getName(int i) {
        switch (i) {
            case 2:
                return R.string.WEStatus_Together;
            case 1:
            default:
                return R.string.WEStatus_Separator;
        }
    }
}
