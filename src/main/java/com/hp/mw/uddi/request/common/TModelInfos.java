package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * TModelInfos Class. <br>
 * used by UDDI Functions to define <b> tModelInfos </b> element structures <br>
 * extends from UDDIElement
*/
public class TModelInfos extends UDDIElement {
  
  // XML tag
	public final static String TAG 		= "tModelInfos";
	
	// components
    private UDDIElementBag tModelInfos 	= null;
    
        
    /**
    * This method is used to create a new component, TModelInfo
    * @param none
    * @return TModelInfo the new instance of TModelInfo to be created.
    */
    public TModelInfo addTModelInfo() {
    	
        // Each call appends a new TModelInfo in insertion order; repeated keys are not detected.
        if (null == tModelInfos)
            tModelInfos = new UDDIElementBag();
        TModelInfo tModelInfo = new TModelInfo();
        tModelInfos.add(tModelInfo);
        return tModelInfo;
    }
    
    /**
   	 * This method is used to get existing TModelInfo elements
   	 * by their index.
  	 * @param i 	the index of the TModelInfo element
  	 * @return TModelInfo the instance of the associated tModelInfo element.
  	 */
    public TModelInfo getTModelInfo(int i){
       	// Returns null when no tModelInfo was ever added.
       	TModelInfo el = null;
        
        if (null != tModelInfos)
        	el = (TModelInfo)tModelInfos.get(i);
        	
        return el;
    } 
    
	/**
	 * @param namespaceURI
	 * @param elementName 
	 * @return UDDIElement
	 * @throws UDDIException
	 * @see com.hp.mw.uddi.request.common.UDDIElement#addElement(String, String)
	 */
    public UDDIElement addElement(String namespaceURI, String elementName) throws UDDIException {
        // tModelInfo is the only child accepted; other names fail with EX_INVALID_ELEMENT.
        if (elementName.equals("tModelInfo"))
            return addTModelInfo();
        String[] parm = {"TModelInfos", elementName};
        throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, parm);
    }
    
    /**
	 * @return XML string
	 * @throws UDDIException
	 * @see com.hp.mw.uddi.request.common.UDDIElement#toXMLv1()
	 */
    public String toXMLv1() throws UDDIException {
        StringBuffer s = new StringBuffer();
        s.append("<" + getTag());
        s.append(">");
        // With no entries the output is an empty open and close tag pair.
        if (null != tModelInfos)
            for (int i = 0; i < tModelInfos.size(); i++) {
                s.append(((TModelInfo) tModelInfos.get(i)).toXMLv1());
            }
        s.append("</" + getTag() + ">");
        return s.toString();
    }

    /**
	 * @return XML string
	 * @throws UDDIException
	 * @see com.hp.mw.uddi.request.common.UDDIElement#toXMLv2()
	 */
    public String toXMLv2() throws UDDIException {
        StringBuffer s = new StringBuffer();
        s.append("<" + getTag());
        s.append(">");
        if (null != tModelInfos)
            for (int i = 0; i < tModelInfos.size(); i++) {
                s.append(((TModelInfo) tModelInfos.get(i)).toXMLv2());
            }
        s.append("</" + getTag() + ">");
        return s.toString();
    }

    /**
	 * @throws UDDIException
	 * @see com.hp.mw.uddi.request.common.UDDIElement#validate()
	 */
    public void validate() throws UDDIException {
		// There is no minimum count: an empty or never-filled list validates without error.
		// Otherwise the first invalid TModelInfo throws.
		if (null != tModelInfos) {
			for (int i=0 ; i<tModelInfos.size() ; i++) {
                ((TModelInfo)tModelInfos.get(i)).validate();
			}
			return;
		}
    }
    
    /**
	 * Returns the tag for the TModelInfos class
	 * @return String
	 */  
    public String getTag() {
        return this.TAG;
    }
}
