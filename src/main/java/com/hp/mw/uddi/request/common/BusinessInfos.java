package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIException;

/**
 * Contains list of BusinessInfo elements
 */
public class BusinessInfos extends UDDIElement
{
	/**
	 * List wrapper; an empty or unset list is still rendered as an open and close tag pair.
	 */
	public static final String TAG = "businessInfos";
	
	/* contains */
	
	private UDDIElementBag businessInfos = null;
	
	public BusinessInfos()
	{
		super();
	}
	
	/**
	 * Each call appends a new BusinessInfo and keeps insertion order.
	 */
	public BusinessInfo addBusinessInfo()
	{
		if(null == businessInfos)
			businessInfos = new UDDIElementBag();
			
		BusinessInfo businessInfo = new BusinessInfo();
		businessInfos.add(businessInfo);
		return businessInfo;
	}
	public BusinessInfo getBusinessInfo(int i)
	{
		BusinessInfo el = null;
		
		if(null != businessInfos)
			el = (BusinessInfo)businessInfos.get(i);
			
		return el;
	}
	
	/**
	 * Factory  method to add an element to this element
	 * @param <b>elementName </b> name of element to be added
	 * @return the created UDDIElement
	 */
	public UDDIElement addElement(String namespaceURI, String elementName) throws UDDIException
	{
		// Other element names go to the base class.
		if(elementName.equals("businessInfo"))
			return addBusinessInfo();
		else
			return super.addElement(namespaceURI, elementName);
	}
	
	public String getTag()
	{
		return TAG;
	}

	/**
	 * With no entries the result is "<businessInfos></businessInfos>". Null entries and null
	 * renderings are skipped rather than written.
	 */
	public String toXMLv1() throws UDDIException
	{
		StringBuffer s = new StringBuffer();

		/**------------ begin opening <businessInfos> tag-------------*/
		s.append("<" + getTag() + ">");
		
		/**------------ optional: businessInfo element: one or more -------------*/
		if(null != businessInfos && 0 != businessInfos.size())
		{
			int numOfInfos = businessInfos.size();
			BusinessInfo info = null;
			String xmlInfo = null;
			
			for(int i = 0; i < numOfInfos; i++)
			{
				info = (BusinessInfo)businessInfos.get(i);
				if(null != info) 
				{
					xmlInfo = info.toXMLv1();
					if(null != xmlInfo)
						s.append(xmlInfo);
				}
			}
		}
		
		s.append("</" + getTag() + ">");

		return s.toString();
	}
	
	/**
	 * Return a UDDI v2.0-readable XML rendering of the  data structure.
	 * Indentation or other pretty-printing steps are not performed by this method
	 * @return a String containing v2.0-readable XML rendering of  data structure
	 * @throws UDDIException if there are unfilled mandatory elements in the data structure
	 * or if the data structure contains illegal values
	 */
	public String toXMLv2() throws UDDIException
	{
		StringBuffer s = new StringBuffer();

		/**------------ mandatory: begin opening <businessInfos> tag-------------*/
		s.append("<" + getTag() + ">");
		
		/**------------ optional: businessInfo element: one or more -------------*/
		if(null != businessInfos && 0 != businessInfos.size())
		{
			int numOfInfos = businessInfos.size();
			BusinessInfo info = null;
			String xmlInfo = null;
			
			for(int i = 0; i < numOfInfos; i++)
			{
				info = (BusinessInfo)businessInfos.get(i);
				if(null != info) 
				{
					xmlInfo = info.toXMLv2();
					if(null != xmlInfo)
						s.append(xmlInfo);
				}
			}
		}
		
		s.append("</" + getTag() + ">");

		return s.toString();
	}
	
	/**
	 * Entries are validated in order; the first failure propagates. An unset list passes.
	 */
	public void validate() throws UDDIException
	{
		if(null != businessInfos)
		{
			for(int i = 0; i < businessInfos.size(); i++)
				((BusinessInfo)businessInfos.get(i)).validate();
		}
	}
}
