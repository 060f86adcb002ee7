package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * TModelInstanceInfo Class. <br>
 * used by UDDI Functions to define <b> tModelInstanceInfo </b> element structures <br>
 * extends from UDDIElement
*/
public class TModelInstanceInfo extends UDDIElement {
  
	// XML tag
	public final static String TAG 			= "tModelInstanceInfo";
	
	// components
    private UDDIElementBag descriptions 		= null;
    private InstanceDetails instanceDetails 	= null;
    
    // attributes
    private AttrTModelKey tModelKey 			= null;
    
    /**
  	 * This is used to create a new component, Description
  	 * @param none
  	 * @return the new Description object to be added.
  	 */
    public Description addDescription() {
        // Every call appends a new Description; only the bag is created lazily.
        if (null == descriptions)
        	descriptions = new UDDIElementBag();
            Description description = new Description();
        	descriptions.add(description);
            return description;
    }

	/**
	* This method is used to get the element, Description by
	* index.
	* @param i the index of the Description, which corresponds to its position of creation.
	* @return Description to corresponding index values.
	*/
    public Description getDescription(int i) {
    	// Returns null when no description was ever added.
    	Description el = null;

		if (null != descriptions)
			el = (Description)descriptions.get(i);
        return el;
    }
    
    
    /**
  	 * This is used to create a new component, InstanceDetails
  	 * @param none
  	 * @return the new InstanceDetails object to be added.
  	 */
    public InstanceDetails addInstanceDetails() {
        // Lazily creates InstanceDetails once; later calls return the same object.
        if (null == instanceDetails)
        	instanceDetails = new InstanceDetails();
        return instanceDetails;
    }
    
	/**
	* This method is used to get the element, InstanceDetails.
	* @return InstanceDetails, or null if none was added.
	*/
    public InstanceDetails getInstanceDetails() {
        return instanceDetails;
    }
    

    /**
     * Lazily creates the key attribute so that repeated tModelKey attributes overwrite one value.
     */
    public AttrTModelKey addTModelKey() {
        if (null == tModelKey)
            tModelKey = new AttrTModelKey();
        return tModelKey;
    }
    
    public AttrTModelKey getTModelKey() { return tModelKey; }
    
	/**
	 * @throws UDDIException
	 * @see com.hp.mw.uddi.request.common.UDDIElement#addElement(String, String)
	 */
    public UDDIElement addElement(String namespaceURI, String elementName) throws UDDIException {
        // Only description and instanceDetails are accepted as children; others fail with
        // EX_INVALID_ELEMENT.
        if (elementName.equals("description"))
            return addDescription();
        if (elementName.equals("instanceDetails"))
            return addInstanceDetails();
        String[] parm = {"tModelInstanceInfo", elementName};
        throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, parm);
    }
    
	/**
	 * @throws UDDIException
	 * @see com.hp.mw.uddi.request.common.UDDIElement#setAttribute(String, String)
	 */    
    public void setAttribute(String name, String value) throws UDDIException {
        // tModelKey is the only attribute accepted; any other name fails with
        // EX_INVALID_ATTRIBUTE.
        if (name.equals("tModelKey")) {
        	AttrTModelKey att = addTModelKey();
        	att.setValue(value);
        	return;
        }
        String[] parm = {"TModelInstanceInfo", name};
        throw new UDDIException(UDDIError.EX_INVALID_ATTRIBUTE, parm);
    }
    
    /**
	 * @return String
	 * @throws UDDIException
	 * @see com.hp.mw.uddi.request.common.UDDIElement#toXMLv1()
	 */
    public String toXMLv1() throws UDDIException {
        StringBuffer s = new StringBuffer();
        s.append("<").append(getTag());
        // The key attribute output goes inside the start tag. Descriptions are always written
        // before instanceDetails.
        if (null != tModelKey)
        	s.append(tModelKey.toXMLv1());
        s.append(">");
        if (null != descriptions) {
            for (int i = 0; i < descriptions.size(); i++) {
                s.append(((Description) descriptions.get(i)).toXMLv1());
            }
        }
        if (null != instanceDetails)
        	s.append(instanceDetails.toXMLv1());
        s.append("</").append(getTag()).append(">");
        return s.toString();
    }

    /**
	 * @return String
	 * @throws UDDIException
	 * @see com.hp.mw.uddi.request.common.UDDIElement#toXMLv2()
	 */
    public String toXMLv2() throws UDDIException {
        StringBuffer s = new StringBuffer();
        s.append("<").append(getTag());
        if (null != tModelKey)
        	s.append(tModelKey.toXMLv2());
        s.append(">");
        if (null != descriptions) {
            for (int i = 0; i < descriptions.size(); i++) {
                s.append(((Description) descriptions.get(i)).toXMLv2());
            }
        }
        if (null != instanceDetails)
        	s.append(instanceDetails.toXMLv2());
        s.append("</").append(getTag()).append(">");
        return s.toString();
    }
    
	/**
	 * @throws UDDIException
	 * @see com.hp.mw.uddi.request.common.UDDIElement#validate()
	 */
    public void validate() throws UDDIException {
		// tModelKey is required. Unlike TModel, descriptions here are validated individually only,
		// so repeated xml:lang values are accepted.
		if (null != tModelKey) {
			tModelKey.validate();
			
			if (null != descriptions) {
				for (int i=0 ; i<descriptions.size() ; i++) {
                	((Description)descriptions.get(i)).validate();
            	}
			}
			
			if (null != instanceDetails)
				instanceDetails.validate();			
				
        } else {
			// Thrown only when the key attribute is null.
			String[] parm = {"TModelInstanceInfo", "tModelKey"};
        	throw new UDDIException(UDDIError.EX_MISSING_ATTRIBUTE, parm);
        }
    }

    /**
	 * Returns the tag for the TModelInstanceInfo class
	 * @return String
	 */  
    public String getTag() {
        return  this.TAG;
    }
}
