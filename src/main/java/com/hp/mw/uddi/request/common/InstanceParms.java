package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * Value object for <b><code>instanceParms</code></b> element
 */
public class InstanceParms extends UDDIElement
{
	//	STATIC VARIABLES --------------------------------------------------------

	/**
	 * Element name
	 */
	public static final String TAG = "instanceParms";


	//	VARIABLES ---------------------------------------------------------------

	/**
	 * Namespace
	 */
	private String namespace = null;


	//	PUBLIC METHODS ----------------------------------------------------------

	// -------------------------------- toXML functions --------------------------------
    /**
     * Gets XML v1.0 string beginning at this element.
     * @return XML string with v1 format
     * @exception com.hp.mw.uddi.exception.UDDIException
     * @see InstanceParms
     */
	public String toXMLv1() throws UDDIException
	{
		// Both protocol versions produce the same XML.
		return toXMLv2();
	}

    /**
     * Gets XML v2.0 string beginning at this element.
     * @return XML string with v2 format
     * @exception com.hp.mw.uddi.exception.UDDIException
     * @see InstanceParms
     */
	public String toXMLv2() throws UDDIException
	{
		StringBuffer s = new StringBuffer();
		s.append("<").append(getTag()).append(">");
		// A null value gives an empty element, but the tags are always written.
		if(null != getValue()){
			s.append(getValue());
		}
		s.append("</");
		s.append(getTag());
		s.append(">");

		//	Return string
		return s.toString();
	}


	//	-------------------------------- Validate methods --------------------------------

    /**
     * Method called to validate the UDDI preferences value stored in this object.
     * If the object found is valid under <b><code>UDDI v1.0</code></b> or
     * <b><code>v2.0</code></b>, no exception is returned (no message is received in stdout).
     * @exception com.hp.mw.uddi.exception.UDDIException
     * @see InstanceParms
     */
	public void validate() throws UDDIException
	{
		//	Valid up to a value of 255 chars
		if (null != getValue())
		{
			// The value is trimmed with 255 as the bound before the format check.
			setValue(UDDIString.trim(getValue(), 255));
		}

		// The format check runs even when the value is null, and a null value passes it.
		validateValueFormat(getValue());
	}

    /**
     * Test the Instance parms value object is in the correct format.
     * @exception com.hp.mw.uddi.exception.UDDIException
     * @see InstanceParms
     */
	public void validateValueFormat(String s) throws UDDIException
	{
		if( (s != null) && ( s.length() < 0 ) )  {
				throw new UDDIException(UDDIError.EX_VALUE_TOO_SHORT,
						new String[] {getTag(),
									s,
									String.valueOf(0)});
		}
	}

    /**
     * Gets the value of this object.
     * @return The value, or <code>null</code> if it can not be read
     */
	public String toString()
	{
		// getValue() may throw UDDIException. The exception is swallowed here, so toString never
		// throws.
		try
		{
			return getValue();
		}
		catch(UDDIException ex)
		{
			//	Do nothing
		}
		// Reached only after getValue() threw.
		return null;
	}

    /**
     * Gets the element name
	 * @return Value of the object
     * @see InstanceParms
     */
	public String getTag()
	{
		return TAG;
	}
}
