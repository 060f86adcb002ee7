/*
 * Builds a delete_tModel request listing one or more tModel keys and produces UDDI v1 or v2 XML
 * from it. Keys are gathered in a bag that is created on the first add, either by a direct call or
 * by addElement during parsing. The serializers emit the keys in index order between this
 * element's tags. validate checks the inherited part before each key. When no key was ever added,
 * all three raise the missing-element report.
 */
package com.hp.mw.uddi.request.publish;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.TModelKey;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIElementBag;
import com.hp.mw.uddi.request.common.UDDISecuredRequest;

/**
 * class for a delete_tModel request message
 */

public class DeleteTModel extends UDDISecuredRequest 
{
    // TAGS
    public static final String TAG = "delete_tModel";
    
    /**
     * Only addTModelKey assigns this field, and it adds a key at the same moment, so the bag is
     * either null or non-empty.
     */
    private UDDIElementBag tModelKeys = null;
    
    public TModelKey addTModelKey()
    { 
        if (null == tModelKeys)
            tModelKeys = new UDDIElementBag();

        TModelKey bk = new TModelKey();
        tModelKeys.add(bk);
        return bk;
    }

    /**
     * Returns null when no key has been added. Otherwise it returns the key stored at that index.
     */
    public TModelKey getTModelKey(int idx)
    {
        TModelKey el = null;
        if (null != tModelKeys)
        {
            el = (TModelKey)tModelKeys.get(idx);
        }
        return el;
    }

    public int getKeyCount()
    {
        // Requires a prior addTModelKey, since the bag is used without checking for null.
        return tModelKeys.size();
    }

    public UDDIElement addElement(String namespace, String name)
        throws UDDIException
    {
        // Matching is on the local name alone. Other names fall through to the inherited handler
        // along with their namespace.
        if (name.equals("tModelKey"))
            return addTModelKey();

        return super.addElement(namespace, name);
    }

    public String toXMLv1()
        throws UDDIException
    {
        StringBuffer out = new StringBuffer();
        
        out.append("<").append(getTag()).append(super.toXMLv1());

        if (null != tModelKeys)
        {
            for (int i = 0; i < tModelKeys.size(); i++)
                out.append(((TModelKey)tModelKeys.get(i)).toXMLv1());
        }
        else       
        {
            errorMissingRequiredElement("tModel");
        }
        
        out.append("</").append(getTag()).append(">");

        return out.toString();
    }

    public String toXMLv2()
        throws UDDIException
    {
        StringBuffer out = new StringBuffer();
        
        // Key XML follows the inherited output directly, so the start tag's '>' is left to that
        // output.
        out.append("<").append(getTag()).append(super.toXMLv2());

        if (null != tModelKeys)
        {
            for (int i = 0; i < tModelKeys.size(); i++)
                out.append(((TModelKey)tModelKeys.get(i)).toXMLv2());
        }
        else       
        {
            errorMissingRequiredElement("tModel");
        }
        
        out.append("</").append(getTag()).append(">");

        return out.toString();
    }

    public void validate()
        throws UDDIException
    {
        super.validate();
               
        if (null != tModelKeys)
        {            
            for (int i = 0; i < tModelKeys.size(); i++)
                ((TModelKey)tModelKeys.get(i)).validate();
        }
        else       
        {            
            errorMissingRequiredElement("tModel");
        }
    }

    public String  getTag()
    {
        return TAG;
    }
}
