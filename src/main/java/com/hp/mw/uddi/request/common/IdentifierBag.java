package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * Class representing the UDDI data structure <b><code>identifierBag</code></b>.
 * <br/>
 *   An <b><code>identifierBag</code></b> contains one or more
 *   <b><code>keyedReference</code></b> items.
 *   This structure is used by a <b><code>BusinessEntity</code></b>,
 *   <b><code>PublisherAssertion</code></b>,
 *   <b><code>BusinessService</code></b>,
 *   <b><code>Service</code></b>,
 *   <b><code>BindingTemplate</code></b>,
 *   or <b><code>tModel</code></b> to provide a
 *   list of identifiers for
 *   the structure in which the <b><code>identifierBag</code></b> was enclosed.
 *   Identifiers are meant to establish a fact about
 *   the entity or concept in which they were enclosed, like the DUNS number
 *   assigned to a <b><code>businessEntity</code></b>.
 */

public class IdentifierBag extends UDDIElement
{
	//	STATIC VARIABLES --------------------------------------------------------

	/**
	 * Element name
	 */
	public static final String TAG = "identifierBag";


	//	VARIABLES ---------------------------------------------------------------

	/**
	 * Holds a list of child <b><code>{@link KeyedReference KeyedReference}</code></b> elements
	 * @see #addKeyedReference
	 * @see #getKeyedReference
	 */
	private UDDIElementBag keyedReferences = null;


	//	PUBLIC METHODS ----------------------------------------------------------

	//	-------------------------------- Value storage methods --------------------------------

	/**
	  * Creates and adds a <b><code>{@link KeyedReference KeyedReference}</code></b> element.
	 * @return The <b><code>{@link KeyedReference KeyedReference}</code></b> element
     * @see IdentifierBag
     * @see KeyedReference
     */
	public KeyedReference addKeyedReference()
	{
		//	Create object, if needed
		if (null == keyedReferences)
			keyedReferences = new UDDIElementBag();

		// Each call appends a new reference. Duplicates are not checked here.
		KeyedReference keyedReference = new KeyedReference();
		keyedReferences.add(keyedReference);
		return keyedReference;
	}

    /**
	  * Gets the <b><code>{@link KeyedReference KeyedReference}</code></b> element for the index specified
	 * @param i Index in the vector
	 * @return The <b><code>{@link KeyedReference KeyedReference}</code></b> element
     * @see IdentifierBag
     * @see KeyedReference
     */
	public KeyedReference getKeyedReference(int i)
	{
		// Returns null while no reference has been added.
		KeyedReference el = null;
		if (null != keyedReferences)
			el = (KeyedReference)keyedReferences.get(i);
		return el;
	}
  


	//	-------------------------------- Helper methods --------------------------------


    /**
     * Returns an empty instance of a UDDI API object, ready to receive a value.
	 * @param namespaceURI The URI of the namespace
	 * @param elementName The name of the element to add
	 * @return The UDDI element instance
     * @exception com.hp.mw.uddi.exception.UDDIException
     * @see IdentifierBag
     * @see UDDIElement#addElement
     */
	public UDDIElement addElement(String namespaceURI, String elementName)
		throws UDDIException
	{
		//	Locate correct attribute by tag
		if (elementName.equals("keyedReference"))
			return addKeyedReference();
		else
		{
			// Only "keyedReference" children are accepted. Other names are errors instead of being
			// passed to the base class.
			throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, 
					new String [] {IdentifierBag.TAG, elementName});
		}
	}

    /**
     * Gets the element name
	 * @return The element name
     * @see IdentifierBag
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
     * @see IdentifierBag
     */
	public String toXMLv1() throws UDDIException
	{
		//	By default, this string will be returned as blank
		//	(that's why it is initialized as zero-length blank string)
		String xml = "";

		//	Build XML only if related vectors exists
		if (null != keyedReferences)
		{
			// With no list, or an empty one, the method returns "". The optional bag is then left
			// out of the parent's XML instead of being written as an empty element.
			int len = keyedReferences.size();
			//	Build XML only if related vectors contains 1 or more elements
			if (0 < len)
			{
				StringBuffer s = new StringBuffer();
				s.append("<").append(getTag()).append(">");
				// References are written in insertion order.
				for (int i=0; i<len; i++)
				{
					s.append(((KeyedReference)keyedReferences.get(i)).toXMLv1());
				}
				s.append("</").append(getTag()).append(">");

				//	XML string
				xml = s.toString();
			}
		}

		//	Return XML string (empty if there are no references)
		return xml;
	}

    /**
     * Gets XML v2.0 string beginning at this element.
     * @return XML string
     * @exception com.hp.mw.uddi.exception.UDDIException
     * @see IdentifierBag
     */
	public String toXMLv2() throws UDDIException
	{
		//	By default, this string will be returned as blank
		//	(that's why it is initialized as zero-length blank string)
		String xml = "";

		//	Build XML only if related vectors exists
		if (null != keyedReferences)
		{
			// Same omission rule and order as toXMLv1, using each reference's v2 form.
			int len = keyedReferences.size();
			//	Build XML only if related vectors contains 1 or more elements
			if (0 < len)
			{
				StringBuffer s = new StringBuffer();
				s.append("<").append(getTag()).append(">");
				for (int i=0; i<len; i++)
				{
					s.append(((KeyedReference)keyedReferences.get(i)).toXMLv2());
				}
				s.append("</").append(getTag()).append(">");

				//	XML string
				xml = s.toString();
			}
		}

		//	Return XML string (empty if there are no references)
		return xml;
	}


	//	-------------------------------- Validate methods --------------------------------

    /**
     * Method called to validate the UDDI preferences value stored in this object.
     * If the object found is valid under <b><code>UDDI v1.0</code></b> or
     * <b><code>v2.0</code></b>, no exception is returned (no message is received in stdout).
     * @exception com.hp.mw.uddi.exception.UDDIException
     * @see IdentifierBag
     */
	public void validate() throws UDDIException
	{
		//	Note: "identifierBag" is optional
		if (null != keyedReferences)
		{
			// An absent or empty bag is valid. Only the contained references are checked.
			for (int i=0; i<keyedReferences.size(); i++)
					((KeyedReference)keyedReferences.get(i)).validate();
		}
	}
}
