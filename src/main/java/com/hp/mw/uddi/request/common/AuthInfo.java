package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.security.UDDIRole;
import com.hp.mw.uddi.security.UserContext;

/**
 * Element <b>authInfo</b>. <b>authInfo</b> is a token representing the
 * credential of an identity that is recognized by the implementing node. 
 * <pre>
 * Mandatory characteristics:
 * 
 * 1) XML schema nillable: FALSE
 * 2) Dependents: NONE
 * 3) Validations: LENGTH
 *    a) EX_VALUE_TOO_LONG =  4096
 * </pre>
 */
public class AuthInfo extends UDDIElement  {
	
	public final static String TAG = "authInfo";
	
	/**
	 * the user context of the token; cleared whenever the token changes
	 */
	private UserContext userContext = null;
	
	private String authToken = null;
	
	public AuthInfo() { }
	
	public AuthInfo(String value) {
		setValue(value);
	}
	
	/**
	 * Any token change drops the user context, so an identity resolved for the old token is never
	 * kept with the new one.
	 */
	public void setValue(String s) {
		this.authToken = s;
		this.userContext = null;
	}
	
	public String getValue() {
		return this.authToken;
	}
	
	public String toString() {
		return getValue();
	}
	
	/**
	 * Instantiates the UserContext if this is not already instantiated.
	 * @return the UserContext object
	 */
	public UserContext addUserContext() throws UDDIException {
		if (null == userContext) {
			userContext = new UserContext();
		}
		return userContext;
	}
	
	public UserContext getUserContext() {
		return userContext;
	}
	
	/**
	 * With no context held, a new UserContext is built from uc's name, role and language, and uc
	 * must not be null. With one already held, uc itself replaces it.
	 */
	public void setUserContext(UserContext uc) throws UDDIException {
		if (null == userContext) {
			this.userContext = new UserContext(
					uc.getAuthorizedName(), 
					uc.getRole(), 
					uc.getLanguage());
		} else {
			userContext = uc;
		}
	}
	
	/**
	 * A token alone does not count; a context with a non-null authorized name is required.
	 */
	public boolean isAuthenticated() {
		return null != getAuthorizedName();
	}
	
	public String getAuthorizedName() {
		if (null != userContext) {
			return userContext.getAuthorizedName();
		}
		return null;
	}
	
	/**
	 * Without a context the role falls back to anonymous, and getLanguage falls back to "en".
	 */
	public UDDIRole getRole() {
		if (null != userContext) {
			return userContext.getRole();
		}
		return UDDIRole.anonymous;
	}
	
	public String getLanguage() {
		if (null != userContext) {
			return userContext.getLanguage();
		}
		return "en";
	}
	
	/**
	 * Sets the text content of the element.
	 * @param text the text content
	 */
	public void addText(String text) throws UDDIException {
		// Checked before storing, so a null or oversized token never replaces the current one.
		String token = (null == getValue()) ? text : getValue() + text;
		checkAuthTokenLength(token);
		setValue(token);
	}
	
	public void endElement(String namespaceURI, String elementName) throws UDDIException {
	}
	
	public String getTag() {
		return TAG;
	}

	public String toXMLv1() throws UDDIException {
		return toXMLv2();
	}
	
	/**
	 * A null token still yields an empty element, `<authInfo></authInfo>`.
	 */
	public String toXMLv2() throws UDDIException {		
		StringBuffer s = new StringBuffer();
		s.append("<").append(getTag()).append(">");
		if (null != authToken) {
			s.append(authToken);
		}
		s.append("</").append(getTag()).append(">");
		return s.toString();
	}

	public void validate() throws UDDIException {
		checkAuthTokenLength(authToken);
	}
	
	/**
	 * Checks the value.
	 */
	private void checkAuthTokenLength(String s) throws UDDIException {
		if ( null == s) {
			throw new UDDIException(UDDIError.EX_authTokenRequired);
		}
		int len = s.length();
		if (len < 0) {
			Integer minLength = new Integer(0);
			throw new UDDIException(
				UDDIError.EX_VALUE_TOO_SHORT, 
				new String [] { TAG, TAG, minLength.toString()});
		} else if (len > 4096) {
			Integer maxLength = new Integer(4096);
			throw new UDDIException(
				UDDIError.EX_VALUE_TOO_LONG, 
				new String [] { TAG, TAG, maxLength.toString()});
		}
	}
}
