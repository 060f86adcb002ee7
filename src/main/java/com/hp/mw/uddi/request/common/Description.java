package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * Class representing the UDDI data structure <b><code>description</code></b>.
 * <br/>
 * A string of short text describing the parent element.  It is useful, for example, to describe the general nature of
 * a <b><code>{@link BusinessEntity}</code></b>.
 */
public class Description extends UDDIElement
{
	//	STATIC VARIABLES --------------------------------------------------------

	/**
	 * Element name
	 */
	public static final String TAG = "description";


	//	VARIABLES ---------------------------------------------------------------

	/**
	 * <code>xml:lang</code> attribute
	 */
	private AttrXMLLang xmlLang = null;


	//	PUBLIC METHODS ----------------------------------------------------------

	//	-------------------------------- XML representation methods --------------------------------

	/**
	 * Gets the element name
	 * @return Element name
	 */
	public String getTag()
	{
		return TAG;
	}


	//	-------------------------------- Value storage methods --------------------------------

	/**
	 * Creates and assigns the <code>xml:lang</code> attribute of this element.
	 * This attribute is optional.
	 * @return The <code>xml:lang</code> attribute
	 * @see Description
	 * @see AttrXMLLang
	 */
	public AttrXMLLang addXMLLang()
	{
		//	Create object, if needed
		if (null == xmlLang)
			xmlLang = new AttrXMLLang();

		//	Return object
		return xmlLang;
	}

	/**
	 * Gets the <code>xml:lang</code> attribute of this element.
	 * @return The <code>xml:lang</code> attribute
	 * @see AttrXMLLang
	 * @see Description
	 */
	public AttrXMLLang getXMLLang()
	{
		return xmlLang;
	}


	//	-------------------------------- Helper methods --------------------------------

	/**
	 * Sets an attribute for this element.
	 * @param name Name of attribute to modify
	 * @param value New value for attribute
	 * @exception com.hp.mw.uddi.exception.UDDIException
	 * @see Description
	 * @see UDDIElement#setAttribute
	 */
	public void setAttribute(String name, String value) throws UDDIException
	{
		// A null or empty attribute name is rejected. The error message shows a quoted empty
		// string in place of the name.
		if ((null == name) || (0 == name.length()))
		{
			throw new UDDIException(UDDIError.EX_INVALID_ATTRIBUTE, 
					new String [] {Description.TAG, "\"\""});
		}

		// Only the local name "lang" is accepted. Any other name, with or without a prefix, is
		// rejected here instead of being passed to the base class.
		if (name.equals("lang"))
		{
			// An existing attribute is reused, so a repeated "lang" overwrites the earlier value
			// instead of adding a second one.
			xmlLang = addXMLLang();
			xmlLang.setValue(value);
		}
		else
		{
			throw new UDDIException(UDDIError.EX_INVALID_ATTRIBUTE, 
					new String [] {Description.TAG, name});
		}
	}


	//	-------------------------------- toXML functions --------------------------------

	/**
	 * Gets XML string beginning at this element for UDDI v1.0
	 * @return XML string
	 * @exception UDDIException
	 * @see Description
	 */
	public String toXMLv1() throws UDDIException
	{
		// Both protocol versions serialize this element identically.
		return toXMLv2();
	}

	/**
	 * Gets XML string beginning at this element for UDDI v2.0
	 * @return XML string
	 * @exception UDDIException
	 * @see Description
	 */
	public String toXMLv2() throws UDDIException
	{
		//	Build XML
		StringBuffer s = new StringBuffer();
		s.append("<" + getTag());
		//	Value must be "" instead of null if addXMLLang is not invoked
		if(null==xmlLang){
			// Serializing has a side effect: it creates the attribute. Afterwards getXMLLang()
			// returns non-null even if no language was ever set.
			addXMLLang().setValue("");
		}
		s.append(xmlLang.toXMLv2());
		s.append(">");
		// A null value gives an empty body, so the open and close tags are always written.
		s.append((null == getValue()) ? "" : getValue().toString());
		s.append("</" + getTag() + ">");

		//	Return string
		return s.toString();
	}


	//	-------------------------------- Validate methods --------------------------------

	/**
	 * Method called to validate the UDDI preferences value stored in this object.
	 * If the object found is valid under <b><code>UDDI v1.0</code></b> or
	 * <b><code>v2.0</code></b>, no exception is returned (no message is received in stdout).
	 * @exception UDDIException
	 * @see Description
	 */
	public void validate() throws UDDIException
	{
		//	Validate XML

		if (null != getValue())
		{
			//	Remove leading and trailing whitespace from value
			setValue(UDDIString.trim(getValue(),255));

			//	Value too long
			checkLength(getLiteral());

			//	Validate "xml:lang" attribute
			if (null != getXMLLang())
				getXMLLang().validate();
		}
	}


	//	PRIVATE METHODS ---------------------------------------------------------

	/**
	 * Tests if value is larger than maximum length allowed.
	 * @param s Value to test
	 * @exception UDDIException
	 * @see Description
	 */
	private void checkLength(String s) throws UDDIException
	{
		// A null literal counts as length 0 and always passes.
		int length = 0;
		if (null != s)
			length = s.length();

		// The limit is 255 characters, the same bound that validate passes to the trim before
		// calling this check.
		if (length > 255)
		{
			Integer max = new Integer(255);
			throw new UDDIException(UDDIError.EX_DESCRIPTION_TOO_LONG, max.toString());
		}
	}
}
