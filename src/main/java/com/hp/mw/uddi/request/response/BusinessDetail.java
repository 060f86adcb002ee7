/*
 * Builds the businessDetail response, holding business entities as objects created by
 * addBusinessEntity and as raw XML strings queued in DetailResponse by the String overload.
 * getBusinessEntity and toXMLv1 fold the queued strings into the businessEntities bag through
 * convertXMLtoObject before reading it. toXMLv2 writes the bag's objects and then any still-queued
 * strings unparsed. validate checks the bag's objects only, and having no entities is not an error
 * here.
 */
package com.hp.mw.uddi.request.response;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.BusinessEntity;
import com.hp.mw.uddi.request.common.UDDIElementBag;

///////////////////////////////////////////////////////////////////////////
// UDDI Version: v2
// extends DetailResponse
// xml tag of UDDI message: businessDetail
// This is a public class. It is used by UDDI SDK users.
///////////////////////////////////////////////////////////////////////////
public class BusinessDetail extends DetailResponse {

    public static final String TAG = "businessDetail";


    public BusinessDetail() {
    }

    public BusinessEntity addBusinessEntity() {
        if (null == businessEntities) {
            businessEntities = new UDDIElementBag();
        }

        BusinessEntity businessEntity = new BusinessEntity();
        businessEntities.add(businessEntity);

        return businessEntity;
    }

    /**
     * The string is queued as text; parsing waits for getBusinessEntity or toXMLv1.
     */
    public void addBusinessEntity(String xml) {
        super.addChild(xml);
    }

    public BusinessEntity getBusinessEntity(int idx)
            throws UDDIException {
        // Queued XML is merged after existing entries and the queue is cleared, so a second call
        // finds nothing to convert.
        businessEntities = super.convertXMLtoObject(businessEntities);
        BusinessEntity ret = null;

        if (null != businessEntities)
            ret = (BusinessEntity) businessEntities.get(idx);

        return ret;
    }

    public String toXMLv1()
            throws UDDIException {
        StringBuffer s = new StringBuffer();
        businessEntities = super.convertXMLtoObject(businessEntities);

        s.append("<").append(getTag()).append(super.toXMLv1()).append(">");

        if (null != businessEntities) {
            // getBusinessEntity converts again on each pass, but the queue was already emptied
            // above, so each call only indexes the bag.
            for (int i = 0; i < businessEntities.size(); i++)
                s.append(getBusinessEntity(i).toXMLv1());
        }

        s.append("</").append(getTag()).append(">");

        return s.toString();
    }

    public String toXMLv2()
            throws UDDIException {
        StringBuffer s = new StringBuffer();

        s.append("<").append(getTag()).append(super.toXMLv2()).append(">");

        if (null != businessEntities) {
            for (int i = 0; i < businessEntities.size(); i++)
                s.append(businessEntities.get(i).toXMLv2());
        }

        // Queued strings come out after all objects, whenever they were added.
        if (null != childXMLv2) {
            for (int i = 0; i < childXMLv2.size(); i++)
                s.append((String) childXMLv2.get(i));
        }

        s.append("</").append(getTag()).append(">");

        return s.toString();
    }

    // businessEntities - optional
    public void validate()
            throws UDDIException {
        super.validate();

        // Queued strings are not converted first, so they are not validated here.
        if (null != businessEntities) {
            for (int i = 0; i < businessEntities.size(); i++)
                ((BusinessEntity) businessEntities.get(i)).validate();
        }
    }

    public String getTag() {
        return TAG;
    }

    /**
     * Set only by addBusinessEntity or by converting queued XML; null means neither has happened.
     */
    private UDDIElementBag businessEntities = null;

}
