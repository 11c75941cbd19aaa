/*
 * Request named HelloWorldAction with no fields of its own; its reply is read as a
 * HelloWorldResult.
 */
package lorralia.pomegranate.actions;

import lorralia.pomegranate.actions.common.JsonAction;

public class HelloWorldAction extends JsonAction<HelloWorldResult> {
    public HelloWorldAction() {
        super();
        setAction("HelloWorldAction");
        setResultType("HelloWorldResult");
    }

    @Override
    protected Class<HelloWorldResult> getResultClass() {
        return HelloWorldResult.class;
    }
}
