// Stand-in for the com.zhihu.matisse library (not served by any registry): camera capture settings.
package com.zhihu.matisse.internal.entity;

/**
 * Where a camera photo would be stored. The system picker offers no camera, so nothing reads it.
 */
public class CaptureStrategy {

    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
