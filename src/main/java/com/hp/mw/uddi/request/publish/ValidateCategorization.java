package com.hp.mw.uddi.request.publish;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AttrGeneric;
import com.hp.mw.uddi.request.common.BusinessEntity;
import com.hp.mw.uddi.request.common.BusinessService;
import com.hp.mw.uddi.request.common.KeyValue;
import com.hp.mw.uddi.request.common.TModel;
import com.hp.mw.uddi.request.common.TModelKey;
import com.hp.mw.uddi.request.common.UDDIElement;

/**
 * <B>validate_categorization</B> message.
 * <PRE>
 * <B>Validate Categorization Signature</B>
 * 
 * Format: 
 * <B>validate_categorization</B>
 * <B><I>generic="nn.nn"</I></B>
 * <B><I>tModelKey</I></B> 
 * <B><I>keyValue</I></B> 
 * one of (<B>businessEntity</B>, <B>businessService</B>, <I>or</I> <B>tModel</B>) 
 * </PRE>
 * 
 * Note: <BR>
 *       - <I>Not supported in V2</I>
 * 
 * @see #addBusinessEntity()
 * @see #getBusinessEntity()
 * @see #addBusinessService()
 * @see #getBusinessService()
 * @see #addTModel()
 * @see #getTModel()
 * @see #addKeyValue()
 * @see #getKeyValue()
 * @see #addTModelKey()
 * @see #getTModelKey()
 * @see #addGeneric()
 * @see #getGeneric()
 * @see com.hp.mw.uddi.request.common.UDDIElement
 */
public class ValidateCategorization extends UDDIElement
{
	/**
	 * SOAP tag name.
	 */	
	public static final String TAG = "validate_categorization";

	/**
	 * Instance of <I>BusinessEntity</I> element.
	 */	
	private BusinessEntity businessEntity = null;
	/**
	 * Instance of <I>BusinessService</I> element.
	 */	
	private BusinessService businessService = null;
	/**
	 * Instance of <I>TModel</I> element.
	 */	
	private TModel tModel = null;
	/**
	 * Instance of <I>TModelKey</I> element.
	 */	
	private TModelKey tModelKey = null;
	/**
	 * Instance of <I>KeyValue</I> element.
	 */	
	private KeyValue keyValue = null;
	/**
	 * Instance of <I>AttrGeneric</I> element.
	 */	
	private AttrGeneric generic = null;
	/**
	 * Tag of the validated element already added (businessEntity, businessService or tModel).
	 */	
	private String currentElementTag = null;

	/**
	 * Constructor for <I>ValidateCategorization</I>.
	 */
	public ValidateCategorization()
	{
		super();
	}

	/**
	 * Adds an <I>tModelKey</I> element.
	 * @return <I>tModelKey</I>
	 */
	public TModelKey addTModelKey()
	{
		// Repeated calls return the same instance. A second tModelKey element reuses the first
		// object instead of adding another.
		if (null == tModelKey)
			tModelKey = new TModelKey (); 		
		return tModelKey;
	}
	
	/**
	 * Retrieves <I>tModelKey</I> element.
	 * @return <I>tModelKey</I>
	 */
	public TModelKey getTModelKey()
	{
		return tModelKey; 		
	}
	
	/**
	 * Adds an <I>keyValue</I> element.
	 * @return <I>keyValue</I>
	 */
	public KeyValue addKeyValue()
	{
		// Repeated calls return the same instance, so at most one keyValue exists.
		if (null == keyValue)
			keyValue = new KeyValue (); 		
		return keyValue;
	}

	/**
	 * Retrieves <I>keyValue</I> element.
	 * @return <I>keyValue</I>
	 */
	public KeyValue getKeyValue()
	{
		return keyValue; 		
	}
	
	/**
	 * Adds an <I>businessEntity</I> element.
	 * businessEntity, businessService, or tModel.
	 * @return <I>businessEntity</I>
	 */
	public BusinessEntity addBusinessEntity()
	{
		// Direct calls do not set currentElementTag. Only addElement enforces the single-element
		// rule while building, and validate() catches a second element later.
		if (null == businessEntity)
			businessEntity = new BusinessEntity (); 		
		return businessEntity;
	}
	
