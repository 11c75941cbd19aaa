package lorralia.pomegranate.ui.view;

/**
 * Views that get a chance to act before they are removed.
 */
public interface IPomegranateView {

    /**
     * Prepares removal of view
     */
    public boolean prepareRemove();

}
