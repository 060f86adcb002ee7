/*
 * Holds the parts of one telephone number (country code, area code, local number and extension) as
 * optional UDDIString children, and writes them as a contactPhone XML element. Children are
 * created lazily through addElement or the add methods, or filled by the set methods, which copy
 * text into this object's own child. validate requires areaCode and localNumber. It checks lengths
 * of 0-3 for both codes, 1-7 for the local number and 0-20 for the extension. toXMLv2 writes the
 * present children in a fixed order. Version 1 output is refused.
 */
package com.hp.mw.uddi.request.registrar;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIString;

/**
 * Contact Phone
 * Contains the telephone information for this contact person.
 */
public class ContactPhone extends UDDIElement
{

    /** OPTIONAL The country code of the phone number. Length: 0-3. */
	public static final String COUNTRYCODE_TAG = "countryCode";	
    /** REQUIRED The area code of the phone number. Length: 0-3. */
	public static final String AREACODE_TAG = "areaCode";    
    /** REQUIRED The local number. Length: 1-7. */
	public static final String LOCALNUMBER_TAG = "localNumber";
    /** OPTIONAL The extension. Length: 0-20. */
	public static final String EXTENSION_TAG = "extension";

	public static final String TAG = "contactPhone";

	/**
	request and response:
	<countryCode>
	<areaCode>
	<localNumber>
	<extension>
	*/

    private UDDIString countryCode = null;
    /**
     * Each part stays null until an add or set method creates it, and null means the element is
     * absent.
     */
    private UDDIString areaCode = null;
    private UDDIString localNumber = null;
    private UDDIString extension = null;

    
    /**
     * Creates the countryCode child on the first call and returns that same object afterwards, so
     * repeated countryCode elements share one object.
     */
    public UDDIString addCountryCode() throws UDDIException {
    	if (null == countryCode) {
	        countryCode = new UDDIString(COUNTRYCODE_TAG);
    	}
   		return countryCode;
    }
	/**
	 * Only a UDDIString tagged countryCode is accepted; null or another tag is reported through
	 * errorInvalidElement. Its text is copied, and the object itself is not kept.
	 */
	public void setCountryCode(UDDIString theCountryCode) throws UDDIException {
        if (null == theCountryCode) {
            errorInvalidElement(COUNTRYCODE_TAG);
        }
        String tag = theCountryCode.getTag();
        if ((null == tag) ||
        	(!tag.equals(COUNTRYCODE_TAG))) {
            errorInvalidElement(COUNTRYCODE_TAG);
        }
	    setCountryCode(theCountryCode.toString());
	}
	public void setCountryCode(String s) throws UDDIException {
		if (null == countryCode) {
			countryCode = new UDDIString(COUNTRYCODE_TAG, s);
		}
		else {
			countryCode.setValue(s);
		}
	}
	public UDDIString getCountryCode() { return countryCode; }
	


    public UDDIString addAreaCode() throws UDDIException {
    	if (null == areaCode) {
	        areaCode = new UDDIString(AREACODE_TAG);
    	}
   		return areaCode;
    }
	/**
	 * Applies the same tag check, here against areaCode, before copying the text.
	 */
	public void setAreaCode(UDDIString theAreaCode) throws UDDIException {
        if (null == theAreaCode) {
            errorInvalidElement(AREACODE_TAG);
        }
        String tag = theAreaCode.getTag();
        if ((null == tag) ||
        	(!tag.equals(AREACODE_TAG))) {
            errorInvalidElement(AREACODE_TAG);
        }
	    setAreaCode(theAreaCode.toString());
	}
	public void setAreaCode(String s) throws UDDIException {
		if (null == areaCode) {
			areaCode = new UDDIString(AREACODE_TAG, s);
		}
		else {
			areaCode.setValue(s);
		}
	}
	public UDDIString getAreaCode() { return areaCode; }

	
    /**
     * Creates the localNumber child once and reuses it afterwards, as the other add methods do.
     */
    public UDDIString addLocalNumber() throws UDDIException {
    	if (null == localNumber) {
	        localNumber = new UDDIString(LOCALNUMBER_TAG);
    	}
   		return localNumber;
    }
    
	public void setLocalNumber(UDDIString theLocalNumber) throws UDDIException {
        if (null == theLocalNumber) {
            errorInvalidElement(LOCALNUMBER_TAG);
        }
        String tag = theLocalNumber.getTag();
        if ((null == tag) ||
        	(!tag.equals(LOCALNUMBER_TAG))) {
            errorInvalidElement(LOCALNUMBER_TAG);
        }
	    setLocalNumber(theLocalNumber.toString());
	}
	public void setLocalNumber(String s) throws UDDIException {
		if (null == localNumber) {
			localNumber = new UDDIString(LOCALNUMBER_TAG, s);
		}
		else {
			localNumber.setValue(s);
		}
	}
	public UDDIString getLocalNumber() { return localNumber; }

	
    public UDDIString addExtension() throws UDDIException {
    	if (null == extension) {
	        extension = new UDDIString(EXTENSION_TAG);
    	}
   		return extension;
    }
    
