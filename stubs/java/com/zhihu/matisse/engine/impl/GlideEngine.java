// Stand-in for the com.zhihu.matisse library (not served by any registry): the Glide thumbnail engine.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * Engine the app hands to the picker; nothing calls it.
 */
public class GlideEngine implements ImageEngine {
}
