package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.Contact;
import com.hp.mw.uddi.request.common.UDDIElement;

/**
 * Holds the contact element of the council.
 */
public class CouncilContact
    extends UDDIElement {

    public static final String TAG = "councilContact";

    private Contact contact = null;

    /**
     * Add the contact element, creating it only if it does not exist yet.
     *
     * @return Contact the contact element
     */
    public Contact addContact() {
        // Calling this again returns the existing Contact instead of creating a second one. A
        // repeated contact child from the parser therefore fills the same object.
        if (null == contact) {
            contact = new Contact();
        }


        return contact;
    }


    /**
     * Get the contact element.
     *
     * @return Contact the contact element, or null if none was added
     */
    public Contact getContact() {
        return contact;
    }


    /**
     * Add any element. This method is used by parsers to add generated child elements to this
     * element. Throws UDDIException if element does not meet UDDI specifications.
     *
     * @param namespaceURI namespace URI of element
     * @param elementName localname of element
     * @return UDDIElement element added
     * @exception UDDIException
     */
    public UDDIElement addElement(String namespaceURI, String elementName) throws UDDIException {
        if (elementName.equals("contact")) {
            return addContact();
        } else {
            String[] parm = {"CouncilContact", elementName};
            throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, parm);
        }
    }


    /**
     * Return UDDIElement as an XML string.
     *
     * @return String this UDDIElement as an XML string
     * @exception UDDIException
     */
    public String toXMLv2() throws UDDIException {
        StringBuffer s = new StringBuffer();

        s.append("<" + getTag());
        s.append(">");

        // With no contact, toXMLv2 still writes an empty councilContact element. Only validate
        // rejects that case.
        if (null != contact) {
            s.append(contact.toXMLv2());
        }

        s.append("</" + getTag() + ">");
        return s.toString();
    }


    /**
     * Validate UDDIElement
     *
     * @exception UDDIException
     */
    public void validate() throws UDDIException {
        // A contact is required: without it validation fails with a missing-element error.
        if (null != contact) {
            contact.validate();
        } else {
            String[] parm = {"CouncilContact", "contact"};
            throw new UDDIException(UDDIError.EX_MISSING_ELEMENT, parm);
        }
    }

    /**
     * Get XML tag of this UDDIElement.
     *
     * @return String this UDDIElement tag
     */
    public String getTag() {
        return TAG;
    }
}
