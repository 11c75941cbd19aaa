package lorralia.pomegranate.ui.view;

/**
 * Notified when a view becomes the topmost one.
 */
public interface OnViewOnTopListener {

    /**
     * Called when a view become top one
     */
    public void onViewOnTop();

}
