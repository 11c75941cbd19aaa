package lorralia.pomegranate.yixingagent.view.common.v2.form;

/**
 * Form fields of a want: only its id and title.
 */
public class Want extends Base {
    public Want() {
    }
}
