package com.hp.mw.uddi.request.registrar;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.response.UDDIResponse;

/**
 * An object of this class represents the account_info response message.
 * 
 * This element contains the complex subelement AccountInfo.
 * 
 * @see AccountInfo
 * @see UDDIResponse
 * 
 */
public class AccountInfoResponse extends UDDIResponse {
    
    /**
     * Name of the element
     */
    public static final String TAG = "account_info";
    
    /**
     * Account Info child (Required)
     * @see AccountInfo
     */
    private AccountInfo info = null;
    
    /**
     * Method to add the accountInfo element as a child element
     * @return AccountInfo child element
     */
    public AccountInfo addAccountInfo() {
        // Lazily creates the child. A repeated accountInfo tag reuses this instance rather than
        // adding a second.
        if (null == info) {
            info = new AccountInfo();
        }
        return info;
    }
    
    /**
     * Method to get the accountInfo element child
     * @return AccountInfo child element
     */
    public AccountInfo getAccountInfo() {
        return info;
    }
    
    /**
     * Method to add a child element of the given elementName
     * 
     * @param namespaceURI namespace of the element to be added    
     * @param elementName name of the element that should be added as a child element
     * @return UDDIElement a valid element that has been added to this element
     * @throws UDDIException if ex_invalid_element, if the element cannot be added
     * @see #addAccountInfo()
     * @see com.hp.mw.uddi.request.response.UDDIResponse#addElement(String, String)
     */
    public UDDIElement addElement(String namespaceURI, String elementName) throws UDDIException {
        // Matched against AccountInfo.TAG, so renaming that constant changes which child name this
        // response accepts.
        if (elementName.equals(AccountInfo.TAG)) {
            return addAccountInfo();
        }
        return super.addElement(namespaceURI, elementName);

    }
    
    /**
     * Generate the UDDI v1.0 XML of the object
     * 
     * @return string containing the Element in XML
     * @throws UDDIException error in the UDDIElement
     */
    public String toXMLv1() throws UDDIException {
        // No v1 form exists, so this always throws.
        throw new UDDIException(UDDIError.EX_FEATURE_NOT_SUPPORTED_V1, new String[] {getTag(), getTag()}); 
    }
    
    /**
     * Generate the UDDI 2.0 XML of the object
     * 
     * @return string containing the Element in XML
     * @throws UDDIException error in the UDDIElement
     * @see com.hp.mw.uddi.request.response.UDDIResponse#toXMLv2()
     */
    public String toXMLv2() throws UDDIException {
        StringBuffer s = new StringBuffer();
        // The superclass output is placed inside the start tag before ">", so it must be attribute
        // text for the tag to stay well-formed.
        s.append("<").append(getTag()).append(super.toXMLv2()).append(">");
        // A missing accountInfo is silently omitted here; only validate reports it.
        if (null != info) {
            s.append(info.toXMLv2());
        }
        s.append("</").append(getTag()).append(">");
        return s.toString();
    }
    
    /**
     * Validate all the UDDIStrings and UDDIElements within this object
     * 
     * @throws UDDIException error in the UDDIElement or the UDDIStrings it holds
     * @see com.hp.mw.uddi.request.common.UDDIElement#errorMissingRequiredElement(String)        
     */
    public void validate() throws UDDIException { 
        // Cascades into AccountInfo.validate, which may add a defaultActions child as a side
        // effect.
        if (null != info) {
           info.validate();
        } else {
           errorMissingRequiredElement(AccountInfo.TAG);
        }
    }
    
    /**
     * Method to get the name of the element
     * 
     * @return name of the element
     */
    public String getTag() {
        return AccountInfoResponse.TAG;
    }      
    
}
