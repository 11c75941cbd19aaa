// Stand-in for the com.zhihu.matisse library (not served by any registry): the thumbnail engine type.
package com.zhihu.matisse.engine;

/**
 * Marker for the engine that would draw the picker's thumbnails; the system picker draws its own.
 */
public interface ImageEngine {
}
