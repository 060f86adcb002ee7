package com.hp.mw.uddi.request.publish;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.TModel;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIElementBag;
import com.hp.mw.uddi.request.common.UDDISecuredRequest;
import com.hp.mw.uddi.request.common.UploadRegister;

/**
 * <B>save_tModel</B> message.
 * <PRE>
 * <B>Save Tmodel Signature</B> 
 * 
 * Format: 
 * <B>save_tModel</B>
 * <B><I>[generic="nn.nn"]</I></B>
 * <B><I>authInfo</I></B> 
 * <B><I>uploadRegister</I></B> 
 * <I>or</I> 
 * one or more <B><I>tModels</I></B> 
 * </PRE>
 * 
 * Note: <BR>
 *       - <I>uploadRegister is not supported</I>
 * 
 * @see #addTModel()
 * @see #getTModel(int)
 * @see #addUploadRegister()
 * @see #getUploadRegister(int)
 * @see UDDISecuredRequest
 */
public class SaveTModel extends UDDISecuredRequest
{
	/**
	 * SOAP tag name.
	 */	
	public static final String TAG = "save_tModel";

	/**
	 * list of <I>TModel</I> elements.
	 */	
	private UDDIElementBag tModels = null;
	/**
	 * list of <I>UploadRegister</I> elements.
	 */	
	private UDDIElementBag uploadRegisters = null;

	/**
	 * Constructor for <I>SaveTModel</I>.
	 */
	public SaveTModel()
	{
		super();
	}

	/**
	 * Appends a new instance of <I>TModel</I> in the list.
	 * @return The new instance of <I>TModel</I>.
	 */
	public TModel addTModel ()
	{
		// The bag is created lazily, and only here. Null means no tModel has been added yet.
		if (null == tModels)
			tModels = new UDDIElementBag ();
		
		// Add tModel to the list of tModels
		TModel tModel = new TModel ();
		// The instance is already in the list when it is returned, so the caller fills in the live
		// element.
		tModels.add (tModel);
		return tModel;
	}
	
	/**
	 * Retrieves <I>TModel</I>.
	 * @param i Index from the list.
	 * @return <I>TModel</I> at index <I>i</I> from the list.
	 */
	public TModel getTModel (int i)
	{
		TModel el = null;
		
		// With no list, any index yields null rather than an error.
		if (null != tModels)
			el = (TModel)tModels.get(i);
		return el;
	}
	
	/**
	 * Adds an <I>uploadRegister</I> element (not supported).
	 * @return <I>UploadRegister</I>
	 * @throws UDDIException Always, <I>uploadRegister</I> is not supported.
	 */
	public UploadRegister addUploadRegister () throws UDDIException
	{
		// Always throws. An uploadRegister can never be added, so tModel is the only content this
		// message takes.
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
	 * <I>tModel</I>: Add a new <I>TModel</I> instance in the list of <I>TModel</I> element.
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
		if (elementName.equals("tModel"))
			return addTModel();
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
		// A null list means no tModel was ever added. At least one is required.
		if (null != tModels)
		{
			// TModels are written in the order they were added.
			for (int i = 0; i < tModels.size(); i ++)
				s.append (((TModel)tModels.get(i)).toXMLv1());
		}
		else
			errorMissingRequiredElement ("tModel");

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
		if (null != tModels)
		{
			for (int i = 0; i < tModels.size(); i ++)
				s.append (((TModel)tModels.get(i)).toXMLv2());
		}
		else
			errorMissingRequiredElement ("tModel");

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
		// Inherited parts are checked first, then each tModel in insertion order.
		if (null != tModels)
		{
			for (int i = 0; i < tModels.size(); i ++)
				((TModel)tModels.get(i)).validate();
		}
		else
			errorMissingRequiredElement ("tModel");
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
