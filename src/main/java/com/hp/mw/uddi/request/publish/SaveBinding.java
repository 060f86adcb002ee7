package com.hp.mw.uddi.request.publish;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.BindingTemplate;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIElementBag;
import com.hp.mw.uddi.request.common.UDDISecuredRequest;

/**
 * <B>save_binding</B> message.
 * <PRE>
 * <B>Save Binding Signature</B>
 * 
 * Format: 
 * <B>save_binding</B>
 * <B><I>[generic="nn.nn"]</I></B>
 * <B><I>authInfo</I></B> 
 * one or more <B>bindingTemplate</B> 
 * </PRE>
 * 
 * @see #addBindingTemplate()
 * @see #getBindingTemplate(int)
 * @see #getKeyCount()
 * @see UDDISecuredRequest
 */
public class SaveBinding extends UDDISecuredRequest
{
	/**
	 * SOAP tag name.
	 */	
	public static final String TAG = "save_binding";

	/**
	 * list of <I>BindingTemplate</I> elements.
	 */	
	private UDDIElementBag bindingTemplates = null;

	/**
	 * Constructor for <I>SaveBinding</I>.
	 */
	public SaveBinding()
	{
		super();
	}

	/**
	 * Appends a new instance of <I>BindingTemplate</I> in the list.
	 * @return The new instance of <I>BindingTemplate</I>.
	 */
	public BindingTemplate addBindingTemplate ()
	{
		// The bag is created lazily, and only here. A null bag therefore means no bindingTemplate
		// has been added yet.
		if (null == bindingTemplates)
			bindingTemplates = new UDDIElementBag ();
		
		// Add bindingTemplate to the list of bindingTemplates
		BindingTemplate bindingTemplate = new BindingTemplate ();
		// The instance is already in the list when it is returned, so the caller fills in the live
		// element.
		bindingTemplates.add (bindingTemplate);
		return bindingTemplate;
	}
	
	/**
	 * Retrieves <I>BindingTemplate</I>.
	 * @param i Index from the list.
	 * @return <I>BindingTemplate</I> at index <I>i</I> from the list.
	 */
	public BindingTemplate getBindingTemplate (int i)
	{
		BindingTemplate el = null;
		
		// With no list, any index yields null rather than an error. Out-of-range indexes on an
		// existing list are left to the bag.
		if (null != bindingTemplates)
			el = (BindingTemplate)bindingTemplates.get(i);
		return el;
	}
	
	/**
	 * Returns list size of <I>BindingTemplate</I> elements.
	 * @return list size of <I>BindingTemplate</I> elements.
	 */
	public int getKeyCount ()
	{
		// Counts binding templates, giving 0 when none has been added.
		if (null == bindingTemplates)
			return 0;
		return bindingTemplates.size();
	}

	/**
	 * Adds specific element.
	 * <I>bindingTemplate</I>: Add a new <I>BindingTemplate</I> instance in the list of 
	 *                            <I>BindingTemplate</I> element.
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
		if (elementName.equals("bindingTemplate"))
			return addBindingTemplate();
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
		// A null list means addBindingTemplate never ran. At least one bindingTemplate is
		// required.
		if (null != bindingTemplates)
		{
			// Templates are written in the order they were added.
			for (int i = 0; i < bindingTemplates.size(); i ++)
				s.append (((BindingTemplate)bindingTemplates.get(i)).toXMLv1());
		}
		else
			errorMissingRequiredElement ("bindingTemplate");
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
		if (null != bindingTemplates)
		{
			for (int i = 0; i < bindingTemplates.size(); i ++)
				s.append (((BindingTemplate)bindingTemplates.get(i)).toXMLv2());
		}
		else
			errorMissingRequiredElement ("bindingTemplate");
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
		// Inherited parts are checked first, then each template in insertion order.
		if (null != bindingTemplates)
		{
			for (int i = 0; i < bindingTemplates.size(); i ++)
				((BindingTemplate)bindingTemplates.get(i)).validate();
		}
		else
			errorMissingRequiredElement ("bindingTemplate");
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
