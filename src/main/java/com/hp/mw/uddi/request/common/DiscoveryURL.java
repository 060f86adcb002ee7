package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * Class representing the UDDI data structure
 * <b><code>discoveryURL</code></b>.
 * <br/>
 *   This element provides an indirect way to point to a
 *   <b><code>{@link BusinessEntity businessEntity}</code></b>
 *   document that further describes the businesses or taxonomy
 *   referenced by the <b><code>{@link BusinessEntity businessEntity}</code></b>.
 */
public class DiscoveryURL extends UDDIElement
{
	//	STATIC VARIABLES --------------------------------------------------------

	/**
	 * Element name
	 */
	public static final String TAG = "discoveryURL";


	//	VARIABLES ---------------------------------------------------------------

	/**
	 * <code>useType</code> attribute
	 */
	private AttrUseType useType = null;

	//	CONSTRUCTORS ------------------------------------------------------------
	public DiscoveryURL() {
		// The value starts as an empty string, so getValue() is non-null before any text is added.
		// Both toXML methods call equals on it without a null check.
		try {
			this.setValue("");
		}
		catch (UDDIException ue) {
			// setValue will never throw an exception
		}
	}

	//	PUBLIC METHODS ----------------------------------------------------------

	//	-------------------------------- Value storage methods --------------------------------

    /**
	 * Creates and fills the <code>useType</code> attribute of this element.
	 * This attribute is optional.
	 * @return The new <code>useType</code> attribute
	 * @see DiscoveryURL
	 * @see AttrUseType
	 */
	public AttrUseType addUseType()
	{
		//	Create object, if needed
		if (null == useType)
			useType = new AttrUseType();

		//	Return new API object
		return useType;
	}

	/**
	 * Gets the <code>useType</code> attribute.
	 * @return <code>useType</code> attribute
	 * @see AttrUseType
	 * @see DiscoveryURL
	 */
	public AttrUseType getUseType()
	{
		return useType;
	}


	//	-------------------------------- Helper methods --------------------------------

	/**
	 * Sets an attribute for this element.
	 * @param name Name of the attribute
	 * @param value New value for the attribute
	 * @exception UDDIException
	 * @see DiscoveryURL
	 * @see UDDIElement#setAttribute
	 */
	public void setAttribute(String name, String value) throws UDDIException
	{
		//	Locate correct attribute by tag
		if (name.equals("useType"))
		{
			AttrUseType att = addUseType();
			att.setValue(value);
		}
		else
		{
			throw new UDDIException(UDDIError.EX_INVALID_ATTRIBUTE, 
					new String[] {DiscoveryURL.TAG,name});
		}
	}

	/**
	 * Gets the element name
	 * @return Value of object
	 */
	public String getTag()
	{
		return TAG;
	}


	//	-------------------------------- toXML functions --------------------------------

	/**
	 * Gets XML string beginning at this element for UDDI v1.0
	 * @return XML string
	 * @exception UDDIException
	 * @see DiscoveryURL
	 */
	public String toXMLv1() throws UDDIException
	{
		//	Build XML
		StringBuffer s = new StringBuffer();
		String result = this.getValue();
		if (result.equals("\ufffe")) { result = null; }
		else if (result.equals("\uffff")) { result = ""; }
		s.append("<" + getTag());
		if(null!=useType){
			// The v1 output also writes the v2 form of useType.
			s.append(useType.toXMLv2());
		}
		s.append(">");
		if(null!=result){
			s.append(result.toString());
		}
		s.append("</" + getTag() + ">");

		//	Return XML string
		return s.toString();
	}

	/**
	 * Gets XML string beginning at this element for UDDI v2.0
	 * @return XML string
	 * @exception UDDIException
	 * @see DiscoveryURL
	 */
	public String toXMLv2() throws UDDIException
	{
		//	Build XML
		StringBuffer s = new StringBuffer();
		// Same marker mapping as toXMLv1. Any other value is written unchanged.
		String result = this.getValue();
		if (result.equals("\ufffe")) { result = null; }
		else if (result.equals("\uffff")) { result = ""; }
		s.append("<" + getTag());
		if(null!=useType){
			s.append(useType.toXMLv2());
		}
		s.append(">");
		if(null!=result){
			s.append(result.toString());
		}
		s.append("</" + getTag() + ">");

		//	Return XML string
		return s.toString();
	}


	//	-------------------------------- Validate methods --------------------------------

	/**
	 * Method called to validate the UDDI preferences value stored in this object.
	 * If the object found is valid under <b><code>UDDI v1.0</code></b> or
	 * <b><code>v2.0</code></b>, no exception is returned (no message is received in stdout).
	 * @exception UDDIException
	 * @see DiscoveryURL
	 */
	public void validate() throws UDDIException
	{
		// Validation requires a useType attribute. Without one the element is rejected below.
		if (null != useType)
		{
			//	Validate object
			useType.validate();

			// Only a non-empty value is trimmed. The trim runs before the checks below, so a value
			// the trim leaves empty then receives the empty marker.
			if ((null != getValue()) && (0 != getValue().length()))
			{
				//	Remove leading and trailing whitespace from value
				setValue(UDDIString.trim(getValue(),255));
			}

			// After a successful validate the stored value is never null or empty. It is either
			// the text or one of the two marker characters.
			if (null == getValue())
			{
				//	Value is missing, use unicode 0xFFFE as the marker for a null value
				setValue("\ufffe");
			}
			else if (0 == getValue().length())
			{
				//	Empty string found. Use unicode 0xFFFF as the marker for an empty value
				setValue("\uffff");
			}
		}
		else
		{
			// Reached only when no useType attribute was ever set.
			throw new UDDIException(UDDIError.EX_USE_TYPE_INVALID_VALUE);
		}
	}
}
