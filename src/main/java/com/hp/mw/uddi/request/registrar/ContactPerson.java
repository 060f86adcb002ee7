/*
 * Holds the five name parts of one contact person, each as an optional UDDIString child, and
 * writes them as a contactPerson XML element. Children arrive in two ways: addElement maps a child
 * name to the matching lazy add method, and the set methods copy a text value into this object's
 * own child. validate requires firstName and lastName with 1-255 characters and allows the other
 * three up to 255. toXMLv2 writes the present children in a fixed order and reports a missing
 * first or last name. Version 1 output is refused.
 */
package com.hp.mw.uddi.request.registrar;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIString;

/**
 * Contact Person
 * Contains the name of a contact person.
 */
public class ContactPerson extends UDDIElement
{

    /** OPTIONAL The salutation used to address this contact person.
     * Length: 0-255.
     */
    public static final String SALUTATION_TAG = "salutation";
    /** REQUIRED The first name of this contact person.
     * Length: 1-255.
     */
    public static final String FIRSTNAME_TAG = "firstName";
    /** OPTIONAL The middle name of this contact person.
     * Length: 0-255.
     */
    public static final String MIDDLENAME_TAG = "middleName";
    /** REQUIRED The last name of this contact person.
     * Length: 1-255.
     */
    public static final String LASTNAME_TAG = "lastName";
	/** OPTIONAL The name suffix of this contact person.
     * Length: 0-255.
     */
	public static final String SUFFIX_TAG = "suffix"; 

	public static final String TAG = "contactPerson";

    /**
     * Each name part stays null until an add or set method creates it. Null means the element is
     * absent, and the AsString getters turn that into an empty string.
     */
    private UDDIString salutation = null;
    private UDDIString firstName = null;
    private UDDIString middleName = null;
    private UDDIString lastName = null;
    private UDDIString suffix = null;
    
    
    /**
     * Creates the salutation child on the first call and returns that same object on later calls.
     * A second salutation element therefore fills the existing object rather than adding another
     * one.
     */
    public UDDIString addSalutation() throws UDDIException {
    	if (null == salutation) {
	        salutation = new UDDIString(SALUTATION_TAG);
    	}
   		return salutation;
    }
	/**
	 * Accepts only a UDDIString whose tag is salutation; a null argument or another tag is
	 * reported through errorInvalidElement. Only the text is taken and the argument itself is not
	 * kept, so later changes to it do not reach this object.
	 */
	public void setSalutation(UDDIString theSalutation) throws UDDIException {
        if (null == theSalutation) {
            errorInvalidElement(SALUTATION_TAG);
        }
        String tag = theSalutation.getTag();
        if ((null == tag) ||
        	(!tag.equals(SALUTATION_TAG))) {
            errorInvalidElement(SALUTATION_TAG);
        }
	    setSalutation(theSalutation.toString());
	}
	
	/**
	 * Reuses the existing child if there is one, so its tag stays salutation and only the value
	 * changes.
	 */
	public void setSalutation(String s) throws UDDIException {
		if (null == salutation) {
			salutation = new UDDIString(SALUTATION_TAG, s);
		}
		else {
			salutation.setValue(s);
		}
	}
	
	public UDDIString getSalutation() {
		return salutation;
	}
	/**
	 * Example: with no salutation set this returns an empty string, not null.
	 */
	public String getSalutationAsString() {
		if (null == salutation) {
			return "";
		}
		return salutation.toString();
	}
	
	
    /**
     * Uses the same create-or-reuse pattern as addSalutation, here for the required first name.
     */
    public UDDIString addFirstName() throws UDDIException {
    	if (null == firstName) {
	        firstName = new UDDIString(FIRSTNAME_TAG);
    	}
   		return firstName;
    }
    
	/**
	 * Checks the tag as setSalutation does, then copies only the text into this object's firstName
	 * child.
	 */
	public void setFirstName(UDDIString name) throws UDDIException {
        if (null == name) {
            errorInvalidElement(FIRSTNAME_TAG);
        }
        String tag = name.getTag();
        if ((null == tag) ||
        	(!tag.equals(FIRSTNAME_TAG))) {
            errorInvalidElement(FIRSTNAME_TAG);
        }
	    setFirstName(name.toString());
	}
	
