package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIException;

/**
 * Value object for <b><code>errInfo</code></b> records
 */
public class ErrInfo extends UDDIElement
{
	//	STATIC VARIABLES --------------------------------------------------------

	/**
	 * Element name
	 */
	public static final String TAG = "errInfo";


	//	VARIABLES ---------------------------------------------------------------

	/**
	 * <code>errCode</code> attribute
	 */
	private AttrErrCode errCode = null;

	/**
	 * Holds value of this preference
	 */
	private String value = null;


	//	PUBLIC METHODS ----------------------------------------------------------

	//	-------------------------------- Value storage methods --------------------------------

	/**
	 * Creates and fills the <code>errCode</code> attribute of this object.
	 * @return The <code>errCode</code> attribute
	 * @see ErrInfo
	 * @see AttrErrCode
	 */
	public AttrErrCode addErrCode()
	{
		//	Create object, if needed
		if (null == errCode)
			errCode = new AttrErrCode();

		//	Return new API object
		return errCode;
	}

	/**
	 * Gets the <code>errCode</code> attribute.
	 * @return <code>errCode</code> attribute
	 * @see AttrErrCode
	 * @see ErrInfo
	 */
	public AttrErrCode getErrCode()
	{
		return errCode;
	}

	/**
	 * Sets the value stored in the element.
	 * @param s Value to modify
	 * @see ErrInfo
	 */
	public void setValue(String s)
	{
		// This class keeps the body text in its own field. setValue and getValue here read and
		// write only that field and declare no exception.
		value = s;
	}

	/**
	 * Gets the text inside the body of the element.
	 * @return Text inside the element body 
	 * @see ErrInfo
	 */
	public String getValue()
	{
		return value;
	}


	//	-------------------------------- Helper methods --------------------------------

	/**
	 * Sets an attribute for this element.
	 * @param name Name of the attribute to set its value
	 * @param value New value for the attribute
	 * @exception com.hp.mw.uddi.exception.UDDIException
	 * @see ErrInfo
	 * @see UDDIElement#setAttribute
	 */
	public void setAttribute(String name, String value) throws UDDIException
	{
		//	Locate correct attribute by tag
		if (name.equals("errCode"))
		{
			// An existing errCode is reused. Other attribute names go to the base class.
			AttrErrCode att = addErrCode();
			att.setValue(value);
		}
		else
			super.setAttribute(name, value);
	}

	/**
	 * Adds <code>String</code> value inside the body of the element.
	 * @param text Text to add to body of the element 
	 * @see ErrInfo
	 * @see UDDIElement#addText
	 */
	public void addText(String text) throws UDDIException
	{
		//	Set object's value
		setValue(text);
	}

	/**
	 * Gets the element name.
	 * @return Value of this object
	 * @see ErrInfo
	 */
	public String getTag()
	{
		return TAG;
	}


	//	-------------------------------- toXML functions --------------------------------

	/**
	 * Gets XML string beginning at this element for UDDI v1.0
	 * @return Always <code>null</code>
	 * @exception com.hp.mw.uddi.exception.UDDIException Thrown by sub-elements
	 * @see ErrInfo
	 */
	public String toXMLv1() throws UDDIException
	{
		//	No v1.0 representation for this element
		String s = null;
		// There is no v1 form, so callers get null instead of an empty string and must check for
		// it.
		return s;
	}

	/**
	 * Gets XML string beginning at this element for UDDI v2.0
	 * @return XML content string
	 * @exception com.hp.mw.uddi.exception.UDDIException Thrown by sub-elements
	 * @see ErrInfo
	 */
	public String toXMLv2() throws UDDIException
	{
		//	Build XML for v2 element
		StringBuffer s = new StringBuffer();
		// Both the attribute and the body are optional. With neither set, the result is an empty
		// errInfo element.
		s.append("<" + getTag());
		if(null!=errCode){
			s.append(errCode.toXMLv2());
		}
		s.append(">");
		if(null != value) {
			s.append(value.toString());
		}
		s.append("</" + getTag() + ">");
		return s.toString();
	}

	/**
	 * Method called to validate the UDDI v2 value stored in this object.
	 * If the object found is valid under <b><code>UDDI v2.0</code></b>,
	 * no exception is returned (no message is received in stdout).
	 * @exception com.hp.mw.uddi.exception.UDDIException Thrown by this library
	 * @see ErrInfo
	 */
	public void validate() throws UDDIException
	{
		// errCode
		if(null != errCode) {
			// errCode is optional and is validated only when present.
			errCode.validate();
		}
		// value
		if(null != value) {
			//	No (0) preffered maximum length
			value = UDDIString.trim(value, 0);
		}
	}



}
