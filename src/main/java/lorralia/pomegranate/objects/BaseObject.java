/*
 * Root of the object model: every instance carries a mutable, serializable tag, initially an empty
 * string.
 */
package lorralia.pomegranate.objects;

import java.io.Serializable;

public abstract class BaseObject implements Serializable {
    private Object tag = "";

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
