package com.hp.mw.uddi.request.publish;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.BusinessEntity;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIElementBag;
import com.hp.mw.uddi.request.common.UDDISecuredRequest;
import com.hp.mw.uddi.request.common.UploadRegister;

/**
 * <B>save_business</B> message.
 * <PRE>
 * <B>Save Business Signature</B>
 * 
 * Syntax: <B>save_business</B> <B><I>[generic="NN.NN"]</I></B> <B><I>authInfo</I></B> 
 * <B>uploadRegister</B> <I>or</I> <B>businessEntity...</B> 
 * </PRE>
 * 
 * Note: <BR>
 *       - <I>uploadRegister is not supported</I>
 * 
 * @see #addBusinessEntity()
 * @see #getBusinessEntity(int)
 * @see #addUploadRegister()
 * @see #getUploadRegister(int)
 * @see UDDISecuredRequest
 */
public class SaveBusiness extends UDDISecuredRequest
{
	/**
	 * SOAP tag name.
	 */	
	public static final String TAG = "save_business";

	/**
	 * list of <I>BusinessEntity</I> elements.
	 */
	private UDDIElementBag businessEntitys = null;
	/**
	 * list of <I>UploadRegister</I> elements.
	 */
	private UDDIElementBag uploadRegisters = null;

	/**
	 * Constructor for <I>SaveBusiness</I>.
	 */
	public SaveBusiness()
	{
		super();
	}

	/**
	 * Appends a new instance of <I>BusinessEntity</I> in the list.
	 * @return The new instance of <I>BusinessEntity</I>.
	 */
	public BusinessEntity addBusinessEntity ()
	{
		// The bag is created lazily, and only here. Null means no businessEntity has been added
		// yet.
		if (null == businessEntitys)
			businessEntitys = new UDDIElementBag ();
		
		// Add businessEntity to the list of businessEntitys
		BusinessEntity businessEntity = new BusinessEntity ();
		// The instance is already in the list when it is returned, so the caller fills in the live
		// element.
		businessEntitys.add (businessEntity);
		return businessEntity;
	}
	
	/**
	 * Retrieves <I>BusinessEntity</I>.
	 * 
	 * @param i Index from the list.
	 * @return <I>BusinessEntity</I> at index <I>i</I> from the list.
	 */
	public BusinessEntity getBusinessEntity (int i)
	{
		BusinessEntity el = null;
		
		// With no list, any index yields null rather than an error.
		if (null != businessEntitys)
			el = (BusinessEntity)businessEntitys.get(i);
		return el;
	}
	
	/**
	 * Adds an <I>uploadRegister</I> element (not supported).
	 * 
	 * @return <I>UploadRegister</I>
	 * @throws UDDIException Always, <I>uploadRegister</I> is not supported.
	 */
	public UploadRegister addUploadRegister () throws UDDIException
	{
		// Always throws. An uploadRegister can never be added, so businessEntity is the only
		// content this message takes.
		throw new UDDIException (UDDIError.EX_UPLOAD_REGISTER_UNSUPPORTED, TAG);
	}

	/**
	 * Retrieves <I>UploadRegister</I> (not supported).
	 * @param i Index from the list.
	 * @return <I>UploadRegister</I> at index <I>i</I> from the list.
	 * @throws UDDIException Always, <I>uploadRegister</I> is not supported.
	 */
	public UploadRegister getUploadRegister (int i) throws UDDIException
	{
		// Always throws, whatever the index.
		throw new UDDIException (UDDIError.EX_UPLOAD_REGISTER_UNSUPPORTED, TAG);
	}

	/**
	 * Adds specific element.
	 * <I>businessEntity</I>: Add a new <I>BusinessEntity</I> instance in the list of <I>BusinessEntity</I> element.
	 * <I>uploadRegister</I>: Not supported.
	 * @param namespaceURI Namespace qualifier.
	 * @param elementName Name of the element.
	 * @return Added element.
	 * @throws UDDIException If an added element is not recognized or another <I>UDDIException</I> occured.
	 * 
	 * @see com.hp.mw.uddi.request.common.UDDIElement#addElement(String, String)
	 */
	public UDDIElement addElement(String namespaceURI, String elementName) throws UDDIException
	{		
		// elementName must not be null. An uploadRegister element fails through addUploadRegister,
		// so a request built from parsed input is rejected as soon as one appears.
		if (elementName.equals("businessEntity"))
			return addBusinessEntity();
		else if (elementName.equals("uploadRegister"))
			return addUploadRegister();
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
		// A null list means no businessEntity was ever added. At least one is required.
		if (null != businessEntitys)
		{
			// Entities are written in the order they were added.
			for (int i = 0; i < businessEntitys.size(); i ++)
				s.append (((BusinessEntity)businessEntitys.get(i)).toXMLv1());
		}
		else
			errorMissingRequiredElement ("businessEntity");

		if (null != uploadRegisters)
			throw new UDDIException (UDDIError.EX_UPLOAD_REGISTER_UNSUPPORTED, TAG);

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
		if (null != businessEntitys)
		{
			for (int i = 0; i < businessEntitys.size(); i ++)
				s.append (((BusinessEntity)businessEntitys.get(i)).toXMLv2());
		}
		else
			errorMissingRequiredElement ("businessEntity");

		if (null != uploadRegisters)
			throw new UDDIException (UDDIError.EX_UPLOAD_REGISTER_UNSUPPORTED, TAG);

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
		// Inherited parts are checked first, then each entity in insertion order.
		if (null != businessEntitys)
		{
			for (int i = 0; i < businessEntitys.size(); i ++)
				((BusinessEntity)businessEntitys.get(i)).validate();
		}
		else
			errorMissingRequiredElement ("businessEntity");
		if (null != uploadRegisters)
			throw new UDDIException (UDDIError.EX_UPLOAD_REGISTER_UNSUPPORTED, TAG);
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
