/*
 * Wraps one SharedPreferences file, named by shareName, for getting, setting and clearing strings.
 */
package lorralia.pomegranate.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SP {

    /** @param ctx 上下文 */
    protected SP(Context ctx) {
        context = ctx;
    }
    protected static SP instance;

    public String getString(String key,String def){
        // Preferences are fetched again on every call, so setShareName takes effect on the next
        // access.
        sharedPreferences = context.getSharedPreferences(shareName, Context.MODE_PRIVATE);
        try {
            return sharedPreferences.getString(key, def);
        } catch (Exception e) {

        }
        // Reached only when getString throws, for example when a non-string value is stored under
        // key, so callers get null rather than def.
        return null;
    }

    public void setString(String key,String value){
        sharedPreferences = context.getSharedPreferences(shareName, Context.MODE_PRIVATE);
        // apply saves in the background and reports no result.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void clearString(String key) {
        sharedPreferences = context.getSharedPreferences(shareName, Context.MODE_PRIVATE);
        sharedPreferences.edit().remove(key).apply();
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    /** 上下文 */
    private Context context;
    private String shareName = "AgentOfTaodu";

    private SharedPreferences sharedPreferences;
}
