package com.hp.mw.uddi.security;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.registrar.AccountLimits;

/**
 * User context class
 */
public class UserContext {

	/**
	 * The no-argument constructor keeps these defaults: anonymous role, language "en", empty
	 * limits, and a null authorized name.
	 */
	private UDDIRole myRole = UDDIRole.anonymous;
	private String myAuthorizedName = null;
	private String myLanguage = "en"; // ISO-639
	private AccountLimits myLimits = new AccountLimits();

	public UserContext()
		throws UDDIException
	{
	}

	public UserContext(String theName, UDDIRole theRole, String theLanguage)
		throws UDDIException
	{
		// Each setter throws on invalid input, so a context built here always has a non-empty
		// name, a non-null role and a two-character language.
		setAuthorizedName(theName);
		setRole(theRole);
		setLanguage(theLanguage);
	}

	public UserContext(String theName, UDDIRole theRole, String theLanguage, AccountLimits theLimits)
		throws UDDIException
	{
		this(theName, theRole, theLanguage);
		setLimits(theLimits);
	}

	/**
	 * retrieve the authorized name used to log in
	 */
	public String getAuthorizedName() {
		return myAuthorizedName;
	}

	private void setAuthorizedName(String theName)
		throws UDDIException
	{
		if ((null != theName) && (0 != theName.length())) { 
			myAuthorizedName = theName;
		}
		else {
			throw new UDDIException(UDDIError.EX_fatalError);
		}
	}

	/**
	 * Retrieve the language used in the request (ISO-639).
	 */
	public String getLanguage() {
		return myLanguage;
	}

	private void setLanguage(String theLanguage)
		throws UDDIException
	{
		int len = null != theLanguage ? theLanguage.length() : 0;
		// Accepts exactly two characters, e.g. "en" or "de". "eng", "en-US", null and "" fail.
		// Neither case nor letters are checked.
		if ((len >= 2) && (len <= 2)) {
			myLanguage = theLanguage;
		}
		else {
			throw new UDDIException(UDDIError.EX_SERVER_SIDE_INVALID_VALUE_FOUND, "language");
		}
	}

	/**
	 * Retrieve the role of the account used in the request.
	 */
	public UDDIRole getRole() {
		return myRole;
	}

	private void setRole(UDDIRole theRole)
		throws UDDIException
	{
		if (null == theRole) {
			throw new UDDIException(UDDIError.EX_fatalError);
		}
		else {
			myRole = theRole;
		}
	}

	/**
	 * Retrieve the limits defined for the current account.
	 * If there are no limits defined, this is a valid though empty object.
	 */
	public AccountLimits getLimits() {
		return myLimits;
	}

	public void setLimits(AccountLimits theLimits)
		throws UDDIException
	{
		// Rejecting null means getLimits never returns null.
		if (null == theLimits) {
			throw new UDDIException(UDDIError.EX_fatalError);
		}
		else {
			myLimits = theLimits;
		}
	}

}
