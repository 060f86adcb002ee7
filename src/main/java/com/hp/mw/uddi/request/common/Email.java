package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIException;

/**
 * Value object for <b><code>email</code></b> element
 */
public class Email extends UDDIElement
{
	//	STATIC VARIABLES --------------------------------------------------------

	/**
	 * Element name
	 */
	public static final String TAG = "email";


	//	VARIABLES ---------------------------------------------------------------

	/**
	 * <code>useType</code> attribute
	 */
	private AttrUseType useType = null;


	//	PUBLIC METHODS ----------------------------------------------------------

	//	-------------------------------- Value storage methods --------------------------------

	/**
	 * Creates and assigns the <code>useType</code> attribute of this element.
	 * This attribute is optional.
	 * @return The <code>useType</code> attribute
	 * @see Email
	 * @see AttrUseType
	 */
	public AttrUseType addUseType()
	{
		//	Create object, if needed
		if (null == useType)
			useType = new AttrUseType();

		//	Return object
		return useType;
	}

	/**
	 * Gets the <code>useType</code> attribute.
	 * @return The <code>useType</code> attribute
	 * @see Email
	 * @see AttrUseType
	 */
	public AttrUseType getUseType()
	{
		return useType;
	}


	//	-------------------------------- Helper methods --------------------------------

	/**
	 * Sets an attribute for this element.
	 * @param name Name of the attribute to modify
	 * @param value New value for attribute
	 * @exception com.hp.mw.uddi.exception.UDDIException
	 * @see Email
	 * @see UDDIElement#setAttribute
	 */
	public void setAttribute(String name, String value) throws UDDIException
	{
		//	Locate correct attribute by tag
		if (name.equals("useType"))
		{
			// An existing useType is reused, so a repeated useType overwrites the earlier value.
			// Any other attribute name goes to the base class instead of being rejected here.
			AttrUseType att = addUseType();
			att.setValue(value);
		}
		else
			super.setAttribute(name, value);
	}

	/**
	 * Gets the element name
	 * @return Element name
	 */
	public String getTag()
	{
		return TAG;
	}


	//	-------------------------------- toXML functions --------------------------------

	/**
	 * Gets XML string beginning at this element for UDDI v1.0
	 * @return XML string
	 * @exception com.hp.mw.uddi.exception.UDDIException
	 * @see Email
	 */
	public String toXMLv1() throws UDDIException
	{
		//	Build XML
		StringBuffer s = new StringBuffer();
		// The v1 output uses the v1 form of useType. DiscoveryURL, by contrast, writes the v2 form
		// in both versions.
		s.append("<" + getTag());
		if(null!=useType){
			s.append(useType.toXMLv1());
		}
		s.append(">");
		// A null value gives an empty body, but the tags are always written.
		if(null!=getValue()){
			s.append(getValue().toString());
		}
		s.append("</" + getTag() + ">");

		//	Return string
		return s.toString();
	}

	/**
	 * Gets XML string beginning at this element for UDDI v2.0
	 * @return XML string
	 * @exception com.hp.mw.uddi.exception.UDDIException
	 * @see Email
	 */
	public String toXMLv2() throws UDDIException
	{
		//	Build XML
		StringBuffer s = new StringBuffer();
		// Identical to toXMLv1 except that it uses the v2 form of useType.
		s.append("<" + getTag());
		if(null!=useType){
			s.append(useType.toXMLv2());
		}
		s.append(">");
		if(null!=getValue()){
			s.append(getValue().toString());
		}
		s.append("</" + getTag() + ">");

		//	Return string
		return s.toString();
	}


	//	-------------------------------- Validate methods --------------------------------

	/**
	 * Method called to validate the UDDI preferences value stored in this object.
	 * If the object found is valid under <b><code>UDDI v1.0</code></b> or
	 * <b><code>v2.0</code></b>, no exception is returned (no message is received in stdout).
	 * @exception com.hp.mw.uddi.exception.UDDIException
	 * @see Email
	 */
	public void validate() throws UDDIException
	{
		//	useType
		//	Optional

		if (null != useType)
			useType.validate();

		//	If found, trim leading and trailing whitespace
		if (null != getValue())
			setValue(UDDIString.trim(getValue(),255));
	}
}
