/*
 * Builds a delete_service request holding one or more service keys and renders it as UDDI v1 or v2
 * XML. Keys are collected in a lazily created bag, either directly through addServiceKey or
 * through addElement while a message is being parsed. Both serializers wrap the keys' own XML in
 * this element's tags. validate checks the inherited part first and then each key. A request with
 * no keys is reported as missing serviceKey.
 */
package com.hp.mw.uddi.request.publish;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.ServiceKey;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIElementBag;
import com.hp.mw.uddi.request.common.UDDISecuredRequest;

/**
 * class for a delete_service request message
 */
public class DeleteService extends UDDISecuredRequest 
{
    // TAGS
    public static final String TAG = "delete_service";

    /**
     * Remains null until addServiceKey runs. A non-null bag therefore holds at least one key.
     */
    private UDDIElementBag  serviceKeys = null;
    
    public ServiceKey addServiceKey()
    { 
        if (null == serviceKeys)
            serviceKeys = new UDDIElementBag();

        // Each call appends a fresh key, so parsing three serviceKey children yields three entries
        // at indexes 0 to 2.
        ServiceKey bk = new ServiceKey();
        serviceKeys.add(bk);
        return bk;
    }

    public ServiceKey getServiceKey(int idx)
    {
        ServiceKey el = null;
        if (null != serviceKeys)
        {
            el = (ServiceKey)serviceKeys.get(idx);
        }
        return el;
    }

    public int getKeyCount()
    {
        // The bag must already exist, so add a key before asking for the count.
        return serviceKeys.size();
    }

    public UDDIElement addElement(String namespace, String name)
        throws UDDIException
    {
        // Only the exact local name serviceKey is handled here. Anything else goes to the
        // inherited addElement with its namespace.
        if (name.equals("serviceKey"))
            return addServiceKey();

        return super.addElement(namespace, name);
    }

    public String toXMLv1()
        throws UDDIException
    {
        StringBuffer out = new StringBuffer();
        
        // The start tag is left open here, and the inherited output appended next has to supply
        // its closing '>'.
        out.append("<").append(getTag()).append(super.toXMLv1());

            if (null != serviceKeys)
            {
                for (int i = 0; i < serviceKeys.size(); i++)
                    out.append(((ServiceKey)serviceKeys.get(i)).toXMLv1());
            }
            else
            {
                errorMissingRequiredElement("serviceKey");
            }   
        out.append("</").append(getTag()).append(">");

        return out.toString();
    }

    public String toXMLv2()
        throws UDDIException
    {
        StringBuffer out = new StringBuffer();
        
        out.append("<").append(getTag()).append(super.toXMLv2());

            if (null != serviceKeys)
            {
                for (int i = 0; i < serviceKeys.size(); i++)
                    out.append(((ServiceKey)serviceKeys.get(i)).toXMLv2());
            }
            else
            {
                errorMissingRequiredElement("serviceKey");
            }   

        out.append("</").append(getTag()).append(">");
        return out.toString();
    }

 
    public void validate()
        throws UDDIException
    {
        super.validate();
        
        if (null != serviceKeys)
        {
            for (int i = 0; i < serviceKeys.size(); i++)
                ((ServiceKey)serviceKeys.get(i)).validate();
        }
        else
        {
            errorMissingRequiredElement("serviceKey");
        }             
    }
                              
    public String  getTag()
    {
        return TAG;
    }

 }
