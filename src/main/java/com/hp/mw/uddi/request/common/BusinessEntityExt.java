package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIException;

/**
 * BusinessEntityExt is a container for a BusinessEntity
 */
public class BusinessEntityExt extends UDDIElement
{
	/**
	 * Wrapper element whose only own child is a businessEntity.
	 */
	public static final String TAG = "businessEntityExt";
	
	/* sub-elements */
	private BusinessEntity businessEntity = null;
	
	public BusinessEntityExt()
	{
		super();
	}
	
	/**
	 * Single instance: a second businessEntity element fills the same object. Unlike
	 * BusinessEntity.addBusinessServices(), no parent link is set.
	 */
	public BusinessEntity addBusinessEntity()
	{
		if(null == businessEntity)
			businessEntity = new BusinessEntity();
			
		return businessEntity;
	}
	public BusinessEntity getBusinessEntity()
	{
		return businessEntity;
	}
	
	/**
	 * Factory method to add an element to this element
	 * @param <b>elementName </b> name of element to be added
	 * @return the created UDDIElement
	 */
	public UDDIElement addElement(String namespaceURI, String elementName) throws UDDIException
	{
		// Other element names go to the base class rather than throwing here.
		if(elementName.equals("businessEntity"))
			return addBusinessEntity();
		else
			return super.addElement(namespaceURI, elementName);
	}
	
	public String getTag()
	{
		return TAG;
	}
	
	public String toXMLv1() throws UDDIException
	{
		StringBuffer s = new StringBuffer();

		/**------------ mandatory: begin opening <businessEntityExt> tag-------------*/
		s.append("<" + getTag());

		// Without a businessEntity the output is just the empty wrapper, e.g.
		// "<businessEntityExt></businessEntityExt>".
		s.append(">");
		
		/**------------ optional: businessEntity -------------*/
		if(null != businessEntity)
			s.append(businessEntity.toXMLv1());
		
		s.append("</" + getTag() + ">");
		
		return s.toString();
	}
	
	public String toXMLv2() throws UDDIException
	{
		StringBuffer s = new StringBuffer();

		/**------------ mandatory: begin opening <businessEntityExt> tag-------------*/
		s.append("<" + getTag());

		s.append(">");
		
		/**------------ optional: businessEntity element -------------*/
		if(null != businessEntity)
			s.append(businessEntity.toXMLv2());
		
		s.append("</" + getTag() + ">");
		
		return s.toString();
	}
	
	public void validate() throws UDDIException
	{
		// An empty wrapper passes validation.
		if(null != businessEntity)
			businessEntity.validate();
	}
}