	public void setFirstName(String s) throws UDDIException {
    	if (null == firstName) {
	        firstName = new UDDIString(FIRSTNAME_TAG, s);
    	}
		else {
			firstName.setValue(s);
		}
	}
	
	public UDDIString getFirstName() { return firstName; }
	
	public String getFirstNameAsString() {
		if (null == firstName) {
			return "";
		}
		return firstName.toString();
	}
	
	
    public UDDIString addMiddleName() throws UDDIException {
    	if (null == middleName) {
	        middleName = new UDDIString(MIDDLENAME_TAG);
    	}
   		return middleName;
    }
    
	public void setMiddleName(UDDIString name) throws UDDIException {
        if (null == name) {
            errorInvalidElement(MIDDLENAME_TAG);
        }
        String tag = name.getTag();
        if ((null == tag) ||
        	(!tag.equals(MIDDLENAME_TAG))) {
            errorInvalidElement(MIDDLENAME_TAG);
        }
	    setMiddleName(name.toString());
	}
	
	public void setMiddleName(String s) throws UDDIException {
    	if (null == middleName) {
	        middleName = new UDDIString(MIDDLENAME_TAG, s);
    	}
		else {
			middleName.setValue(s);
		}
	}
	
	public UDDIString getMiddleName() { return middleName; }
	public String getMiddleNameAsString() {
		if (null == middleName) {
			return "";
		}
		return middleName.toString();
	}
	

    /**
     * Creates the required lastName child once and reuses it afterwards.
     */
    public UDDIString addLastName() throws UDDIException {
    	if (null == lastName) {
	        lastName = new UDDIString(LASTNAME_TAG);
    	}
   		return lastName;
    }
    
	public void setLastName(UDDIString name) throws UDDIException {
        if (null == name) {
            errorInvalidElement(LASTNAME_TAG);
        }
        String tag = name.getTag();
        if ((null == tag) ||
        	(!tag.equals(LASTNAME_TAG))) {
            errorInvalidElement(LASTNAME_TAG);
        }
	    setLastName(name.toString());
	}
	
	public void setLastName(String s) throws UDDIException {
    	if (null == lastName) {
	        lastName = new UDDIString(LASTNAME_TAG, s);
    	}
		else {
			lastName.setValue(s);
		}
	}
	
	public UDDIString getLastName() { return lastName; }
	public String getLastNameAsString() {
		if (null == lastName) {
			return "";
		}
		return lastName.toString();
	}
	

    public UDDIString addSuffix() throws UDDIException {
    	if (null == suffix) {
	        suffix = new UDDIString(SUFFIX_TAG);
    	}
   		return suffix;
    }
	public void setSuffix(UDDIString theSuffix) throws UDDIException {
        if (null == theSuffix) {
            errorInvalidElement(SUFFIX_TAG);
        }
        String tag = theSuffix.getTag();
        if ((null == tag) ||
        	(!tag.equals(SUFFIX_TAG))) {
            errorInvalidElement(SUFFIX_TAG);
        }
	    setSuffix(theSuffix.toString());
	}
	
	public void setSuffix(String s) throws UDDIException {
		if (null == suffix) {
			suffix = new UDDIString(SUFFIX_TAG, s);
		}
		else {
			suffix.setValue(s);
		}
	}
	
	public UDDIString getSuffix() {
		return suffix;
	}
	public String getSuffixAsString() {
		if (null == suffix) {
			return "";
		}
		return suffix.toString();
	}
	

	// create correct Objects based on the elementName
    public UDDIElement addElement(String namespaceURI, String elementName) throws UDDIException {
        
        // Each known child name is matched by exact, case-sensitive comparison, and the namespace
        // is not consulted for these five names.
        if (elementName.equals(SALUTATION_TAG)) {
            return addSalutation();
        }
        else if (elementName.equals(FIRSTNAME_TAG)) {
            return addFirstName();
        }
        else if (elementName.equals(MIDDLENAME_TAG)) {
            return addMiddleName();
        }
        else if (elementName.equals(LASTNAME_TAG)) {
            return addLastName();
        }
        else if (elementName.equals(SUFFIX_TAG)) {
            return addSuffix();
        }
        
        // Any other name is left to UDDIElement to handle.
        return super.addElement(namespaceURI, elementName);
    }


	
	
