/*
 * Gives detail responses a queue of raw child XML strings and a way to turn that queue into parsed
 * elements. Subclasses add strings through addChild and later pass their element bag to
 * convertXMLtoObject. That method parses each string with UDDIElementFactory, appends the results
 * in queue order and then drops the queue.
 */
package com.hp.mw.uddi.request.response;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIElementBag;
import com.hp.mw.uddi.request.common.UDDIElementFactory;

import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;

///////////////////////////////////////////////////////////////////////////
// extends UDDIResponse
// This is a  class used by UDDI SDK.
///////////////////////////////////////////////////////////////////////////
public class DetailResponse extends UDDIResponse {

    /**
     * Null until the first addChild and again after a conversion. Subclass toXMLv2 methods read it
     * directly.
     */
    protected ArrayList childXMLv2 = null;

    protected void addChild(String xml) {
        if (null == childXMLv2) {
            childXMLv2 = new ArrayList();
        }

        childXMLv2.add(xml);
    }

    // Parses the pending child XML strings into elements and appends them to the bag
    protected UDDIElementBag convertXMLtoObject(UDDIElementBag uBag)
            throws UDDIException {
        if (null == childXMLv2) {
            // nothing to do
        } else {
            // With no queue, the argument is returned unchanged, even if it is null; a bag is
            // created only when there are strings to add.
            if (null == uBag)
                uBag = new UDDIElementBag();

            int size = childXMLv2.size();
            for (int i = 0; i < size; i++) {
                Reader sr = new StringReader((String) childXMLv2.get(i));
                // If the factory throws, the loop ends before the queue is cleared, so every
                // string stays queued.
                UDDIElement el = UDDIElementFactory.create(sr);
                try {
                    el.validate();
                } catch (UDDIException ue) {
                }

                uBag.add(el);
            }

            // Clearing and nulling the queue keeps the same XML from being parsed into the bag a
            // second time.
            childXMLv2.clear();
            childXMLv2 = null;
        }

        return uBag;
    }
}
