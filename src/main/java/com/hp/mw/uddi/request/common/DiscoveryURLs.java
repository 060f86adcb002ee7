package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * Class representing the UDDI data structure
 * <b><code>discoveryURLs</code></b>.
 * <br/>
 *   This holder element groups one or more
 *   unique <b><code>{@link DiscoveryURL discoveryURL}</code></b>
 *   elements within the context of a <b><code>{@link BusinessEntity businessEntity}</code></b>.
 */
public class DiscoveryURLs extends UDDIElement
{
	//	STATIC VARIABLES --------------------------------------------------------

	/**
	 * Element name
	 */
	public static final String TAG = "discoveryURLs";


	//	VARIABLES ---------------------------------------------------------------

	/**
	 * Holds child <b><code>{@link DiscoveryURL discoveryURL}</code></b> elements
	 */
	private UDDIElementBag discoveryURLs = null;


	//	PUBLIC METHODS ----------------------------------------------------------

	//	-------------------------------- Value storage methods --------------------------------

	/**
	 * Creates and adds a <b><code>{@link DiscoveryURL discoveryURL}</code></b> complex element.
	 * @return The new <b><code>{@link DiscoveryURL discoveryURL}</code></b> element
	 * @see DiscoveryURLs
	 * @see DiscoveryURL
	 */
	public DiscoveryURL addDiscoveryURL()
	{
		//	Create object, if needed
		if (null == discoveryURLs)
			discoveryURLs = new UDDIElementBag();

		// Each call appends a new child. Duplicate URLs are not checked here.
		DiscoveryURL discoveryURL = new DiscoveryURL();
		discoveryURLs.add(discoveryURL);
		return discoveryURL;
	}

	/**
	 * Gets the <b><code>{@link DiscoveryURL discoveryURL}</code></b> complex element for the index specified.
	 * @param i Index in the vector
	 * @return The <b><code>{@link DiscoveryURL discoveryURL}</code></b> element
	 * @see DiscoveryURLs
	 * @see DiscoveryURL
	 */
	public DiscoveryURL getDiscoveryURL(int i)
	{
		// Returns null while the list has never been created.
		DiscoveryURL el = null;
		if (null != discoveryURLs)
			el = (DiscoveryURL)discoveryURLs.get(i);
		return el;
	}


	//	-------------------------------- Helper methods --------------------------------

	/**
	 * Returns an empty instance of a UDDI API object, ready to receive a value. 
	 * @param namespaceURI URI of the namespace of the element
	 * @param elementName Name of element to add
	 * @return Value of UDDI object
	 * @exception UDDIException
	 * @see DiscoveryURLs
	 * @see UDDIElement#addElement
	 */
	public UDDIElement addElement(String namespaceURI, String elementName)
		throws UDDIException
	{
		//	Locate correct attribute by tag
		if (elementName.equals(DiscoveryURL.TAG))
			return addDiscoveryURL();
		else
		{
			// Only discoveryURL children are accepted. Any other name is an error instead of being
			// passed to the base class.
			throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, 
					new String[] {DiscoveryURLs.TAG, elementName});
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
	 * @see DiscoveryURLs
	 */
	public String toXMLv1() throws UDDIException
	{
		//	Build XML
		StringBuffer s = new StringBuffer();
		// The wrapper is always written, even with no children. IdentifierBag differs: it returns
		// an empty string when it has no children.
		s.append("<" + getTag());
		s.append(">");

		if (null != discoveryURLs)
		{
			// Children are written in insertion order.
			for (int i=0; i<discoveryURLs.size(); i++)
			{
				s.append(((DiscoveryURL)discoveryURLs.get(i)).toXMLv1());
			}
		}
		s.append("</" + getTag() + ">");

		//	Return XML string
		return s.toString();
	}

	/**
	 * Gets XML string beginning at this element for UDDI v2.0
	 * @return XML string
	 * @exception UDDIException
	 * @see DiscoveryURLs
	 */
	public String toXMLv2() throws UDDIException
	{
		//	Build XML
		StringBuffer s = new StringBuffer();
		s.append("<" + getTag());
		s.append(">");

		if (null != discoveryURLs)
		{
			// Same order and wrapper rule as toXMLv1, using each child's v2 form.
			for (int i=0; i<discoveryURLs.size(); i++)
			{
				s.append(((DiscoveryURL)discoveryURLs.get(i)).toXMLv2());
			}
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
	 * @see DiscoveryURLs
	 */
	public void validate() throws UDDIException
	{
	
		// Each child is validated. This also replaces each child's null or empty value with its
		// marker.
		if (null != discoveryURLs)
		{
			for (int i=0; i<discoveryURLs.size(); i++)
				((DiscoveryURL)discoveryURLs.get(i)).validate();
		}

		// At least one discoveryURL is required. A list that was never created and an empty list
		// are both rejected.
		if ((null == discoveryURLs) || (0 == discoveryURLs.size()))
		{
			throw new UDDIException(UDDIError.EX_DISCOVERY_URLS_EMPTY);
		}
	}
}
