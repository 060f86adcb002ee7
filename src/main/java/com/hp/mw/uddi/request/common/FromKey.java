package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * Represents this UDDI v2 value object
 */
public class FromKey extends UDDIElement
{
	//	STATIC VARIABLES --------------------------------------------------------

	/**
	 * Element name
	 */
	public static final String TAG = "fromKey";


	//	VARIABLES ---------------------------------------------------------------

	/**
	 * Holds value of preference
	 */
	private String value = null;


	//	PUBLIC METHODS ----------------------------------------------------------

	//	-------------------------------- Value storage methods --------------------------------

	/**
	 * Sets the value stored in the element.
	 * @param s Value to modify
	 * @see FromKey
	 */
	public void setValue(String s)
	{
		// Keys are stored in lower case, so "ABC" and "abc" give the same stored value. A null
		// argument clears the value.
		if (null != s)
		{
			//	Keys are stored in lower case
			if (null == value)
				value = new String(s.toLowerCase());
			else
				value = s.toLowerCase();
		}
		else
			value = null;
	}

	/**
	 * Gets the text inside the body of the element.
	 * @return The text inside the body of the element
	 * @see FromKey
	 */
	public String getValue()
	{
		return value;
	}


	//	-------------------------------- Helper methods --------------------------------

    /**
     * Adds a <code>String</code> value in the body of the element.
	 * @param text The text to add in the body of the element
     * @exception com.hp.mw.uddi.exception.UDDIException
     * @see FromKey
     * @see UDDIElement#addText
     */
	public void addText(String text) throws UDDIException
	{
		//	Append to object's value
		setValue(null == getValue() ? text : getValue() + text);
	}

	/**
	 * Gets the element name.
	 * @return Element name
	 */
	public String getTag()
	{
		return TAG;
	}


	//	-------------------------------- toXML functions --------------------------------

	/**
	 * Gets XML v1.0 string beginning at this element.
	 * @return XML string
	 * @exception com.hp.mw.uddi.exception.UDDIException
	 * @see FromKey
	 */
	public String toXMLv1() throws UDDIException
	{
		//	If this is a value object, from UDDI v2, it's null
		return null;
	}

	/**
	 * Gets XML string beginning at this element.
	 * @return XML string
	 * @exception com.hp.mw.uddi.exception.UDDIException
	 * @see FromKey
	 */
	public String toXMLv2() throws UDDIException
	{
		// A missing value is an error here, not an empty element.
		StringBuffer s = new StringBuffer();
		s.append("<" + getTag());
		s.append(">");
		if (null != value)
		{
			s.append(value.toString());
		}
		else
		{
			// Thrown before the closing tag is appended, so no partial XML is returned.
			throw new UDDIException(UDDIError.EX_MISSING_VALUE, FromKey.TAG);
		}
		s.append("</" + getTag() + ">");
		return s.toString();
	}


	//	-------------------------------- Validate methods --------------------------------

	/**
	 * Method called to validate the UDDI v2 value stored in this object.
	 * If the object found is valid under <b><code>UDDI v2.0</code></b>,
	 * no exception is returned (no message is received in stdout).
	 * @exception com.hp.mw.uddi.exception.UDDIException
	 * @see FromKey
	 */
	public void validate() throws UDDIException
	{
		// A key is required, so a null value fails validation.
		if (null != value)
		{
			// The value is trimmed with 41 as the bound before the length checks.
			value = UDDIString.trim(value, 41);
		
			if (value.length() < 0)	{
				// Value too short
				Integer minLength = new Integer(0);
				throw new UDDIException(UDDIError.EX_VALUE_TOO_SHORT,
						new String [] {
							FromKey.TAG,
							FromKey.TAG, 
							minLength.toString()
						});
			}
			
			// Keys longer than 41 characters are rejected.
			if ( value.length() > 41 )
			{			
				//	Maximum length exceeded
				Integer maxLength = new Integer(41);
				throw new UDDIException(UDDIError.EX_VALUE_TOO_LONG, 
						new String [] {
							FromKey.TAG, 
							FromKey.TAG, 
							maxLength.toString()
						});
			}				
				
		}
		else
		{
			// No value assigned
			throw new UDDIException(UDDIError.EX_MISSING_VALUE, FromKey.TAG);
		}		

	}
}
