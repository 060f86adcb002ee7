/*
 * Writes a service key, held by the inherited ServiceKey value, as a serviceKey XML attribute,
 * giving the same text for both versions. Text content goes straight to setValue, and validate
 * hands any non-null key to KeyValidator.
 */
package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.util.KeyValidator;

public class AttrServiceKey extends ServiceKey {
	static public final String TAG = "serviceKey";
	
	public void addText(String text) throws UDDIException {
            	setValue(text);
        }
	
	public String getTag(){
		return TAG; 
	}
	
	public String toXMLv1() throws UDDIException {
		return toXMLv2();
	}
	
	public String toXMLv2() throws UDDIException {
		StringBuffer s = new StringBuffer();
		// With no key the attribute is left out and the result is empty; otherwise a key of a&b
		// becomes ` serviceKey="a&amp;b"`, with a leading blank.
		if(null != getValue()){
			s.append(" ");
			s.append(getTag());
			s.append("=\"");
			s.append(escapeAttribute(getValue()));
			s.append("\"");
		}
		return s.toString();
	}

	private static String escapeAttribute(String v) {
		StringBuffer b = new StringBuffer(v.length());
		for (int i = 0; i < v.length(); i++) {
			char c = v.charAt(i);
			switch (c) {
			case '&': b.append("&amp;"); break;
			case '<': b.append("&lt;"); break;
			case '>': b.append("&gt;"); break;
			case '"': b.append("&quot;"); break;
			default: b.append(c);
			}
		}
		return b.toString();
	}
	
	public void validate() throws UDDIException{
		String key = getValue();		
		// A null key is accepted without any check.
		if(null != key){
			KeyValidator.validate( key );
		}
	}
	
	public String toString(){
		return getValue();
	}
}
