/*
 * Preferences store named "YixingAgent" that keeps the logged-in AgentInfo as JSON, along with a
 * first-run flag.
 */
package lorralia.pomegranate.yixingagent.common;

import android.content.Context;

import com.google.gson.Gson;

import lorralia.pomegranate.common.SP;
import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;
import lorralia.pomegranate.yixingagent.view.startup.common.AgentInfo;

public class YixingAgentSP extends SP {
    
    protected YixingAgentSP(Context context) {
        super(context);
        super.setShareName("YixingAgent");
    }

    /**
     * Uses the inherited instance field, not a field declared here.
     */
    public static YixingAgentSP getInstance(Context context) {
    	if (instance == null) {
    		synchronized (SP.class) {
	    		if (instance == null) {
	                instance = new YixingAgentSP(context);
	            }
    		}
    	}
        return (YixingAgentSP)instance;
    }
    
    public AgentInfo getAgentInfo() {
    	// Returns null when nothing is saved; the action constructor checks for this.
    	return new Gson().fromJson(getString("AgentInfo", null), AgentInfo.class); 
    }
    
    public void setAgentInfo(AgentInfo agentInfo) {
    	// Updates the static default before saving, so actions built later start with this id.
    	// clearAgentInfo does not reset it.
    	YixingAgentJsonAction.AGENTGUID = agentInfo.getAgentGuid();
    	setString("AgentInfo", new Gson().toJson(agentInfo)); 
    }
    
    public void clearAgentInfo() {
    	clearString("AgentInfo");
    }
    
    public boolean getIsFirst() {
    	// A missing entry counts as "1", so this is true until setIsFirst stores "0".
    	return "1".equals(getString("IsFirst", "1")); 
    }
    
    public void setIsFirst() {
    	setString("IsFirst", "0"); 
    }
}
