package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

import java.util.WeakHashMap;

/**
 * Class representing the UDDI data structure <b><code>instanceDetails</code></b>.
 * <br/>
 *   An <b><code>{@link InstanceDetails InstanceDetails}</code></b> is a container that
 *   holds an <b><code>{@link OverviewDoc OverviewDoc}</code></b> element (useful for exposing
 *   instance specific developer desk, sketches, etc) and an
 *   <b><code>{@link InstanceParms InstanceParms}</code></b> element which holds information to be passed
 *   when accessing a web service endpoint.  <b><code>{@link InstanceParms InstanceParms}</code></b> are
 *   never registered with UDDI, rather, they are in-line programmer provided
 *   information passed to a network based endpoint by the client.
 */
public class InstanceDetails extends UDDIElement
{
	//	STATIC VARIABLES --------------------------------------------------------

	/**
	 * Element name
	 */
	public static final String TAG = "instanceDetails";


	//	VARIABLES ---------------------------------------------------------------

	/**
	 * List of <b><code>{@link Description instanceDescriptions}</code></b>
	 */
	private UDDIElementBag descriptions = null;

	/**
	 * Related <b><code>{@link OverviewDoc OverviewDoc}</code></b> element
	 */
	private OverviewDoc overviewDoc = null;

	/**
	 * Related <b><code>{@link InstanceParms InstanceParms}</code></b> element
	 */
	private InstanceParms instanceParms = null;


	//	PUBLIC METHODS ----------------------------------------------------------

	//	-------------------------------- Value storage methods --------------------------------

	/**
	 * Adds new <b><code>{@link Description description}</code></b> element
	 * @return Newly added <b><code>{@link Description description}</code></b> element
	 * @see InstanceDetails
	 * @see Description
	 */
	public Description addDescription()
	{
		//	Create object, if needed
		if (null == descriptions)
			descriptions = new UDDIElementBag();

		// Each call appends a new description. Uniqueness of the language is checked only in
		// validate.
		Description description = new Description();
		descriptions.add(description);
		return description;
	}

	/**
	 * Gets the <b><code>{@link Description description}</code></b> identified by the index <code>i</code>
	 * in the list of <b><code>{@link Description descriptions}</code></b>.
	 * @param i Index of the description in the list
	 * @return <b><code>{@link Description description}</code></b> object at index <code>i</code> in
	 * list of <b><code>{@link Description descriptions}</code></b>
	 * @see InstanceDetails
	 * @see Description
	 */
	public Description getDescription(int i)
	{
		// Returns null while no description has been added.
		Description el = null;
		if (null != descriptions)
			el = (Description)descriptions.get(i);
		return el;
	}

	/**
	 * Creates and assigns the <b><code>{@link OverviewDoc overviewDoc}</code></b> element.
	 * @return The <b><code>{@link OverviewDoc overviewDoc}</code></b> element
	 * @see InstanceDetails
	 * @see OverviewDoc
	 */
	public OverviewDoc addOverviewDoc()
	{
		//	Create object, if needed
		if (null == overviewDoc)
			overviewDoc = new OverviewDoc();

		//	Return new API object
		return overviewDoc;
	}

	/**
	 * Gets the <b><code>{@link OverviewDoc overviewDoc}</code></b> element.
	 * @return Value of the <b><code>{@link OverviewDoc overviewDoc}</code></b> element
	 * @see InstanceDetails
	 * @see OverviewDoc
	 */
	public OverviewDoc getOverviewDoc()
	{
		return overviewDoc;
	}

	/**
	 * Creates and assigns the <b><code>{@link InstanceParms instanceParms}</code></b> element.
	 * @return The <b><code>{@link InstanceParms instanceParms}</code></b> element
	 * @see InstanceDetails
	 * @see InstanceParms
	 */
	public InstanceParms addInstanceParms()
	{
		//	Create object, if needed
		if (null == instanceParms)
			instanceParms = new InstanceParms();

		//	Return new API object
		return instanceParms;
	}

