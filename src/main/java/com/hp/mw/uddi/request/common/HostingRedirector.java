package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * Value object for <b><code>hostingRedirector</code></b> element
 */
public class HostingRedirector extends UDDIElement
{
	//	STATIC VARIABLES --------------------------------------------------------

	/**
	 * Element name
	 */
	public static final String TAG = "hostingRedirector";


	//	VARIABLES ---------------------------------------------------------------


	/**
	 * <code>bindingKey</code> attribute
	 */
	private AttrBindingKey bindingKey = null;


	//	PUBLIC METHODS ----------------------------------------------------------

	//	-------------------------------- Value storage methods --------------------------------

	/**
	 * Creates and assigns the <code>bindingKey</code> attribute.
	 * @return The <code>bindingKey</code> attribute
	 * @see AttrBindingKey
	 * @see HostingRedirector
	 */
	public AttrBindingKey addBindingKey()
	{
		// Create object, if needed
		if ( null == bindingKey )
		{
			bindingKey = new AttrBindingKey();
		}

		// Return object
		return bindingKey;
	}

    /**
	 * Gets the <code>bindingKey</code> attribute.
	 * @return The <code>bindingKey</code> attribute
	 * @see AttrBindingKey
	 * @see HostingRedirector
	 */
	public AttrBindingKey getBindingKey()
	{
		return bindingKey;
	}


	//	-------------------------------- Helper methods --------------------------------

	/**
     * Sets an attribute for this object.
	 * @param name Name of the attribute
	 * @param value New value of the attribute
     * @exception com.hp.mw.uddi.exception.UDDIException
     * @see HostingRedirector
     * @see UDDIElement#setAttribute
     */
	public void setAttribute(String name, String value) throws UDDIException
	{
		//	Locate correct attribute by tag
		if ( name.equals( "bindingKey" ) )
		{
			// An existing bindingKey is reused. Any attribute name other than "bindingKey" is
			// rejected.
			AttrBindingKey att = addBindingKey();
			att.setValue(value);
		}
		else
		{
			throw new UDDIException(UDDIError.EX_INVALID_ATTRIBUTE,
					new String [] {
						HostingRedirector.TAG, name});
		}
	}

    /**
     * Gets the element name
	 * @return Value of tag
     * @see HostingRedirector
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
     * @see HostingRedirector
     */
	public String toXMLv1() throws UDDIException
	{
		// Both protocol versions produce the same XML.
		return toXMLv2();
	}

    /**
     * Gets XML string beginning at this element.
     * @return XML string
     * @exception com.hp.mw.uddi.exception.UDDIException
     * @see HostingRedirector
     */
	public String toXMLv2() throws UDDIException
	{
		// The element never has a body. Only the optional bindingKey attribute is written inside
		// the start tag.
		StringBuffer s = new StringBuffer("<");
		s.append( getTag() );
		if (null != bindingKey)
		{
			s.append(bindingKey.toXMLv2());
		}
		// The close tag is written separately, giving "<hostingRedirector
		// ...></hostingRedirector>" and never a self-closing tag.
		s.append("></");
		s.append( getTag() );
		s.append(">");
		return s.toString();
	}


	//	-------------------------------- Validate methods --------------------------------


    /**
     * Method called to validate the UDDI preferences value stored in this object.
     * If the object found is valid under <b><code>UDDI v1.0</code></b> or
     * <b><code>v2.0</code></b>, no exception is returned (no message is received in stdout).
     * @exception com.hp.mw.uddi.exception.UDDIException
     * @see HostingRedirector
     */
	public void validate() throws UDDIException
	{
		// must not have a value

		if (null != getValue() )
		{
			// Any non-null body is rejected, including an empty string.
			throw new UDDIException(UDDIError.EX_fatalError);
		}

		// bindingKey is required and is always validated.
		if ( null == bindingKey )
		{
			throw new UDDIException(UDDIError.EX_fatalError);
		}
		bindingKey.validate();
	}
}
