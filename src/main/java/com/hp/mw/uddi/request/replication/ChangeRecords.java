package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIElementBag;

/**
 * Container for individual change records.
 */
public class ChangeRecords
    extends UDDIElement {

    public static final String TAG = "changeRecords";

    /**
     * Stays null until the first changeRecord is added. While it is null, getChangeRecord returns
     * null and the container serializes and validates as empty.
     */
    private UDDIElementBag changeRecords = null;

    /**
     * Add a new changeRecord element.
     *
     * @return ChangeRecord element added
     */
    public ChangeRecord addChangeRecord() {
        if (null == changeRecords) {
            changeRecords = new UDDIElementBag();
        }


        ChangeRecord changeRecord = new ChangeRecord();

        changeRecords.add(changeRecord);
        return changeRecord;
    }


    /**
     * Get changeRecord element at the given index.
     *
     * @param i index of element
     * @return ChangeRecord element, or null if none were added
     */
    public ChangeRecord getChangeRecord(int i) {
        ChangeRecord el = null;

        if (null != changeRecords) {
            el = (ChangeRecord) changeRecords.get(i);
        }


        return el;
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
        // Only "changeRecord" is accepted, matched exactly. namespaceURI is not read.
        if (elementName.equals("changeRecord")) {
            return addChangeRecord();
        } else {
            // The parameters are the container name, then the rejected child name.
            String[] parm = {"ChangeRecords", elementName};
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
        // Records are written in bag index order, between the open and close tags.
        StringBuffer s = new StringBuffer();

        s.append("<" + getTag());
        s.append(">");

        if (null != changeRecords) {
            for (int i = 0; i < changeRecords.size(); i++) {
                s.append(((ChangeRecord) changeRecords.get(i)).toXMLv2());
            }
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
        // An empty container passes. Otherwise the first record that throws ends validation.
        if (null != changeRecords) {
            for (int i = 0; i < changeRecords.size(); i++) {
                ((ChangeRecord) changeRecords.get(i)).validate();
            }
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
