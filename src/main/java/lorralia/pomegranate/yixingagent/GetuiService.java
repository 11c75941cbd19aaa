/*
 * Subclasses the push SDK's PushService and inherits all of its behaviour unchanged.
 */
package lorralia.pomegranate.yixingagent;

import com.igexin.sdk.PushService;

public class GetuiService extends PushService {

}
