/*
 * Holds the text of the toBusinessCheck element, which may only be the literal string true or
 * false, and writes it as a simple XML element. setValue and addText both check the text against
 * the allowed list before storing it. validate repeats the check on the stored value and throws a
 * missing-value error when none was set. toXMLv2 writes the stored text between start and end
 * tags, or an empty element when nothing is set.
 */
package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;

/////////////////////////////////////////////////////////////////////////// 
//
// UDDI Version: v2
// extends UDDIElement
//
//////////////////////////////////////////////////////////////////////// 

public class ToBusinessCheck extends UDDIElement {


    public static final String TAG = "toBusinessCheck";


    private String value = null;

    /**
     * Allowed values are compared with String.equals, so matching is case-sensitive and exact:
     * "True" or " true" is rejected.
     */
    private String[] restriction = {"true",
                                    "false"};

    public ToBusinessCheck() {
    }

    public void setValue(String value)
            throws UDDIException {

        // A rejected value throws here, before the assignment, so the old value survives.
        validateValueFormat(value);

        this.value = value;
    }


    public String getValue() {
        return this.value;
    }

    ////////////////////////////////////////////////////////////////////////////
    // begin of methods that are required/implemented from sub-class
    ////////////////////////////////////////////////////////////////////////////

    // APIs that the class wants to implement
    public void addText(String text) throws UDDIException {
        setValue(text);
    }

    public String toXMLv2() throws UDDIException {
        StringBuffer s = new StringBuffer();
        s.append("<" + getTag());
        s.append(">");

        if (null != this.value) {
            s.append(value.toString());
        }

        s.append("</" + getTag() + ">");

        return s.toString();
    }

    public void validate() throws UDDIException {
        if (null != this.value) {
            validateValueFormat(this.value.toString());
        } else {
            throw new UDDIException(UDDIError.EX_MISSING_VALUE, new String[]{getTag()});
        }
    }

    public void validateValueFormat(String value)
            throws UDDIException {
        boolean isValid = false;

        // This is a linear scan. A null argument never equals an entry, so it ends as a
        // not-supported error rather than a NullPointerException.
        for (int i = 0; i < restriction.length; i++) {
            if (restriction[i].equals(value)) {
                isValid = true;
                break;
            }
        }
        if (!isValid) {
            throw new UDDIException(UDDIError.EX_VALUE_NOT_SUPPORTED, new String[]{getTag(), value});
        }
    }


    ////////////////////////////////////////////////////////////////////////////
    // end of methods that are required to implement from sub-class
    ////////////////////////////////////////////////////////////////////////////

    public String toString() {
        // Returns null while no value has been set.
        return getValue();
    }


    public String getTag() {
        return TAG;
    }

}
