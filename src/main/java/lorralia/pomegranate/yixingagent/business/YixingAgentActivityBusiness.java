/*
 * Empty ActivityBusiness subtype whose constructor can only be called from inside its package.
 */
package lorralia.pomegranate.yixingagent.business;

import lorralia.pomegranate.business.ActivityBusiness;

public class YixingAgentActivityBusiness extends ActivityBusiness {

	YixingAgentActivityBusiness() {
	}
}
