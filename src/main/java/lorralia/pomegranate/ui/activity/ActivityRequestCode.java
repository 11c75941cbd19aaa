package lorralia.pomegranate.ui.activity;

/**
 * Request codes for the pickers; the ordinal is the code.
 */
public enum ActivityRequestCode {
    REQUEST_CODE_ALBUM,
    REQUEST_CODE_CAMERA
}