	/**
	 * Gets the <b><code>{@link InstanceParms instanceParms}</code></b> element.
	 * @return The <b><code>{@link InstanceParms instanceParms}</code></b> element
	 * @see InstanceDetails
	 * @see InstanceParms
	 */
	public InstanceParms getInstanceParms()
	{
		return instanceParms;
	}


	//	-------------------------------- Helper methods --------------------------------

    /**
     * Returns an empty instance of a UDDI API object, ready to receive a value.
	 * @param namespaceURI URI of the namespace of the element
	 * @param elementName Name of element to add
	 * @return Value of UDDI object
     * @exception com.hp.mw.uddi.exception.UDDIException
     * @see InstanceDetails
     * @see UDDIElement#addElement
     */
	public UDDIElement addElement(String namespaceURI, String elementName)
		throws UDDIException
	{
		//	Locate correct attribute by tag
		if (elementName.equals("description"))
			return addDescription();
		else if (elementName.equals("overviewDoc"))
			return addOverviewDoc();
		else if (elementName.equals("instanceParms"))
			return addInstanceParms();
		else
			return super.addElement(namespaceURI, elementName);
	}

    /**
     * Gets the element name
	 * @return Value of object
     * @see InstanceDetails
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
     * @see InstanceDetails
     */
	public String toXMLv1() throws UDDIException
	{
		// Each child string stays null when the child is absent or renders to "". The checks below
		// treat those two cases the same.
		String xmlOverviewDoc = null;
		String xmlInstanceParms = null;
		String xmlDescriptions = null;

		//	Descriptions
		if (null != descriptions)
		{
			//	Build XML for descriptions
			StringBuffer sBuf = new StringBuffer();
			Description desc = null;
			int len = descriptions.size();

			for (int i=0; i<len; i++)
			{
				// Null entries in the list are skipped.
				desc = (Description)descriptions.get(i);
				if (null != desc)
					sBuf.append(desc.toXMLv1());
			}

			//	Only if there's XML descriptions
			if (0 != sBuf.length())
				xmlDescriptions = sBuf.toString();
		}

		//	OverviewDoc
		if (null != overviewDoc)
		{
			xmlOverviewDoc = overviewDoc.toXMLv1();
			// A child that renders to "" counts as absent.
			if ((null != xmlOverviewDoc) && (0 == xmlOverviewDoc.length()))
				xmlOverviewDoc = null;
		}

		//	InstanceParms
		if (null != instanceParms)
		{
			xmlInstanceParms = instanceParms.toXMLv1();
			if ((null != xmlInstanceParms) && (0 == xmlInstanceParms.length()))
				xmlInstanceParms = null;
		}

		//	Only build this element if related objects exists
		if ((null == xmlOverviewDoc) &&
		    (null == xmlInstanceParms) &&
			(null == xmlDescriptions))
			return "";

		//	Build XML
		StringBuffer s = new StringBuffer();
		// Children are written in a fixed order: descriptions, then overviewDoc, then
		// instanceParms. If all three were absent, the method has already returned "", so an empty
		// instanceDetails element is never written.
		s.append("<").append(getTag()).append(">");
		if (null != xmlDescriptions)
			s.append(xmlDescriptions);
		if (null != xmlOverviewDoc)
			s.append(xmlOverviewDoc);
		if (null != xmlInstanceParms)
			s.append(xmlInstanceParms);
		s.append("</").append(getTag()).append(">");
	
		//	Return string
		return s.toString();
	}

