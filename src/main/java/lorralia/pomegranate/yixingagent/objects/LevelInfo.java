/*
 * Defines three numeric range buckets, each with a min, a max, a random per-run guid and a
 * localized name, stored in the static LevelInfoList. init builds them in a fixed order and must
 * run before get, which finds a bucket by id. The bounds are plain doubles, and nothing here
 * checks them against each other.
 */
package lorralia.pomegranate.yixingagent.objects;

import java.util.ArrayList;
import java.util.UUID;

import lorralia.pomegranate.objects.DbObject;
import lorralia.pomegranate.ui.BaseResources;
import lorralia.pomegranate.yixingagent.R;

public class LevelInfo extends DbObject {
    private static final UUID uuid1 = UUID.randomUUID();
    private static final UUID uuid2 = UUID.randomUUID();
    private static final UUID uuid3 = UUID.randomUUID();

    public static ArrayList<LevelInfo> LevelInfoList = new ArrayList<>();

    /**
     * Bucket 0 keeps min at 0 and sets max to 5.9. Bucket 1 spans 6 to 12. Bucket 2 sets min to
     * 12.1 and keeps max at 0. Each call appends three more entries.
     */
    public static void init() {
        LevelInfo type1 = new LevelInfo();
        type1.setGuid(getUuid(0));
        type1.setName(BaseResources.getString(getName(0)));
        type1.setMax(5.9);

        LevelInfoList.add(type1);

        LevelInfo type2 = new LevelInfo();
        type2.setGuid(getUuid(1));
        type2.setName(BaseResources.getString(getName(1)));
        type2.setMin(6);
        type2.setMax(12);

        LevelInfoList.add(type2);

        LevelInfo type3 = new LevelInfo();
        type3.setGuid(getUuid(2));
        type3.setName(BaseResources.getString(getName(2)));
        type3.setMin(12.1);

        LevelInfoList.add(type3);
    }

    private static UUID getUuid(int index) {
        switch (index) {
            case 1:
                return uuid2;
            case 2:
                return uuid3;
            default:
                return uuid1;
        }
    }

    /**
     * Calls value.equals(getId()), so a null argument throws NullPointerException; no match, or an
     * empty list before init, returns null.
     */
    public static LevelInfo get(String value) {
        for (int i = 0; i < LevelInfoList.size(); i++) {
            LevelInfo type = LevelInfoList.get(i);
            if (value.equals(type.getId())) {
                return type;
            }
        }
        return null;
    }

    /**
     * Lower bound; it stays 0 when not set, as in the first bucket.
     */
    private double min = 0;

    public double getMin() {
        return min;
    }

    public void setMin(double value) {
        min = value;
    }

    private double max = 0;

    public double getMax() {
        return max;
    }

    public void setMax(double value) {
        this.max = value;
    }

    /**
     * Returns a string resource id; any value other than 1 or 2 gives the LevelInfo_0 string.
     */
    public static int getName(int value) {
        switch (value) {
            case 1:
                return R.string.LevelInfo_1;
            case 2:
                return R.string.LevelInfo_2;
            default:
                return R.string.LevelInfo_0;
        }
    }

}
