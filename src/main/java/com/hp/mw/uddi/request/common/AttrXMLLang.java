package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * The xml:lang attribute is used as an optional parameter on each element that can have a xml:lang
 * designator. The xml:lang value allows for a mixed set of descriptions and names to be specified in the
 * data that will be returned. The parameter works exactly as described in the ISO specification that
 * can be found at URL: http://www.xml.com/axml/target.html#sec-xml-lang
 * It must be noted that the UDDI registry implementation is only required to process the xml:lang
 * value by verifying that it is found to be syntactically correct per language code tags described by
 * RFC 1766, which itself points toISO 3166 country codes for identifying country specifiers that
 * should follow a language code. Once accepted, the information is housed in the UDDI registry for
 * later use. Any outbound uses of the xml:lang data is left for implementations to decide.
 *  
 */

public class AttrXMLLang extends UDDIElement {
	/**
	 * Short name used by getTag and in errors; toXMLv2 writes FULL_XML_LANG_TAG instead.
	 */
	static public final String TAG = "lang";
	static public final String FULL_XML_LANG_TAG = "xml:lang";

	/**
	 * Starts empty, not null, so toXMLv2 emits xml:lang="" until a value is set, and validate
	 * rejects this default.
	 */
	private String value = "";

	// can be empty

	public void setValue(String s) {
		// Since value starts non-null, the first null s is stored; a later call that finds value
		// null throws NullPointerException.
		if (null == value)
			value = new String(s);
		else
			value = s;
	}

	public String getValue() {
		return value;
	}

	// UDDIElement method implementations

	public void addText(String text) throws UDDIException {
		setValue(text);
	}

	public String getTag() {
		return TAG;
	}

	/**
	 * Return documentation for this attribute. usage: <br>
	 * <code> Request.toXMLv1</code><br>
	 * implemented by the requesting class
	 * @exception UDDIException
	 */
	public String toXMLv1() throws UDDIException{
		String s = null;
		s = toXMLv2();
		return (s);
	}

	/**
	 * Return documentation for this attribute. usage: <br>
	 * <code> Request.toXMLv2</code><br>
	 * implemented by the requesting class
	 * @exception UDDIException
	 */
	public String toXMLv2() throws UDDIException{
		StringBuffer s = new StringBuffer();
		if (null != value) {
			s.append(" ");
			s.append(FULL_XML_LANG_TAG + "=\"" + escapeAttribute(value.toString()) + "\"");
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

	public void validate() throws UDDIException {
		if (null == getValue()) {
			errorMissingRequiredAttribute(getTag());
		}
		// can not accept empty string
		if ( 0 == getValue().length() ) {
			throw new UDDIException(UDDIError.EX_fatalError);
		}
		String lang = null;
		
		// currently we just check the existence of the language code
		// TODO
		// country code check
		StringTokenizer tok = new StringTokenizer(getValue(), "-");
		// Only the part before the first '-' is checked, so "en-US" checks "EN"; a value made only
		// of '-' characters has no language code and is rejected as a language error.
		lang = tok.hasMoreTokens() ? tok.nextToken() : "";
		
		// must contain a known language code
		validateLanguage(lang.toUpperCase());
	}
	// Java supported ISO language codes, taken from Locale
	private static Hashtable languageCodes = null;
	static {
		// Codes are upper-cased both here and in validate, so "en", "En" and "EN" all match; only
		// codes listed by Locale.getISOLanguages are known.
		String[] langs = Locale.getISOLanguages();
		languageCodes = new Hashtable(langs.length);
		for (int i = 0; i < langs.length; i++) {
			String  lang= langs[i].toUpperCase();
			languageCodes.put(lang, lang);
		}
	}
	private void validateLanguage(String language) throws UDDIException {
		if ( null == languageCodes.get(language) ) {
			// invalid language code
			throw new UDDIException(UDDIError.EX_languageError);
		}
	}
}
