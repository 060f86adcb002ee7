/*
 * Builds the dispositionReport response around a lazily created bag of Result children, each
 * obtained from addResult and filled in place. toXMLv1 and toXMLv2 wrap the results' XML of the
 * same version in the report tag, with the inherited UDDIResponse output inside the start tag.
 * validate runs the inherited checks and then each result's own checks.
 */
package com.hp.mw.uddi.request.response;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.Result;
import com.hp.mw.uddi.request.common.UDDIElementBag;

///////////////////////////////////////////////////////////////////////////
// UDDI Version: v2
// extends UDDIResponse
// xml tag of UDDI message: dispositionReport
///////////////////////////////////////////////////////////////////////////


public class DispositionReport extends UDDIResponse {

    public static final String TAG = "dispositionReport";

    public DispositionReport() {
    }

    private UDDIElementBag results = null;

    /**
     * The bag is made on first use, so a null bag means addResult was never called; once made, it
     * always holds at least one Result.
     */
    public Result addResult() {
        if (null == results) {
            results = new UDDIElementBag();
        }

        Result result = new Result();
        results.add(result);

        return result;
    }

    /**
     * Returns null before any addResult.
     */
    public Result getResult(int idx) {
        Result ret = null;

        if (null != results)
            ret = (Result) results.get(idx);

        return ret;
    }

    // Generate v1 XML for UDDI disposition report
    public String toXMLv1()
            throws UDDIException {
        StringBuffer s = new StringBuffer();

        s.append("<").append(getTag()).append(super.toXMLv1()).append(">");

        // Call toXMLv1() on each Result
        if (null != results) {
            for (int i = 0; i < results.size(); i++)
                s.append(((Result) results.get(i)).toXMLv1());
        }

        s.append("</").append(getTag()).append(">");

        return s.toString();
    }

    // Generate v2 XML for UDDI disposition report
    public String toXMLv2()
            throws UDDIException {
        StringBuffer s = new StringBuffer();

        s.append("<").append(getTag()).append(super.toXMLv2()).append(">");

        // Call toXMLv2() on each Result
        if (null != results) {
            for (int i = 0; i < results.size(); i++)
                s.append(((Result) results.get(i)).toXMLv2());
        }

        s.append("</").append(getTag()).append(">");

        return s.toString();
    }

    public void validate()
            throws UDDIException {
        super.validate();

        // Results are checked in insertion order, so the first invalid one stops validation with
        // its own exception.
        if (null != results) {
            for (int i = 0; i < results.size(); i++)
                ((Result) results.get(i)).validate();
        } else {
            // Disposition reports MUST have at least one Result
            errorMissingRequiredElement("result");
        }
    }

    public String getTag() {
        return TAG;
    }

}
