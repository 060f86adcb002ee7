/*
 * Builds the bindingDetail response, holding binding templates either as objects made by
 * addBindingTemplate or as raw XML strings queued in DetailResponse by the String overload.
 * getBindingTemplate and toXMLv1 first pass the bag to convertXMLtoObject, which parses queued
 * strings, appends them after existing objects and empties the queue. toXMLv2 does not convert: it
 * writes the bag's objects and then any still-queued strings verbatim, so output order can differ
 * from the order of the add calls. validate checks only objects already in the bag.
 */
package com.hp.mw.uddi.request.response;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.BindingTemplate;
import com.hp.mw.uddi.request.common.UDDIElementBag;

///////////////////////////////////////////////////////////////////////////
// UDDI Version: v2
// extends DetailResponse
// xml tag of UDDI message: bindingDetail
// This is a public class. It is used by UDDI SDK users.
///////////////////////////////////////////////////////////////////////////
public class BindingDetail extends DetailResponse {

    public static final String TAG = "bindingDetail";


    public BindingDetail() {
    }

    private UDDIElementBag bindingTemplates = null;

    public BindingTemplate addBindingTemplate() {
        if (null == bindingTemplates) {
            bindingTemplates = new UDDIElementBag();
        }

        BindingTemplate bindingTemplate = new BindingTemplate();
        bindingTemplates.add(bindingTemplate);

        return bindingTemplate;
    }

    /**
     * The string is stored unparsed; it is read into an element only when getBindingTemplate or
     * toXMLv1 runs.
     */
    public void addBindingTemplate(String xml) {
        super.addChild(xml);
    }

    public BindingTemplate getBindingTemplate(int idx)
            throws UDDIException {
        // The field is replaced by the returned bag, which is created here when only XML was
        // added. The queue is null afterwards, so repeated calls do not add the same XML twice.
        bindingTemplates = super.convertXMLtoObject(bindingTemplates);
        BindingTemplate ret = null;

        // For example, after one object is added and then one XML string, index 0 is the object
        // and index 1 is the parsed string.
        if (null != bindingTemplates)
            ret = (BindingTemplate) bindingTemplates.get(idx);

        return ret;
    }

    public String toXMLv1()
            throws UDDIException {
        StringBuffer s = new StringBuffer();
        bindingTemplates = super.convertXMLtoObject(bindingTemplates);

        s.append("<").append(getTag()).append(super.toXMLv1()).append(">");

        if (null != bindingTemplates) {
            for (int i = 0; i < bindingTemplates.size(); i++)
                s.append(((BindingTemplate) bindingTemplates.get(i)).toXMLv1());
        }

        s.append("</").append(getTag()).append(">");

        return s.toString();
    }

    public String toXMLv2()
            throws UDDIException {
        StringBuffer s = new StringBuffer();

        s.append("<").append(getTag()).append(super.toXMLv2()).append(">");

        if (null != bindingTemplates) {
            for (int i = 0; i < bindingTemplates.size(); i++)
                s.append(bindingTemplates.get(i).toXMLv2());
        }

        // Queued strings are appended raw after every object, so a string added before an object
        // still comes out after it.
        if (null != childXMLv2) {
            for (int i = 0; i < childXMLv2.size(); i++)
                s.append((String) childXMLv2.get(i));
        }

        s.append("</").append(getTag()).append(">");

        return s.toString();
    }

    // bindingTemplates - optional
    public void validate()
            throws UDDIException {
        super.validate();

        // Queued strings are not converted here, so this method does not validate them.
        if (null != bindingTemplates) {
            for (int i = 0; i < bindingTemplates.size(); i++)
                ((BindingTemplate) bindingTemplates.get(i)).validate();
        }
    }


    public String getTag() {
        return TAG;
    }

}
