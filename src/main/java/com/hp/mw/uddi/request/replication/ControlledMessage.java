package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;

/**
 * Text element naming a controlled message.
 */
public class ControlledMessage
    extends UDDIElement {

    public static final String TAG = "controlledMessage";

    /**
     * Null until setValue or addText is called. validate reports a null value as missing.
     */
    private String value = null;

    /**
     * Set value of controlledMessage element
     *
     * @param s - controlledMessage value to set
     * @exception UDDIException
     */
    public void setValue(String s) throws UDDIException {
        // The format check runs before assignment, so a rejected value never replaces the current
        // one.
        validateValueFormat(s);
        value = s;
    }

    /**
     * Get value of controlledMessage element
     *
     * @return String - controlledMessage value
     */
    public String getValue() {
        return value;
    }

    /**
     * Set value of element. This method is used by a parser to add the text value within an
     * element.
     *
     * @param text - value to set
     * @exception UDDIException
     */
    public void addText(String text) throws UDDIException {
        // Text from the parser goes through the same format check as setValue.
        setValue(text);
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
        // A null value serializes as an empty element instead of failing. The value is appended
        // unchanged.
        if (null != value) {
            s.append(value.toString());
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
        // Null is the only value this class rejects, because validateValueFormat accepts any
        // string.
        if (null != value) {
            validateValueFormat(value);
        } else {
            throw new UDDIException(UDDIError.EX_MISSING_VALUE, new String[]{getTag()});
        }
    }


    /**
     * Validate format of value. No format restrictions apply.
     *
     * @param s value to validate
     * @exception UDDIException
     */
    public void validateValueFormat(String s) throws UDDIException {

    }


    /**
     * Override default toString() method to return value
     *
     */
    public String toString() {
        // Returns null when no value has been set.
        return getValue();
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
