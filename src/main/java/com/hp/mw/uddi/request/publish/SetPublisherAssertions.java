package com.hp.mw.uddi.request.publish;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.PublisherAssertion;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIElementBag;
import com.hp.mw.uddi.request.common.UDDISecuredRequest;

/**
 * <B>set_publisherAssertions</B> message.
 * <PRE>
 * <B>Set Publisher Assertion Signature</B>
 * 
 * Format: 
 * <B>set_publisherAssertions</B> 
 * <B><I>[generic="nn.nn"]</I></B>
 * <B><I>authInfo</I></B> 
 * one or more <I>publisherAssertion</I> 
 * </PRE>
 * 
 * Note: <BR>
 *       - <I>Not supported in V1</I>
 * 
 * @see #addPublisherAssertion()
 * @see #getPublisherAssertion(int)
 * @see UDDISecuredRequest
 */
public class SetPublisherAssertions extends UDDISecuredRequest
{
	/**
	 * SOAP tag name.
	 */	
	public static final String TAG = "set_publisherAssertions";

	/**
	 * list of <I>PublisherAssertion</I> elements.
	 */	
	private UDDIElementBag publisherAssertions = null;

	/**
	 * Constructor for <I>SetPublisherAssertions</I>.
	 */
	public SetPublisherAssertions()
	{
		super();
	}

	/**
	 * Appends a new instance of <I>PublisherAssertion</I> in the list.
	 * @return The new instance of <I>PublisherAssertion</I>.
	 */
	public PublisherAssertion addPublisherAssertion ()
	{
		// The bag is created lazily, and only here. Null means no publisherAssertion has been
		// added yet.
		if (null == publisherAssertions)
			publisherAssertions = new UDDIElementBag ();
		
		// Add publisherAssertion to the list of publisherAssertions
		PublisherAssertion publisherAssertion = new PublisherAssertion ();
		// The instance is already in the list when it is returned, so the caller fills in the live
		// element.
		publisherAssertions.add (publisherAssertion);
		return publisherAssertion;
	}
	
	/**
	 * Retrieves <I>PublisherAssertion</I>.
	 * @param i Index from the list.
	 * @return <I>PublisherAssertion</I> at index <I>i</I> from the list.
	 */
	public PublisherAssertion getPublisherAssertion (int i)
	{
		PublisherAssertion el = null;
		
		// With no list, any index yields null rather than an error.
		if (null != publisherAssertions)
			el = (PublisherAssertion)publisherAssertions.get(i);
		return el;
	}
	
	/**
	 * Adds specific element.
	 * <I>publisherAssertion</I>: Add a new <I>PublisherAssertion</I> instance in the list of <I>PublisherAssertion</I> element.
	 * @param namespaceURI Namespace qualifier.
	 * @param elementName Name of the element.
	 * @return Added element.
	 * @throws UDDIException If an added element is not recognized or another <I>UDDIException</I> occured.
	 * 
	 * @see com.hp.mw.uddi.request.common.UDDIElement#addElement(String, String)
	 */
	public UDDIElement addElement(String namespaceURI, String elementName) throws UDDIException
	{		
		// elementName must not be null, since equals is called on it. Any other name goes to the
		// inherited handler.
		if (elementName.equals("publisherAssertion"))
			return addPublisherAssertion();
		else
			return super.addElement(namespaceURI, elementName);
	}

	/**
	 * Not supported in V1.
	 *
	 * @throws UDDIException Always, the message is not supported in V1.
	 * 
	 * @see com.hp.mw.uddi.request.UDDIRequest#toXMLv1()
	 */
	public String toXMLv1() throws UDDIException
	{
		// Always throws, with the tag used for both message arguments.
		throw new UDDIException (UDDIError.EX_FEATURE_NOT_SUPPORTED_V1, new String[]{TAG, TAG});
	}

	/**
	 * Returns V2 SOAP message.
	 *
	 * @return The V2 SOAP message.
	 * @throws UDDIException 
	 * 
	 * @see com.hp.mw.uddi.request.UDDIRequest#toXMLv2()
	 */
	public String toXMLv2() throws UDDIException
	{
		StringBuffer s =new StringBuffer();
		// The start tag is left open. super.toXMLv2() must close it before the assertions are
		// appended.
		s.append("<").append(getTag()).append(super.toXMLv2());
		// A null list means no publisherAssertion was ever added. At least one is required.
		if (null != publisherAssertions)
		{
			for (int i = 0; i < publisherAssertions.size(); i ++)
				s.append (((PublisherAssertion)publisherAssertions.get(i)).toXMLv2());
		}
		else
			errorMissingRequiredElement ("publisherAssertion");
		s.append("</").append(getTag()).append(">");
		return s.toString();
	}

	/**
	 * Checks if inherited elements has valid values.
	 * @throws UDDIException 
	 * 
	 * @see com.hp.mw.uddi.request.common.UDDIElement#validate()
	 */
	public void validate() throws UDDIException
	{
		// The version is checked before anything else, so a V1 request gets the not-supported
		// error rather than a missing-element error.
		if (isV1())
			throw new UDDIException (UDDIError.EX_FEATURE_NOT_SUPPORTED_V1, new String[]{TAG, TAG});
		super.validate();
		// Assertions are checked in insertion order, after the inherited parts.
		if (null != publisherAssertions)
		{
			for (int i = 0; i < publisherAssertions.size(); i ++)
				((PublisherAssertion)publisherAssertions.get(i)).validate();
		}
		else
			errorMissingRequiredElement ("publisherAssertion");
	}
	
	/**
	 * Returns SOAP tag name.
	 * @return The SOAP tag name.
	 * 
	 * @see com.hp.mw.uddi.request.UDDIRequest#getTag()
	 */
	public String getTag()
	{
		return TAG;
	}	
}
