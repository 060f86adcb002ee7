/*
 * Builds a delete_binding request that names one or more binding keys and writes it as UDDI v1 or
 * v2 XML. Keys come in through addBindingKey, or through addElement when a parser meets a
 * bindingKey child, and both paths fill one bag. The two serializers and validate walk that bag by
 * index. If no key was ever added, the bag was never created, and all three report a missing
 * bindingKey element.
 */
package com.hp.mw.uddi.request.publish;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.BindingKey;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIElementBag;
import com.hp.mw.uddi.request.common.UDDISecuredRequest;

/**
 * class for a delete_binding request message
 */

public class DeleteBinding extends UDDISecuredRequest 
{
    // TAGS
    public static final String TAG = "delete_binding";
    
    /**
     * Stays null until the first key is added. Only addBindingKey creates it, and it adds a key in
     * the same call, so a non-null bag always holds at least one key.
     */
    private UDDIElementBag  bindingKeys = null;
    
    public BindingKey addBindingKey()
    { 
        if (null == bindingKeys)
            bindingKeys = new UDDIElementBag();

        BindingKey bk = new BindingKey();
        bindingKeys.add(bk);
        return bk;
    }

    public BindingKey getBindingKey(int idx)
    {
        BindingKey el = null;
        if (null != bindingKeys)
        {
            el = (BindingKey)bindingKeys.get(idx);
        }
        return el;
    }

    /**
     * Reads the bag directly, so at least one key must have been added before this is called.
     */
    public int getKeyCount()
    {
        return bindingKeys.size();
    }

    public UDDIElement addElement(String namespace, String name)
        throws UDDIException
    {
        // Matches the local name only, and case-sensitively. The namespace is only passed on to
        // the inherited handler for other names.
        if (name.equals("bindingKey"))
            return addBindingKey();

        return super.addElement(namespace, name);
    }

    public String toXMLv1()
        throws UDDIException
    {
        StringBuffer out = new StringBuffer();
        
        // No '>' is written here for the start tag, so closing it is left to the inherited output
        // appended right after the tag name.
        out.append("<").append(getTag()).append(super.toXMLv1());

        if (null != bindingKeys)
        {
            for (int i = 0; i < bindingKeys.size(); i++)
                out.append(((BindingKey)bindingKeys.get(i)).toXMLv1());
        }
        else
        {
            errorMissingRequiredElement("bindingKey");
        }

        out.append("</").append(getTag()).append(">");

        return out.toString();
    }

    public String toXMLv2()
        throws UDDIException
    {
        StringBuffer out = new StringBuffer();
        
        out.append("<").append(getTag()).append(super.toXMLv2());

        if (null != bindingKeys)
        {
            for (int i = 0; i < bindingKeys.size(); i++)
                out.append(((BindingKey)bindingKeys.get(i)).toXMLv2());
        }
        else
        {
            errorMissingRequiredElement("bindingKey");
        }

        out.append("</").append(getTag()).append(">");

        return out.toString();
    }

    public void validate()
        throws UDDIException
    {
        super.validate();
        
        if (null != bindingKeys)
        {
            for (int i = 0; i < bindingKeys.size(); i++)
                ((BindingKey)bindingKeys.get(i)).validate();
        }
        else
        {
            errorMissingRequiredElement("bindingKey");
        }
    }

    public String  getTag()
    {
        return TAG;
    }

}
