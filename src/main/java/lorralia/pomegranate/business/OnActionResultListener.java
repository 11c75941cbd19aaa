/*
 * Receives the outcome of ActionBusiness.request: the successful result, or an error with an
 * optional error number.
 */
package lorralia.pomegranate.business;

import lorralia.pomegranate.actions.common.JsonResult;

public interface OnActionResultListener<RESULT extends JsonResult> {
    void setResult(RESULT result);

    void onError(Exception e);

    void onError(Exception e, int number);
}