	/**
	 * Throws EX_FEATURE_NOT_SUPPORTED_V1 with the tag given as both message arguments, because
	 * contactPerson has only a version 2 form.
	 */
	public String toXMLv1() throws UDDIException {
        throw new UDDIException(UDDIError.EX_FEATURE_NOT_SUPPORTED_V1, 
            new String[]{getTag(), getTag()});
    }
    
	public String toXMLv2() throws UDDIException {
	
	    StringBuffer s = new StringBuffer();
	    
	    // Children follow the start tag in the order salutation, firstName, middleName, lastName,
	    // suffix, and absent optional ones are skipped. Example: with only firstName and lastName
	    // set, the output is <contactPerson>, then the firstName XML, then the lastName XML, then
	    // </contactPerson>.
	    s.append("<").append(getTag()).append(">");
    	// salutation optional
	    if (null != salutation) {
	    	s.append(salutation.toXMLv2());
	    }
    	// firstName required
	    if (null != firstName) {
	    	s.append(firstName.toXMLv2());
	    }
	    else {
	    	// A missing required name is reported through errorMissingRequiredElement instead of
	    	// being written as an empty element.
	    	errorMissingRequiredElement(FIRSTNAME_TAG);
	    }
    	// middleName optional
	    if (null != middleName) {
	    	s.append(middleName.toXMLv2());
	    }
    	// lastName required
	    if (null != lastName) {
	    	s.append(lastName.toXMLv2());
	    }
	    else {
	    	errorMissingRequiredElement(LASTNAME_TAG);
	    }
    	// suffix optional
	    if (null != suffix) {
	    	s.append(suffix.toXMLv2());
	    }
	    s.append("</").append(getTag()).append(">");
		return s.toString();
	}

	

	/**
	 * Validate the structure of this Object
	 */

	public void validate() throws UDDIException {

		// len is reused for each present child and holds only the last length checked.
		int len = 0;
        
		// salutation must be at most 255 characters long
		if (null != salutation) {
			len = salutation.length();
			// With a lower bound of 0, a present salutation passes even when empty and fails only
			// above 255 characters, for example at 256.
			if (len < 0 || len > 255) {
				// salutation has invalid length
				errorInvalidElement(SALUTATION_TAG);
			}
		}
		
		// firstName must be 1-255 characters long
		if (null != firstName) {
			len = firstName.length();
			// First name needs 1 to 255 characters. An empty value gives length 0 and is reported,
			// and so is a 256-character value.
			if (len < 1 || len > 255) {
				// firstName has invalid length
				errorInvalidElement(FIRSTNAME_TAG);
			}
		}
		else {
	    	// An absent firstName is reported as a missing element, which is a separate error from
	    	// a bad length.
	    	errorMissingRequiredElement(FIRSTNAME_TAG);
		}

		// middleName must be at most 255 characters long
		if (null != middleName) {
			len = middleName.length();
            if (len < 0 || len > 255) {
                // middleName has invalid length
                errorInvalidElement(MIDDLENAME_TAG);
            }
        }

		// lastName must be 1-255 characters long
		if (null != lastName) {
			len = lastName.length();
			// Last name follows the same 1-255 rule as firstName.
			if (len < 1 || len > 255) {
				// lastName has invalid length
				errorInvalidElement(LASTNAME_TAG);
			}
		}
		else {
	    	errorMissingRequiredElement(LASTNAME_TAG);
		}

		// suffix must be at most 255 characters long
		if (null != suffix) {
			len = suffix.length();
			if (len < 0 || len > 255) {
                // suffix has invalid length
				errorInvalidElement(SUFFIX_TAG);
			}
		}
		
	}
	
	/**
	 * Supplies contactPerson for the start and end tags and for the version 1 error arguments.
	 */
	public String getTag() {return TAG;}
	
}
