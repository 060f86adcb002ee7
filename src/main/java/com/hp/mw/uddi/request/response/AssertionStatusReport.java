/*
 * Builds the assertionStatusReport response around a lazily created bag of AssertionStatusItem
 * children. Callers get each new item from addAssertionStatusItem and fill it in place, because
 * the report keeps the same object it returns. toXMLv2 wraps the v2 XML of every item in the
 * report tag, and v1 output is refused with an unsupported error. validate runs the inherited
 * checks and then each item's own validate; a report with no items is not an error here.
 */
package com.hp.mw.uddi.request.response;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AssertionStatusItem;
import com.hp.mw.uddi.request.common.UDDIElementBag;

///////////////////////////////////////////////////////////////////////////
// UDDI Version: v2
// extends UDDIResponse
// xml tag of UDDI message: assertionStatusReport
// This is a public class. It is used by UDDI SDK users.
///////////////////////////////////////////////////////////////////////////
public class AssertionStatusReport extends UDDIResponse {

    public static final String TAG = "assertionStatusReport";

    public AssertionStatusReport() {
    }

    private UDDIElementBag assertionStatusItems = null;

    /**
     * The bag is created only on the first call, so a report that never had an item keeps it null
     * and writes no children.
     */
    public AssertionStatusItem addAssertionStatusItem() {
        if (null == assertionStatusItems) {
            assertionStatusItems = new UDDIElementBag();
        }

        AssertionStatusItem assertionStatusItem = new AssertionStatusItem();
        assertionStatusItems.add(assertionStatusItem);

        return assertionStatusItem;
    }

    /**
     * Returns null when no item was ever added.
     */
    public AssertionStatusItem getAssertionStatusItem(int idx) {
        AssertionStatusItem ret = null;

        if (null != assertionStatusItems)
            ret = (AssertionStatusItem) assertionStatusItems.get(idx);

        return ret;
    }


    public String toXMLv1()
            throws UDDIException {
        throw new UDDIException(UDDIError.EX_unsupported);
    }

    public String toXMLv2()
            throws UDDIException {
        StringBuffer s = new StringBuffer();

        // The superclass output goes between the tag name and the closing '>', so it becomes part
        // of the start tag.
        s.append("<").append(getTag()).append(super.toXMLv2()).append(">");

        if (null != assertionStatusItems) {
            for (int i = 0; i < assertionStatusItems.size(); i++) {
                s.append(((AssertionStatusItem) assertionStatusItems.get(i)).toXMLv2());
            }
        }

        s.append("</").append(getTag()).append(">");

        return s.toString();
    }

    // assertionStatusItems - optional
    public void validate()
            throws UDDIException {
        // The inherited checks run first, so they fail before any item is examined.
        super.validate();

        if (null != assertionStatusItems) {
            for (int i = 0; i < assertionStatusItems.size(); i++)
                ((AssertionStatusItem) assertionStatusItems.get(i)).validate();
        }

    }

    public String getTag() {
        return TAG;
    }

}
