/*
 * Builds the login request: the constructor fixes the action and result type names, and chained
 * setters fill the Telephone and Password fields serialized under those keys.
 */
package lorralia.pomegranate.yixingagent.actions;

import com.google.gson.annotations.SerializedName;

import lorralia.pomegranate.yixingagent.actions.common.YixingAgentJsonAction;

public class LoginAgentAction extends YixingAgentJsonAction<LoginAgentResult> {

	/**
	 * Defaults to an empty string, so an unset value is still written under its key rather than
	 * dropped, as Gson does with null fields by default.
	 */
	@SerializedName("Telephone")
	private String telephone = "";

	@SerializedName("Password")
	private String password = "";

	public LoginAgentAction() {
		setAction("LoginAgentAction");
		setResultType("LoginAgentResult");
	}

	/**
	 * Pairs this action with LoginAgentResult so the generic base knows which class a reply maps
	 * to.
	 */
	@Override
	protected Class<LoginAgentResult> getResultClass() {
		return LoginAgentResult.class;
	}

	public LoginAgentAction setTelephone(String telephone) {
		this.telephone = telephone;
		return this;
	}

	public LoginAgentAction setPassword(String password) {
		this.password = password;
		return this;
	}

}