    /**
     * Gets XML v2.0 string beginning at this element.
     * @return XML string
     * @exception com.hp.mw.uddi.exception.UDDIException
     * @see InstanceDetails
     */
	public String toXMLv2() throws UDDIException
	{
		// Mirrors toXMLv1, but uses each child's v2 form.
		String xmlOverviewDoc = null;
		String xmlInstanceParms = null;
		String xmlDescriptions = null;

		//	Descriptions
		if (null != descriptions)
		{
			//	Build XML for descriptions
			StringBuffer sBuf = new StringBuffer();
			Description desc = null;
			int len = descriptions.size();

			for (int i=0; i<len; i++)
			{
				desc = (Description)descriptions.get(i);
				if (null != desc)
					sBuf.append(desc.toXMLv2());
			}

			//	Only if there's XML descriptions
			if (0 != sBuf.length())
				xmlDescriptions = sBuf.toString();
		}

		//	OverviewDoc
		if (null != overviewDoc)
		{
			xmlOverviewDoc = overviewDoc.toXMLv2();
			if ((null != xmlOverviewDoc) && (0 == xmlOverviewDoc.length()))
				xmlOverviewDoc = null;
		}

		//	InstanceParms
		if (null != instanceParms)
		{
			xmlInstanceParms = instanceParms.toXMLv2();
			if ((null != xmlInstanceParms) && (0 == xmlInstanceParms.length()))
				xmlInstanceParms = null;
		}

		//	Only build this element if related objects exists
		if ((null == xmlOverviewDoc) &&
		    (null == xmlInstanceParms) &&
			(null == xmlDescriptions))
			return "";

		//	Build XML
		StringBuffer s = new StringBuffer();
		s.append("<").append(getTag()).append(">");
		if (null != xmlDescriptions)
			s.append(xmlDescriptions);
		if (null != xmlOverviewDoc)
			s.append(xmlOverviewDoc);
		if (null != xmlInstanceParms)
			s.append(xmlInstanceParms);
		s.append("</").append(getTag()).append(">");
	
		//	Return string
		return s.toString();
	}


	//	-------------------------------- Validate methods --------------------------------

    /**
     * Method called to validate the UDDI preferences value stored in this object.
     * If the object found is valid under <b><code>UDDI v1.0</code></b> or
     * <b><code>v2.0</code></b>, no exception is returned (no message is received in stdout).
     * @exception com.hp.mw.uddi.exception.UDDIException
     * @see InstanceDetails
     */
	public void validate() throws UDDIException
	{
		if (null != descriptions)
		{
			int  numOfDescriptions = descriptions.size();
			if( numOfDescriptions > 0 )
			{		
				// The map below is sized at twice the description count with load factor 1.0, so
				// it does not resize during the loop.
				Description desc = null;
				AttrXMLLang  lang = null;
				String       keyLang = null;
	
				//	Languages seen so far, to detect repeated descriptions
				WeakHashMap hashMap = new WeakHashMap( 2 * numOfDescriptions , 1.0F);
	
				for (int i=0; i<numOfDescriptions; i++)	{
					desc = (Description)descriptions.get(i);
					// Each description is validated, which trims its value, before its language is
					// read.
					desc.validate();
					lang = desc.getXMLLang();
					keyLang = null;
					if( null != lang )  {
						keyLang = lang.getValue();
					}
					// A missing attribute and an empty language both map to "", so at most one
					// description may lack a language. For example, "en", "fr" and one without a
					// language pass, while two without a language, or "en" twice, throw
					// EX_REPEATED_ELEMENT. Keys compare by exact string equality, so "en" and "EN"
					// count as different.
					if( null == keyLang || 0 == keyLang.length() )	{
						keyLang = "";
					}
					if( hashMap.containsKey( keyLang) )	{
						//	It's an error to have 2 or more description
						//	elements with the same lang attribute value
						throw new UDDIException( UDDIError.EX_REPEATED_ELEMENT,
							new String [] {
									Description.TAG,
									Description.TAG,
									keyLang} );
					}
					// Only the key matters for the duplicate check. The stored description is
					// never read back.
					hashMap.put( keyLang, desc );
				}
			}
		}
	
		// overviewDoc and instanceParms are optional and are validated only when present.
		if (null != overviewDoc)
			overviewDoc.validate();
	
		if (null != instanceParms)
			instanceParms.validate();
	}
}
