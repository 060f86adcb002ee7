package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * Attribute <b>xmlns</b>. <b>xmlns</b> is the default
 * namespace attribute as defined in the "Namespaces in XML v1.0" recommendation.
 * 
 * <pre>
 * Mandatory characteristics:
 * 
 * 1) XML schema sets default: TRUE
 * 2) XML schema sets default value: urn:uddi-org:api_v2
 * 3) Validations: value must be one of the supported namespaces
 * 4) Dependents: see specific dependencies in different elements
 * 5) Other Attributes: NONE
 * </pre>
 */
public class AttrXMLNS {

	/**
	 * Values are written verbatim between double quotes, so a set value containing a quote
	 * character breaks the attribute.
	 */
	public static final String TAG = "xmlns";

	public static final String NAMESPACE_V1 = "urn:uddi-org:api";
	public static final String NAMESPACE_V2 = "urn:uddi-org:api_v2";
	
	private String value = null;
	
	/**
	 * Sets the namespace value. If no namespace set during toXML method, 
	 * the default namespace is assigned.
	 * @param s the namespace
	 */
	public void setValue(String s) {
		if ( null == value ) {
			value = new String(s);
		} else {
			value = s;
		}
	}
	
	public String getValue() {
		return value;
	}
	
	/**
	 * Sets the namespace
	 * @param text the namespace
	 * @throws UDDIException on pareser error
	 */
	public void addText(String text) throws UDDIException {
		setValue(text);
	}
	
	public String getTag() {
		return TAG;
	}
		
	/**
	 * Emits the attribute with a leading space, e.g. ` xmlns="urn:uddi-org:api"` when no value was
	 * set; a set value wins over the version default.
	 */
	public String toXMLv1() throws UDDIException {
		
		StringBuffer s = new StringBuffer();
		s.append(" ").append(getTag()).append("=");
		if ( null != value ) {
			s.append("\"").append(value).append("\"");
		} else {
			s.append("\"").append(NAMESPACE_V1).append("\"");
		}
		return s.toString();
	}
	
	/**
	 * Same as toXMLv1, but the unset default is `urn:uddi-org:api_v2`.
	 */
	public String toXMLv2() throws UDDIException {
		
		StringBuffer s = new StringBuffer();
		s.append(" ").append(getTag()).append("=");
		if ( null != value ) {
			s.append("\"").append(value).append("\"");
		} else {
			s.append("\"").append(NAMESPACE_V2).append("\"");
		}
		return s.toString();
	}
		
	/**
	 * Only an exact, case-sensitive match against the listed namespaces passes. An unset value
	 * throws a NullPointerException on the first equals, which is reported as an invalid attribute
	 * with an empty value.
	 */
	public void validate() throws UDDIException {
		try {
			if ( ! (value.equals(NAMESPACE_V1) ||
						value.equals(NAMESPACE_V2) ||
						value.equals("urn:uddi-org:v2Custody_k") ||
						value.equals("urn:hp-uddi-org:auth_api_v2") ||
						value.equals("urn:hp-uddi-org:registrar_api_v2") ||
						value.equals("urn:uddi-org:repl") ) ) {
				throw new UDDIException(
					UDDIError.EX_INVALID_ATTRIBUTE, 
					new String[] {getTag(), value});
			}
		}
		catch (NullPointerException npe) {
			throw new UDDIException(
				UDDIError.EX_INVALID_ATTRIBUTE, 
				new String[] { getTag(), "" });
		}
	}
}
