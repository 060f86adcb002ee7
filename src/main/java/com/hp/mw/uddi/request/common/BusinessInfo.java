package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * BusinessInfo provides condensed information about a businessEntity.  Its
 * subelements are a subset of the information found in a complete BusinessEntity
 * structure. BusinessInfo structures are contained in a BusinessInfos structure.
 */
public class BusinessInfo extends UDDIElement
{
	/**
	 * Condensed form of a businessEntity: key, names, descriptions and serviceInfos only.
	 */
	public static final String TAG = "businessInfo";
	
	/* subelements - they can be present (instantiated) or not */
	private UDDIElementBag names = null;
	private UDDIElementBag descriptions = null;
	private ServiceInfos serviceInfos = null;
	
	/* attributes */
	private AttrBusinessKey businessKey = null;
	
	public BusinessInfo()
	{
		super();
	}
	
	/**
	 * Each call appends a new Name; index 0 is the one toXMLv1() writes.
	 */
	public Name addName()
	{
		if(null == names)
			names = new UDDIElementBag();
			
		Name name = new Name();
		names.add(name);
		return name;
	}
	public Name getName(int i)
	{
		Name el = null;
		
		if(null != names)
			el = (Name)names.get(i);
			
		return el;
	}
	
	public Description addDescription()
	{
		if(null == descriptions)
			descriptions = new UDDIElementBag();
			
		Description description = new Description();
		descriptions.add(description);
		return description;
	}
	public Description getDescription(int i)
	{
		Description el = null;
		
		if(null != descriptions)
			el = (Description)descriptions.get(i);
			
		return el;
	}
	
	public ServiceInfos addServiceInfos()
	{
		if(null == serviceInfos)
			serviceInfos = new ServiceInfos(); 
			
		return serviceInfos;
	}
	public ServiceInfos getServiceInfos()
	{
		return serviceInfos;
	}
	
	public AttrBusinessKey addBusinessKey()
	{
		if(null == businessKey)
			businessKey = new AttrBusinessKey();
			
		return businessKey;
	}
	public AttrBusinessKey getBusinessKey()
	{
		return businessKey;
	}
	
	/**
	 * Factory  method to add a subelement to this element
	 * @param <b>elementName </b> name of element to be added
	 * @return the created UDDIElement
	 */
	public UDDIElement addElement(String namespaceURI, String elementName) throws UDDIException
	{
		// Unlike BusinessEntity, unknown element names are passed to the base class instead of
		// throwing here.
		if(elementName.equals("name"))
			return addName();			
		else if(elementName.equals("description"))
			return addDescription();
		else if(elementName.equals("serviceInfos"))
			return addServiceInfos();
		else
		{
			return super.addElement(namespaceURI, elementName);
		}
	}
	
	/**
	 * Set attribute of this element
	 * @param <b>name </b> name of attribute to set
	 * @param <b>value </b> value to set
	 */
	public void setAttribute(String name, String value) throws UDDIException
	{
		// Other attribute names are passed to the base class.
		if(name.equals("businessKey")) 
		{
			AttrBusinessKey att = addBusinessKey();
			att.setValue(value);
		}		
		else
			super.setAttribute(name, value);
	}
	
	public String getTag()
	{
		return TAG;
	}
	
	/**
	 * businessKey is written only when present and no error is raised when it is missing;
	 * validate() is where a missing key fails. Only the first name is written.
	 */
	public String toXMLv1() throws UDDIException
	{
		StringBuffer s = new StringBuffer();

		/**------------ begin opening <businessInfo> tag-------------*/
		s.append("<" + getTag());

		/**------------ businessKey -------------*/
		if(null != businessKey)
			s.append(businessKey.toXMLv1());
			
		s.append(">");
		
		/**------------ name: only the first one in v1 -------------*/
		if(null != names)
			s.append(((Name)names.get(0)).toXMLv1());

		/**------------ optional: description -------------*/
		if(null != descriptions)
			for(int i = 0; i < descriptions.size(); i++)
			{
				s.append(((Description)descriptions.get(i)).toXMLv1());
			}

		/**------------ optional: serviceInfos -------------*/
		if(null != serviceInfos)
			s.append(serviceInfos.toXMLv1());

		s.append("</" + getTag() + ">");
		
		return s.toString();
	}
	
	/**
	 * All names are written. A missing name bag gives output with no name element rather than an
	 * error.
	 */
	public String toXMLv2() throws UDDIException
	{
		StringBuffer s = new StringBuffer();

		/**------------ begin opening <businessInfo> tag-------------*/
		s.append("<" + getTag());

		/**------------ businessKey -------------*/
		if(null != businessKey)
			s.append(businessKey.toXMLv2());
			
		s.append(">");
		
		/**------------ name -------------*/
		if(null != names)
			{
			for(int i = 0; i < names.size(); i++)
				{
				s.append(((Name)names.get(i)).toXMLv2());			
				}
			}
			
			/**------------ optional: description -------------*/
		if(null != descriptions)
			for(int i = 0; i < descriptions.size(); i++)
			{
				s.append(((Description)descriptions.get(i)).toXMLv2());
			}

		/**------------ optional: serviceInfos -------------*/
		if(null != serviceInfos)
			s.append(serviceInfos.toXMLv2());

		s.append("</" + getTag() + ">");
		
		return s.toString();
	}
	
	/**
	 * Requires businessKey, at least a name bag, and serviceInfos. Names are validated one by one
	 * without the count or language rules that BusinessEntity applies.
	 */
	public void validate() throws UDDIException
	{
		if(null != businessKey)
		{
			businessKey.validate();
			
			if(null != names)
			{	
				for(int i = 0; i < names.size(); i++)
					((Name)names.get(i)).validate();
			}
			else
			{
				String[] parm = {getTag(), "Name"};
				throw new UDDIException(UDDIError.EX_MISSING_ELEMENT, parm);
			}	
	
			if(null != descriptions)
			{	
				for(int i = 0; i < descriptions.size(); i++)
					((Description)descriptions.get(i)).validate();
			}	
	
			// serviceInfos is required here but optional in both renderings.
			if(null != serviceInfos)
				serviceInfos.validate();
			else
			{
				String[] parm = {getTag(), "serviceInfos"};
				throw new UDDIException(UDDIError.EX_MISSING_ELEMENT, parm);
			}
		}
		else
		{
			String[] parm = {getTag(), "businessKey"};
			throw new UDDIException(UDDIError.EX_MISSING_ATTRIBUTE, parm);
		}
	}
}
