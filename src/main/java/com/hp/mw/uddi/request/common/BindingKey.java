package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.util.KeyValidator;

/**
 * Element <b>bindingKey</b>. Represents UDDI registry assigned key for
 * a registered {@link BindingTemplate} structure.
 * <br><br>
 * Mandatory characteristics:
 * <pre>
 * 1) Assigned by the Web service exposed by the UDDI Registry
 * 2) Cardinality: 1..1
 * 3) Type: xsd:string
 * 4) Validations: KEY PATTERN 
 * 5) Dependents: NONE
 * </pre>
 */
public class BindingKey extends UDDIElement {
	
	public static final String TAG = "bindingKey";
	
	public BindingKey() { }

	public BindingKey(String keyValue) throws UDDIException {
		setValue(keyValue);
	}
	
	private String value = null;
	
	/**
	 * Sets the binding key, lower-cased and trimmed.
	 * @param s the key
	 * @throws UDDIException on parser error
	 */
	public void setValue(String s) throws UDDIException {
		if (null != s) {
			if (null == value) {
				value = new String(s.toLowerCase().trim());
			} else {
				value = s.toLowerCase().trim();
			}
		} else {
			value = null;
		}
	}
	
	public String getValue() {
		return value;
	}

	/**
	 * Sets the text content of the element.
	 * @param text the content
	 * @throws UDDIException on parser error
	 */	
	public void addText(String text) throws UDDIException {
		setValue(null == getValue() ? text : getValue() + text);
	}
	
	public String getTag() {
		return TAG;
	}
	
	public String toXMLv1() throws UDDIException {
		return toXMLv2();
	}
	
	/**
	 * Unlike the optional parts of enclosing elements, a missing key is not skipped here;
	 * serialization fails with EX_BLANK_BINDING_KEY.
	 */
	public String toXMLv2() throws UDDIException {
		
		if ( null == getValue() ) {			
			throw new UDDIException(UDDIError.EX_BLANK_BINDING_KEY);
		}
		StringBuffer s = new StringBuffer("<");
		s.append(getTag());
		s.append(">");
		s.append(getValue());
		s.append("</");
		s.append(getTag());
		s.append(">");
		return s.toString();
	}
	
	/**
	 * A missing key is reported as EX_MISSING_VALUE before the pattern check is reached.
	 */
	public void validate() throws UDDIException {
		String key = getValue();
		if (null == key) {
			throw new UDDIException(UDDIError.EX_MISSING_VALUE, new String[] {getTag()});
		}
		KeyValidator.validate(key);
	}
}
