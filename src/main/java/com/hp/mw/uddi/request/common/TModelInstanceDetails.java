package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * TModelInstanceDetails Class. <br>
 * used by UDDI Functions to define <b> tModelInstanceDetails </b> element structures <br>
 * extends from UDDIElement
*/
public class TModelInstanceDetails extends UDDIElement {
  
  // XML tag
	public final static String TAG 				= "tModelInstanceDetails";
	
	// components
    private UDDIElementBag tModelInstanceInfos 	= null;

    /**
  	 * This is used to create a new component, TModelInstanceInfo
  	 * @param none
  	 * @return the new TModelInstanceInfo object to be added.
  	 */
    public TModelInstanceInfo addTModelInstanceInfo() {
        // Each call appends a new TModelInstanceInfo; positions follow creation order.
        if (null == tModelInstanceInfos)
        	tModelInstanceInfos = new UDDIElementBag();
        TModelInstanceInfo tModelInstanceInfo = new TModelInstanceInfo();
        tModelInstanceInfos.add(tModelInstanceInfo);
        return tModelInstanceInfo;
    }


   /**
  	* This method is used to get the element, TModelInstanceInfo by
  	* index.
  	* @param i index of the TModelInstanceInfo, which corresponds to its position of creation.
  	* @return TModelInstanceInfo corresponding to the index values.
  	*/
    public TModelInstanceInfo getTModelInstanceInfo(int i) {
        // Returns null when nothing was ever added.
        TModelInstanceInfo el = null;

        if (null != tModelInstanceInfos)
            el = (TModelInstanceInfo)tModelInstanceInfos.get(i);

        return el;
    }

	/**
	 * @return int, number of tModelInstanceInfos
	 */
  	public int size() {
		// Reports 0 rather than failing when no info has been added.
		return ((null == tModelInstanceInfos) ? 0 : tModelInstanceInfos.size());
	}

	/**
	 * @throws UDDIException
	 */
    public UDDIElement addElement(String namespaceURI, String elementName) throws UDDIException {
        // tModelInstanceInfo is the only child accepted; other names fail with EX_INVALID_ELEMENT.
        if (elementName.equals("tModelInstanceInfo"))
            return addTModelInstanceInfo();
        String[] parm = {"tModelInstanceDetails", elementName};
        throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, parm);
    }


	/**
	 * @throws UDDIException
	 * @see com.hp.mw.uddi.request.common.UDDIElement#toXMLv1()
	 */
    public String toXMLv1() throws UDDIException {

    	int i = 0;
    	int size = 0;
		StringBuffer s = new StringBuffer("<");

		s.append(getTag());
		s.append(">");

		if (null != tModelInstanceInfos) {
			// The size is read once before the loop, so the bag must not change while it is being
			// serialised.
			size = size();
			for (i=0; i < size; i++)
				s.append(((TModelInstanceInfo)tModelInstanceInfos.get(i)).toXMLv1());
		}
        s.append("</");
		s.append(getTag());
		s.append(">");

		return s.toString();
    }

	/**
	 * @throws UDDIException
	 * @see com.hp.mw.uddi.request.common.UDDIElement#toXMLv2()
	 */
    public String toXMLv2() throws UDDIException {

		int i = 0;
		int size = 0;
		StringBuffer s = new StringBuffer("<");

		s.append(getTag());
		s.append(">");

		// Same structure as toXMLv1. An empty list still yields an open and close tag pair.
		if (null != tModelInstanceInfos) {
			size = size();
			for (i=0; i < size; i++)
				s.append(((TModelInstanceInfo)tModelInstanceInfos.get(i)).toXMLv2());
		}
        s.append("</");
		s.append(getTag());
		s.append(">");

		return s.toString();
    }


	/**
	 * @throws UDDIException
	 * @see com.hp.mw.uddi.request.common.UDDIElement#validate()
	 */
    public void validate() throws UDDIException {
		// An empty list validates without error; there is no minimum count.
		if (null != tModelInstanceInfos) {
			for (int i=0 ; i<tModelInstanceInfos.size() ; i++) {
                ((TModelInstanceInfo)tModelInstanceInfos.get(i)).validate();
			}
			return;
		}
    }
    
       
   /**
	* Returns the tag for the class
	* @return String
	*/
    public String getTag() {
        return this.TAG;
    }
}