	public void setExtension(UDDIString theExtension) throws UDDIException {
        if (null == theExtension) {
            errorInvalidElement(EXTENSION_TAG);
        }
        String tag = theExtension.getTag();
        if ((null == tag) ||
        	(!tag.equals(EXTENSION_TAG))) {
            errorInvalidElement(EXTENSION_TAG);
        }
	    setExtension(theExtension.toString());
	}

	public void setExtension(String s) throws UDDIException {
		if (null == extension) {
			extension = new UDDIString(EXTENSION_TAG, s);
		}
		else {
			extension.setValue(s);
		}
	}
	public UDDIString getExtension() {return extension;}


	// create correct Objects based on the elementName
    public UDDIElement addElement(String namespaceURI, String elementName) throws UDDIException {
        
        // Names are matched exactly and case-sensitively, and namespaceURI is ignored for these
        // four.
        if (elementName.equals(COUNTRYCODE_TAG)) {
            return addCountryCode();
        }
        else if (elementName.equals(AREACODE_TAG)) {
            return addAreaCode();
        }
        else if (elementName.equals(LOCALNUMBER_TAG)) {
            return addLocalNumber();
        }
        else if (elementName.equals(EXTENSION_TAG)) {
            return addExtension();
        }
        
        // Unknown names are handed to UDDIElement.
        return super.addElement(namespaceURI, elementName);
    }


	
	
	/**
	 * Throws EX_FEATURE_NOT_SUPPORTED_V1 with the tag as both message arguments, because there is
	 * no version 1 form.
	 */
	public String toXMLv1() throws UDDIException {
        throw new UDDIException(UDDIError.EX_FEATURE_NOT_SUPPORTED_V1, 
            new String[]{getTag(), getTag()});
    }
    
	public String toXMLv2() throws UDDIException {
	
	    StringBuffer s = new StringBuffer();
	    
	    // Children are always written in the order countryCode, areaCode, localNumber, extension,
	    // whatever order they were set in.
	    s.append("<").append(getTag()).append(">");
	    
	    // countryCode is optional
	    if (null != countryCode) {
		    s.append(countryCode.toXMLv2());
	    }
	    // areaCode required
	    if (null != areaCode) {
		    s.append(areaCode.toXMLv2());
	    }
	    else {
	    	// A missing area code is reported rather than written as an empty element.
	    	errorMissingRequiredElement(AREACODE_TAG);
	    }
	    // localNumber required
	    if (null != localNumber) {
		    s.append(localNumber.toXMLv2());
	    }
	    else {
	    	errorMissingRequiredElement(LOCALNUMBER_TAG);
	    }
	    // extension optional
	    if (null != extension) {
		    s.append(extension.toXMLv2());
	    }
	    
	    s.append("</").append(getTag()).append(">");
	    
		return s.toString();
	}

	

	/**
	 * Validate the structure of this Object
	 */
	public void validate() throws UDDIException {
	
		// countryCode must be at most 3 characters long
		int len = 0;
        if (null != countryCode) {
			len = countryCode.length();
    	    // Country code may have 0 to 3 characters, so a present value fails only when it has
    	    // four or more.
    	    if (len < 0 || len > 3) {
            	// countryCode has invalid length
            	errorInvalidElement(COUNTRYCODE_TAG);
            }
        }
        
		// areaCode must be at most 3 characters long
        if (null != areaCode) {
            len = areaCode.length();
            // areaCode must be present but may be empty: length 0 passes and length 4 fails.
            if (len < 0 || len > 3) {
                // areaCode has invalid length
                errorInvalidElement(AREACODE_TAG);
            }
        }
        else {
	    	errorMissingRequiredElement(AREACODE_TAG);
        }

		// localNumber must be 1-7 characters long
		if (null != localNumber) {
			len = localNumber.length();
			// Example: a seven-character local number passes, while an eight-character or empty
			// one is reported.
			if (len < 1 || len > 7) {
				// localNumber has invalid length
				errorInvalidElement(LOCALNUMBER_TAG);
			}
		}
		else {
	    	errorMissingRequiredElement(LOCALNUMBER_TAG);
		}
		
		if (null != extension) {
			len = extension.length();
			// Extension may be empty or up to 20 characters long; 21 characters fails.
			if (len < 0 || len > 20) {
				// extension has invalid length
				errorInvalidElement(EXTENSION_TAG);
			}
		}
	
	}

	/**
	 * Supplies contactPhone for the start and end tags and for the version 1 error arguments.
	 */
	public String getTag() {return TAG;}
	
}