	/**
	 * Retrieves <I>businessEntity</I> element.
	 * @return <I>businessEntity</I>
	 */
	public BusinessEntity getBusinessEntity()
	{
		return businessEntity;		
	}
	
	/**
	 * Adds an <I>businessService</I> element.
	 * businessEntity, businessService, or tModel.
	 * @return <I>businessService</I>
	 */
	public BusinessService addBusinessService()
	{
		if (null == businessService)
			businessService = new BusinessService (); 		
		return businessService;
	}
	
	/**
	 * Retrieves <I>businessService</I> element.
	 * @return <I>businessService</I>
	 */
	public BusinessService getBusinessService()
	{
		return businessService;		
	}
	
	/**
	 * Adds an <I>tModel</I> element. 
	 * businessEntity, businessService, or tModel.
	 * @return <I>tModel</I>
	 */
	public TModel addTModel()
	{
		if (null == tModel)
			tModel = new TModel (); 		
		return tModel;
	}
	
	/**
	 * Retrieves <I>tModel</I> element.
	 * @return <I>tModel</I>
	 */
	public TModel getTModel()
	{
		return tModel;		
	}
	
	/**
	 * Adds a <I>generic</I> attribute.
	 * @return <I>generic</I>
	 */
	public AttrGeneric addGeneric()
	{
		// Repeated calls return the same AttrGeneric, so a later value is applied to that one
		// object.
		if (null == generic)
			generic = new AttrGeneric (); 		
		return generic;
	}
	
	/**
	 * Retrieves <I>generic</I> attribute.
	 * @return <I>generic</I>
	 */
	public AttrGeneric getGeneric()
	{
		return generic;		
	}
	
	/**
	 * Adds specific element.
	 * @param namespaceURI Namespace qualifier.
	 * @param elementName Name of the element.
	 * @return Added element.
	 * @throws UDDIException If an added element is not recognized or another <I>UDDIException</I> occured.
	 * 
	 * @see com.hp.mw.uddi.request.common.UDDIElement#addElement(String, String)
	 */
	public UDDIElement addElement(String namespaceURI, String elementName) throws UDDIException
	{		
		// tModelKey and keyValue are matched first and may appear in any order. A repeat of either
		// reuses the existing object.
		if (elementName.equals("tModelKey"))
			return addTModelKey();
		else if (elementName.equals("keyValue"))
			return addKeyValue();
		else
			if (null == currentElementTag)
				if (elementName.equals("businessEntity"))
				{
					// The first of businessEntity, businessService or tModel is recorded. Any
					// later one, even with the same name, throws too-many-values. For example,
					// businessEntity followed by tModel fails on the tModel.
					currentElementTag = "businessEntity";
					return addBusinessEntity();
				}
				else if (elementName.equals("businessService"))
				{
					currentElementTag = "businessService";
					return addBusinessService();
				}
				else if (elementName.equals("tModel"))
				{
					currentElementTag = "tModel";
					return addTModel();
				}
				else
					throw new UDDIException (UDDIError.EX_INVALID_ELEMENT, new String[]{TAG, elementName});
			else
				throw new UDDIException (UDDIError.EX_VALIDATE_TOO_MANY_VALIDATE_VALUES, TAG);
	}

	/**
	 * Sets attributes to the element.
	 * <I>generic</I>: Add <I>generic</I>.
	 * @param name Name of the attribute.
	 * @param value Value of the attribute.
	 * @throws UDDIException If invalid attribute was added or another <I>UDDIException</I> occured.
	 * 
	 * @see com.hp.mw.uddi.request.common.UDDIElement#setAttribute(String, String)
	 */
	public void setAttribute(String name, String value) throws UDDIException
	{
		// generic is the only accepted attribute. Any other name throws.
		if (name.equals("generic"))
		{
			AttrGeneric att = addGeneric();
			att.setValue(value);
		}
		else
			throw new UDDIException (UDDIError.EX_INVALID_ATTRIBUTE, new String[]{TAG, name});
	}

