/*
 * Holds one date string for the timeOfConfigurationUpdate element and checks it against the UDDI
 * date format both when it is set and again in validate. addText passes straight to setValue, so
 * text that fails the date check is rejected before it is stored. toXMLv2 writes the stored text
 * between a plain start and end tag with no attributes. The value stays null until set; toXMLv2
 * then writes an empty element, while validate reports a missing value.
 */
package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIDate;
import com.hp.mw.uddi.request.common.UDDIElement;

///////////////////////////////////////////////////////////////////////////
// UDDI Version: v2
// extends UDDIElement
// xml tag of UDDI message: timeOfConfigurationUpdate
///////////////////////////////////////////////////////////////////////////
public class TimeOfConfigurationUpdate extends UDDIElement {

    public static final String TAG = "timeOfConfigurationUpdate";

    private String value = null;

    public TimeOfConfigurationUpdate() {
    }

    public void setValue(String value)
            throws UDDIException {

        // The check runs before the assignment, so a failed check throws and the previous value
        // stays in place.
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

        // A null value gives the empty element
        // <timeOfConfigurationUpdate></timeOfConfigurationUpdate>, which validate would reject as
        // missing.
        if (null != this.value) {
            s.append(value.toString());
        }

        s.append("</" + getTag() + ">");

        return s.toString();
    }

    public void validate() throws UDDIException {
        if (null != this.value) {
            validateValueFormat(this.value);
        } else {
            throw new UDDIException(UDDIError.EX_MISSING_VALUE, new String[]{getTag()});
        }
    }

    // 1 is the code for a valid UDDI date
    public void validateValueFormat(String value)
            throws UDDIException {
        int ret = UDDIDate.validateDateFormat(value);

        // Any return code other than 1 counts as a failure; the exception carries both the tag and
        // the rejected text.
        if (ret != 1) {
            throw new UDDIException(UDDIError.EX_DATE_FORMAT_ERROR, new String[]{getTag(), value});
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
