package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.util.KeyValidator;

/**
 * BusinessKey is used by other elements to represent the unique
 * value for a BusinessEntity.
 *  
 *  @see com.hp.mw.uddi.request.common.AttrBusinessKey
 */
public class BusinessKey extends UDDIElement
{
	/**
	 * Element form of the key; AttrBusinessKey is the attribute form.
	 */
	public static final String TAG = "businessKey";
	
	/**
	 * Empty constructor
	 */
	public BusinessKey ()
	{
		super();
	}

	/**
	 * Constructs a BusinessKey with given <b>keyValue</b> as its content.
	 * @param <b>keyValue</b> String formatted Business Key
	 */
	public BusinessKey (String keyValue) throws UDDIException
	{
		// Runs the same normalisation as setValue().
		setValue(keyValue);
	}
	
	private String value = null;
	
	/**
	 * Sets the value of the BusinessKey.
	 * The value is changed to lower case and leading/trailing whitespace is trimmed.
	 * The value is not checked here; see validate().
	 * @param <b>s</b> String formatted BusinessKey value, or null to clear it
	 */
	public void setValue(String s)  throws UDDIException
	{		
		// The stored value is lower-cased and trimmed, e.g. " AbC " becomes "abc". Both branches
		// store the same text.
		if(null != s) 
		{
			if(null == value) 
				value = new String(s.toLowerCase().trim());
			else
				value = s.toLowerCase().trim();
		}
		else
			value = null;
	}

	/**
	 * Accessor method to get the value of the BusinessKey
	 * @return String containing value of the BusinessKey, or null if no value set
	 */
	public String getValue()
	{		
		return value;
	}

	/**
	 * Delegated method to set the BusinessKey.
	 * The value of a BusinessKey is char data and can also be set
	 * using the addText() function.  This method is called by the
	 * text translation functions of the XML parser and should generally
	 * not be called programmatically.
	 * @param <b>s</b> String formatted BusinessKey.  
	 */
	public void addText(String s)  throws UDDIException
	{		
		// The parser may deliver the text in several pieces; each is appended.
		setValue(null == getValue() ? s : getValue() + s);
	}
	
	public String getTag()
	{
		return TAG;
	}
	
	/**
	 * Return a UDDI v1.0-readable XML rendering of the data structure.
	 * Indentation or other pretty-printing steps are not performed by this method
	 * @return a String containing v1.0-readable XML rendering of data structure
	 * @throws UDDIException if the value is not set
	 */
	public String toXMLv1() throws UDDIException
	{
		// v1 and v2 renderings are identical.
		return toXMLv2();
	}
	
	/**
	 * Return a UDDI v2.0-readable XML rendering of the data structure.
	 * Indentation or other pretty-printing steps are not performed by this method
	 * @return a String containing v2.0-readable XML rendering of data structure.
	 * @throws UDDIException if the value is not set
	 */
	public String toXMLv2() throws UDDIException
	{
		/**------------ mandatory: value -------------*/
		if(null != getValue()) 
		{
			// The value is written as stored.
			StringBuffer s = new StringBuffer("<");
			s.append(getTag());
			s.append(">");
			s.append(getValue());
			s.append("</");
			s.append(getTag());
			s.append(">");
			return s.toString();
		}
		else
			throw new UDDIException(UDDIError.EX_BLANK_BUSINESS_KEY);
	}
	
	/**
	 * A null value fails here before the format check; toXMLv2() reports the same case as
	 * EX_BLANK_BUSINESS_KEY instead.
	 */
	public void validate() throws UDDIException
	{
		String key = getValue();
		if(null == key)
			throw new UDDIException(UDDIError.EX_MISSING_VALUE, 
				new String[] {getTag()});
		
		KeyValidator.validate(key);
	}
}
