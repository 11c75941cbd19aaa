/*
 * Callback receiving each color that ColorItemView.setColor applies.
 */
package lorralia.pomegranate.ui.view.objects;

import lorralia.pomegranate.objects.common.Color;

public interface OnColorChangedListener {
    void onColorChanged(Color color);
}
