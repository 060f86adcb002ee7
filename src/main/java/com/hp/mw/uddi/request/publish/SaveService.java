package com.hp.mw.uddi.request.publish;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.BusinessService;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIElementBag;
import com.hp.mw.uddi.request.common.UDDISecuredRequest;

/**
 * <B>save_service</B> message.
 * <PRE>
 * <B>Save Service Signature</B>
 * 
 * Format: 
 * <B>save_service</B>
 * <B><I>[generic="nn.nn"]</I></B>
 * <B><I>authInfo</I></B> 
 * one or more <B>businessService</B> 
 * </PRE>
 * 
 * @see #addBusinessService()
 * @see #getBusinessService(int)
 * @see UDDISecuredRequest
 */
public class SaveService extends UDDISecuredRequest
{
	/**
	 * SOAP tag name.
	 */	
	public static final String TAG = "save_service";

	/**
	 * list of <I>BusinessService</I> elements.
	 */	
	private UDDIElementBag businessServices = null;

	/**
	 * Constructor for <I>SaveService</I>.
	 */
	public SaveService()
	{
		super();
	}

	/**
	 * Appends a new instance of <I>BusinessService</I> in the list.
	 * @return The new instance of <I>BusinessService</I>.
	 */
	public BusinessService addBusinessService ()
	{
		// The bag is created lazily, and only here. Null means no businessService has been added
		// yet.
		if (null == businessServices)
			businessServices = new UDDIElementBag ();
		
		// Add businessService to the list of businessServices
		BusinessService businessService = new BusinessService ();
		// The instance is already in the list when it is returned, so the caller fills in the live
		// element.
		businessServices.add (businessService);
		return businessService;
	}
	
	/**
	 * Retrieves <I>BusinessService</I>.
	 * @param i Index from the list.
	 * @return <I>BusinessService</I> at index <I>i</I> from the list.
	 */
	public BusinessService getBusinessService (int i)
	{
		BusinessService el = null;
		
		// With no list, any index yields null rather than an error.
		if (null != businessServices)
			el = (BusinessService)businessServices.get(i);
		return el;
	}
	
	/**
	 * Adds specific element.
	 * <I>businessService</I>: Add a new <I>BusinessService</I> instance in the list of 
	 *                            <I>BusinessService</I> element.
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
		if (elementName.equals("businessService"))
			return addBusinessService();
		else
			return super.addElement(namespaceURI, elementName);
	}

	/**
	 * Returns V1 SOAP message.
	 *
	 * @return The V1 SOAP message.
	 * @throws UDDIException 
	 * 
	 * @see com.hp.mw.uddi.request.UDDIRequest#toXMLv1()
	 */
	public String toXMLv1() throws UDDIException
	{
		StringBuffer s =new StringBuffer();
		s.append("<").append(getTag()).append(super.toXMLv1());
		// A null list means no businessService was ever added. At least one is required.
		if (null != businessServices)
		{
			// Services are written in the order they were added.
			for (int i = 0; i < businessServices.size(); i ++)
				s.append (((BusinessService)businessServices.get(i)).toXMLv1());
		}
		else
			errorMissingRequiredElement ("businessService");
		s.append("</").append(getTag()).append(">");
		return s.toString();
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
		s.append("<").append(getTag()).append(super.toXMLv2());
		if (null != businessServices)
		{
			for (int i = 0; i < businessServices.size(); i ++)
				s.append (((BusinessService)businessServices.get(i)).toXMLv2());
		}
		else
			errorMissingRequiredElement ("businessService");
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
		super.validate();
		// Inherited parts are checked first, then each service in insertion order.
		if (null != businessServices)
		{
			for (int i = 0; i < businessServices.size(); i ++)
				((BusinessService)businessServices.get(i)).validate();
		}
		else
			errorMissingRequiredElement ("businessService");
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
