package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * TModelBag Class. <br>
 * used by UDDI Functions to define <b> tModelBag </b> element structures <br>
 * extends from UDDIElement
*/

public class TModelBag extends UDDIElement {

	// XML tag
	public final static String TAG 		= "tModelBag";
	
	// components
    private UDDIElementBag tModelKeys 	= null;

    /**
     * This method is used to create a new component, TModelKey.
  	 * @param none
  	 * @return TModelKey the new TModelKey to be added.
  	 */
    public TModelKey addTModelKey() {
        // Each call appends a new TModelKey. Keys keep insertion order, and duplicates are not
        // detected here.
        if (null == tModelKeys)
            tModelKeys = new UDDIElementBag();
        TModelKey tModelKey = new TModelKey();
        tModelKeys.add(tModelKey);
        return tModelKey;
    }
    
    
    /**
   	 * This method is used to get TModelKey to corresponding index.
   	 * @param i index of the tmodelkey to be retrieved
   	 * @return tModelKey at the given index
  	 */
    public TModelKey getTModelKey(int i){
    	// Returns null when no key was ever added.
    	TModelKey el = null;
    	
    	if (null != tModelKeys)
    		el = (TModelKey) tModelKeys.get(i);
    		
    	return el;
    }
    
	/**
	 * @param namespaceURI 
	 * @param elementName
	 * @throws UDDIException
	 * @see com.hp.mw.uddi.request.common.UDDIElement#addElement(String, String)
	 */
    public UDDIElement addElement(String namespaceURI, String elementName) throws UDDIException {
        // Only tModelKey children are accepted. Any other name fails with EX_INVALID_ELEMENT
        // instead of being passed to the superclass.
        if (elementName.equals("tModelKey"))
            return addTModelKey();
        String[] parm = {"TModelBag", elementName};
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
        // A bag with no keys still serialises as an empty open and close tag pair.
        if (null != tModelKeys)
            for (int i = 0; i < tModelKeys.size(); i++) {
                s.append(((TModelKey) tModelKeys.get(i)).toXMLv1());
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
        if (null != tModelKeys)
            for (int i = 0; i < tModelKeys.size(); i++) {
                s.append(((TModelKey) tModelKeys.get(i)).toXMLv2());
            }
        s.append("</" + getTag() + ">");
        return s.toString();
    }
    
	/**
	 * @throws UDDIException
	 * @see com.hp.mw.uddi.request.common.UDDIElement#validate()
	 */
    public void validate() throws UDDIException {
		// At least one key must have been added. A bag that was never given a key fails with
		// EX_MISSING_ELEMENT, and otherwise the first invalid key stops validation.
		if (null != tModelKeys) {
			for (int i=0 ; i<tModelKeys.size() ; i++)
                ((TModelKey)tModelKeys.get(i)).validate();
        } else {
			String[] parm = {"TModelBag", "TModelKey"};
			throw new UDDIException(UDDIError.EX_MISSING_ELEMENT, parm);
		}
    }     
    
    /**
	 * Returns the tag for the TModelBag class
	 * @return String
	 */
    public String getTag(){
    	return this.TAG;
    }

} // end of class TModelBag
