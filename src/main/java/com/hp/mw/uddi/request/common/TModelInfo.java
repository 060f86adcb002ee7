package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * TModelInfo Class. <br>
 * used by UDDI Functions to define <b> tModelInfo </b> element structures <br>
 * extends from UDDIElement
*/
public class TModelInfo extends UDDIElement {
  
  // XML tag
	public final static String TAG 		= "tModelInfo";
	
	// components
    private Name name 					= null;
    
    // attributes
    private AttrTModelKey tModelKey 	= null;
    
    /**
	 * @param none
	 * @return Name the new name object
	 */
    public Name addName() {
        // Lazily creates a plain Name once and returns the same instance on later calls.
        if (null == name)
            name = new Name();
        return name;
    }    
    
	/**
	 * @param none
	 * @return Name
	 * @see com.hp.mw.uddi.request.common.UDDIElement#getName()
	 */
    public Name getName() { return name; }
    

    /**
     * Lazily creates the key attribute; setAttribute relies on this to overwrite rather than
     * duplicate.
     */
    public AttrTModelKey addTModelKey() {
        if (null == tModelKey)
            tModelKey = new AttrTModelKey();
        return tModelKey;
    }
    
    /**
   	 * This method is used to get the TModelKey attribute of this 
   	 *	particular TModelInfo object. 
  	 * @param none
  	 * @return tModelKey the key associated to the TModelInfo
  	 */
   public AttrTModelKey getTModelKey() { return tModelKey; }
    
	/**
	 * @param namespaceURI
	 * @param elementName element name
	 * @return UDDIElement
	 * @throws UDDIException.
	 * @see com.hp.mw.uddi.request.common.UDDIElement#addElement(String, String)
	 */
    public UDDIElement addElement(String namespaceURI, String elementName) throws UDDIException {
        // name is the only child accepted. Anything else fails with EX_INVALID_ELEMENT.
        if (elementName.equals("name"))
            return addName();
        String[] parm = {"TModelInfo", elementName};
        throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, parm);
    }
    
	/**
	 * @param name 
	 * @param value
	 * @throws UDDIException
	 * @see com.hp.mw.uddi.request.common.UDDIElement#setAttribute(String, String)
	 */
    public void setAttribute(String name, String value) throws UDDIException {
        // tModelKey is the only attribute accepted; any other name fails with
        // EX_INVALID_ATTRIBUTE. A repeated tModelKey overwrites the earlier value.
        if (name.equals("tModelKey")) {
        	AttrTModelKey att = addTModelKey();
        	att.setValue(value);
        	return;
        }
        String[] parm = {"TModelInfo", name};
        throw new UDDIException(UDDIError.EX_INVALID_ATTRIBUTE, parm);
    }
    
    /**
	 * @return XML string
	 * @throws UDDIException
	 * @see com.hp.mw.uddi.request.common.UDDIElement#toXMLv1()
	 */
    public String toXMLv1() throws UDDIException {
        StringBuffer s = new StringBuffer();
        // The key attribute output goes inside the start tag, before '>'. If no name was added,
        // the element is written empty.
        s.append("<").append(getTag());
        
        if (null!= tModelKey)
        	s.append(tModelKey.toXMLv1());
        	
        s.append(">");
        if (null != name)
            s.append(name.toXMLv1());
        s.append("</").append(getTag()).append(">");
        return s.toString();
    }

    /**
	 * @return XML string
	 * @throws UDDIException
	 * @see com.hp.mw.uddi.request.common.UDDIElement#toXMLv2()
	 */
    public String toXMLv2() throws UDDIException {
        StringBuffer s = new StringBuffer();
        s.append("<").append(getTag());
        
        if (null!= tModelKey)
        	s.append(tModelKey.toXMLv2());
        	
        s.append(">");
        if (null != name)
            s.append(name.toXMLv2());
        s.append("</").append(getTag()).append(">");
        return s.toString();
    }
    
	/**
	 * @throws UDDIException
	 * @see com.hp.mw.uddi.request.common.UDDIElement#validate()
	 */
    public void validate() throws UDDIException {
        // The key is checked before the name, so a tModelInfo missing both reports the missing
        // tModelKey.
        if (null != tModelKey) {
        	tModelKey.validate();
        	
            if (null != name)
            	name.validate();
            else {
				// Unlike TModel, a missing name throws EX_MISSING_ELEMENT directly.
				String[] parm = {"TModelInfo", "name"};
				throw new UDDIException(UDDIError.EX_MISSING_ELEMENT, parm);
            }
        } else {
			String[] parm = {"TModelInfo", "tModelKey"};
        	throw new UDDIException(UDDIError.EX_MISSING_ATTRIBUTE, parm);
        }
    }
    
    /**
	 * Returns the tag for the TModelInfo class
	 * @return String
	 */    
    public String getTag() {
        return  this.TAG;
    }
}
