/*
 * Holds a color as hex digits without a leading '#' and converts it on demand to a packed int
 * through Android's color parser. GRAY and RED are ready-made packed values that skip parsing.
 */
package lorralia.pomegranate.objects.common;

public class Color extends CommonObject {

    public static int GRAY = 0xff888888;
    public static int RED = 0xffff0000;

    private String value;
    private Color(String value){
        this.value = value;
    }

    public static int parseColor(String color){
        return android.graphics.Color.parseColor(color);
    }

    public static Color getColor(){
        return getColor("000000");
    }

    public static Color getColor(String value){
        return new Color(value);
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The '#' is added here, so the stored value must not already have one: "ff0000" becomes
     * "#ff0000". Text the parser rejects makes it throw.
     */
    public int getColorValue(){
        return parseColor("#" + getValue());
    }

    @Override
    public String toString() {
        return value;
    }
}
