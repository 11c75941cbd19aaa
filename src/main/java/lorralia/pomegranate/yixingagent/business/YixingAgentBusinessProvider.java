/*
 * Makes sure the shared BusinessProvider singleton is of this subtype before use, and hands out
 * one lazily created YixingAgentActivityBusiness.
 */
package lorralia.pomegranate.yixingagent.business;

import lorralia.pomegranate.business.BusinessProvider;

public class YixingAgentBusinessProvider extends BusinessProvider {
    
    private YixingAgentActivityBusiness yixingAgentActivityBusiness = null;

    YixingAgentBusinessProvider() {
        super();
    }
    
    /**
     * A new provider is created and init() is run when mainBusinessProvider is null or of another
     * type, so the cast on return always succeeds.
     */
    private static synchronized YixingAgentBusinessProvider getYixingAgentBusinessProvider() {
        if (mainBusinessProvider == null) {
            mainBusinessProvider = new YixingAgentBusinessProvider(); 
            mainBusinessProvider.init();
        } else if (!(mainBusinessProvider instanceof YixingAgentBusinessProvider)) {
        	
            // A provider of any other type is replaced, and whatever it held is discarded.
            mainBusinessProvider = new YixingAgentBusinessProvider();
            mainBusinessProvider.init();
        }
        return (YixingAgentBusinessProvider)mainBusinessProvider;
    }
    
    public static YixingAgentActivityBusiness getYixingAgentActivityBusiness() {
    	return getYixingAgentBusinessProvider().coreGetYixingAgentActivityBusiness();
    }
    /**
     * Not synchronized. The same instance is returned after the first call.
     */
    protected YixingAgentActivityBusiness coreGetYixingAgentActivityBusiness() {
    	if (yixingAgentActivityBusiness == null) {
    		yixingAgentActivityBusiness = new YixingAgentActivityBusiness();
    	}
    	return yixingAgentActivityBusiness;
    }
    
    @Override
    public void init() {
    	super.init();
    }
}
