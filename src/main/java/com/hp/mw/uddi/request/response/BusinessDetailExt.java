package com.hp.mw.uddi.request.response;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.BusinessEntityExt;
import com.hp.mw.uddi.request.common.UDDIElementBag;

///////////////////////////////////////////////////////////////////////////
// UDDI Version: v2
// extends DetailResponse
// xml tag of UDDI message: businessDetailExt
// This is a public class. It is used by UDDI SDK users.
///////////////////////////////////////////////////////////////////////////
public class BusinessDetailExt extends DetailResponse {

    public static final String TAG = "businessDetailExt";


    public BusinessDetailExt() {
    }

    /**
     * The bag is created on first use; each call appends and returns a new empty entity.
     */
    public BusinessEntityExt addBusinessEntityExt() {
        if (null == businessEntityExts) {
            businessEntityExts = new UDDIElementBag();
        }

        BusinessEntityExt businessEntityExt = new BusinessEntityExt();
        businessEntityExts.add(businessEntityExt);

        return businessEntityExt;
    }

    public void addBusinessEntityExt(String xml) {
        super.addChild(xml);
    }

    public BusinessEntityExt getBusinessEntityExt(int idx)
            throws UDDIException {
        // Parses pending XML first, so an index reaches entities added as XML, placed after the
        // object-added ones.
        businessEntityExts = super.convertXMLtoObject(businessEntityExts);
        BusinessEntityExt ret = null;

        if (null != businessEntityExts)
            ret = (BusinessEntityExt) businessEntityExts.get(idx);

        return ret;
    }

    public String toXMLv1()
            throws UDDIException {
        StringBuffer s = new StringBuffer();
        // v1 output needs objects, so pending XML is converted before writing. The later per-index
        // calls find nothing pending.
        businessEntityExts = super.convertXMLtoObject(businessEntityExts);

        s.append("<").append(getTag()).append(super.toXMLv1()).append(">");

        if (null != businessEntityExts) {
            for (int i = 0; i < businessEntityExts.size(); i++)
                s.append(getBusinessEntityExt(i).toXMLv1());
        }

        s.append("</").append(getTag()).append(">");

        return s.toString();
    }

    public String toXMLv2()
            throws UDDIException {
        StringBuffer s = new StringBuffer();

        s.append("<").append(getTag()).append(super.toXMLv2()).append(">");

        // Objects first, then pending XML verbatim; the same order conversion would give.
        if (null != businessEntityExts) {
            for (int i = 0; i < businessEntityExts.size(); i++)
                s.append(businessEntityExts.get(i).toXMLv2());
        }

        if (null != childXMLv2) {
            for (int i = 0; i < childXMLv2.size(); i++)
                s.append((String) childXMLv2.get(i));
        }

        s.append("</").append(getTag()).append(">");

        return s.toString();
    }

    // businessEntityExts - at least one is required
    public void validate()
            throws UDDIException {
        super.validate();

        // A non-null bag always holds at least one entity, because it is created only when
        // something is added. Pending XML is converted first, so entities added only as XML are
        // counted and validated too.
        businessEntityExts = super.convertXMLtoObject(businessEntityExts);
        if (null != businessEntityExts) {
            for (int i = 0; i < businessEntityExts.size(); i++)
                ((BusinessEntityExt) businessEntityExts.get(i)).validate();
        } else {
            errorMissingRequiredElement("businessEntityExt");
        }
    }

    public String getTag() {
        return TAG;
    }

    /**
     * Stays null until an entity is added or pending XML is converted.
     */
    private UDDIElementBag businessEntityExts = null;

}