	/**
	 * Returns V1 SOAP message.
	 *
	 * @return The V1 SOAP message.
	 * @throws UDDIException 
	 * 
	 * @see com.hp.mw.uddi.request.UDDIRequest#toXMLv1()
	 */
	public String toXMLv1 () throws UDDIException
	{
		StringBuffer s = new StringBuffer();
		// Validation runs before any output, so an invalid message throws instead of producing
		// partial XML.
		validate();
		s.append("<").append(getTag());
		// validate() has just required generic, so this branch is always taken.
		if (null != generic)
			s.append(generic.toXMLv1());
		s.append(">"); 			
		if (null != tModelKey)
			s.append(tModelKey.toXMLv1());
		if (null != keyValue)
			s.append(keyValue.toXMLv1());
		// validate() allows at most one of the three elements, so at most one is written.
		if (null != businessEntity)
			s.append(businessEntity.toXMLv1());
		else if (null != businessService)
			s.append(businessService.toXMLv1());
		if (null != tModel)
			s.append(tModel.toXMLv1());
		s.append("</").append(getTag()).append(">"); 			
		return s.toString();
	}

	/**
	 * Not supported in V2.
	 *
	 * @throws UDDIException Always, the message is not supported in V2.
	 * 
	 * @see com.hp.mw.uddi.request.UDDIRequest#toXMLv2()
	 */
	public String toXMLv2 () throws UDDIException
	{
		// Always throws. This message exists only in V1 form.
		throw new UDDIException (UDDIError.EX_FEATURE_NOT_SUPPORTED_V2, new String[]{TAG, TAG});
	}

	/**
	 * Checks if inherited elements has valid values.
	 * @throws UDDIException 
	 * 
	 * @see com.hp.mw.uddi.request.common.UDDIElement#validate()
	 */
	public void validate() throws UDDIException
	{
		// Holds the tag of the validated element seen so far. A second non-null element finds it
		// set and throws.
		String currentTag = null;
		// Checks run in the order generic, tModelKey, keyValue, and the first one missing is the
		// error reported.
		if (null != generic)
		{
			// After the generic check, only the exact value "2.0" is rejected as V2. "2" or "2.00"
			// pass here, and getValue() must not return null.
			generic.validate();
			// V2 is not supported
			if (generic.getValue().equals("2.0"))
				throw new UDDIException (UDDIError.EX_FEATURE_NOT_SUPPORTED_V2, new String[]{TAG, TAG});
			if (null != tModelKey)
			{
				tModelKey.validate();
				if (null != keyValue)
				{
					keyValue.validate();
					// None of the three elements is required. With all of them null, validation
					// passes once keyValue is present.
					if (null != businessEntity)
					{
						if (null != currentTag) // only one validated element is allowed
							throw new UDDIException (UDDIError.EX_VALIDATE_TOO_MANY_VALIDATE_VALUES, TAG);
						businessEntity.validate();
						currentTag = "businessEntity";
					}
					if (null != businessService)
					{
						if (null != currentTag) // only one validated element is allowed
							throw new UDDIException (UDDIError.EX_VALIDATE_TOO_MANY_VALIDATE_VALUES, TAG);
						businessService.validate();
						currentTag = "businessService";
					}
					if (null != tModel)
					{
						if (null != currentTag) // only one validated element is allowed
							throw new UDDIException (UDDIError.EX_VALIDATE_TOO_MANY_VALIDATE_VALUES, TAG);
						tModel.validate();
						currentTag = "tModel";
					}
				}
				else
					throw new UDDIException (UDDIError.EX_MISSING_ELEMENT, new String[]{TAG, "keyValue"});
			}
			else			
				throw new UDDIException (UDDIError.EX_MISSING_ELEMENT, new String[]{TAG, "tModelKey"});
		}
		else
			throw new UDDIException (UDDIError.EX_MISSING_ATTRIBUTE, new String[]{TAG, "generic"});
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
