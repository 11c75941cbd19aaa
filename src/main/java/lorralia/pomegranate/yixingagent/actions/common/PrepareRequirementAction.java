/*
 * Concrete prepare request: every instance names itself PrepareRequirementAction and asks for a
 * PrepareRequirementResult.
 */
package lorralia.pomegranate.yixingagent.actions.common;

public class PrepareRequirementAction extends PrepareInfoAction<PrepareRequirementResult> {

	{
		setAction("PrepareRequirementAction");
		setResultType("PrepareRequirementResult");
	}
	
	/**
	 * Supplies the class that the base action's getResultClass hook asks for.
	 */
	@Override
	protected Class<PrepareRequirementResult> getResultClass() {
		return PrepareRequirementResult.class;
	}

}
