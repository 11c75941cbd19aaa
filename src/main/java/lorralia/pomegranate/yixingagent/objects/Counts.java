/*
 * Enumerates counts from 0 to 6, each matched to a string resource, with lookups from an int to
 * the constant and from a constant to its text id.
 */
package lorralia.pomegranate.yixingagent.objects;

import lorralia.pomegranate.yixingagent.R;

public enum Counts {
	Count_0(0),
	Count_1(1),
	Count_2(2),
	Count_3(3),
	Count_4(4),
	Count_5(5),
	Count_6(6);
	
    private final int value;

    private Counts(int value) {
        this.value = value;
    }
    
    /**
     * This overload takes an int, unlike the built-in valueOf(String). Any value outside 1 to 6
     * gives Count_0; for example, valueOf(9) and valueOf(-1) both return Count_0.
     */
    public static Counts valueOf(int value) {
    	Counts retval = Count_0;
        switch (value) {
        case 1: retval = Count_1; break;
        case 2: retval = Count_2; break;
        case 3: retval = Count_3; break;
        case 4: retval = Count_4; break;
        case 5: retval = Count_5; break;
        case 6: retval = Count_6; break;
        }
        return retval;
    }

    public int getValue() {
        return value;
    }

    /**
     * Switches on the stored value. Count_0 takes the default, R.string.Counts_0.
     */
    public int getTextId() {
    	int retval = R.string.Counts_0;
        switch (value) {
        case 1: retval = R.string.Counts_1; break;
        case 2: retval = R.string.Counts_2; break;
        case 3: retval = R.string.Counts_3; break;
        case 4: retval = R.string.Counts_4; break;
        case 5: retval = R.string.Counts_5; break;
        case 6: retval = R.string.Counts_6; break;
        }
        return retval;
    }

}
