/*
 * Builds a delete_business request carrying one or more business keys and serializes it for UDDI
 * v1 or v2. A caller or a parser adds keys one at a time. addElement routes each businessKey child
 * to addBusinessKey, which appends a new empty key for the caller to fill. Serialization and
 * validation then process the keys in bag index order, and an empty request is reported as a
 * missing businessKey element.
 */
package com.hp.mw.uddi.request.publish;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.BusinessKey;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIElementBag;
import com.hp.mw.uddi.request.common.UDDISecuredRequest;

/**
 * class for a delete_business request message
 */
public class DeleteBusiness extends UDDISecuredRequest 
{
    // TAGS
    public static final String  TAG = "delete_business";

    /**
     * Null means no key was ever added. Once it is created it is never cleared and always holds at
     * least one key.
     */
    private UDDIElementBag  businessKeys = null;
    
    public BusinessKey addBusinessKey()
    { 
        if (null == businessKeys)
            businessKeys = new UDDIElementBag();

        BusinessKey bk = new BusinessKey();
        businessKeys.add(bk);
        // Returns the new key still empty. For example, after two calls, getKeyCount is 2 and
        // getBusinessKey(1) is the key from the second call.
        return bk;
    }

    public BusinessKey getBusinessKey(int idx)
    {
        BusinessKey el = null;
        if (null != businessKeys)
        {
            el = (BusinessKey)businessKeys.get(idx);
        }
        return el;
    }

    public int getKeyCount()
    {
        // Assumes at least one key exists, because the bag is read without a null check.
        return businessKeys.size();
    }

    public UDDIElement addElement(String namespace, String name)
        throws UDDIException
    {
        if (name.equals("businessKey"))
            return addBusinessKey();

        return super.addElement(namespace, name);
    }

    public String toXMLv1()
        throws UDDIException
    {
        StringBuffer out = new StringBuffer();
        
        // The children are appended straight after the inherited output, which must therefore
        // finish the start tag.
        out.append("<").append(getTag()).append(super.toXMLv1());

            if (null != businessKeys)
            {
                for (int i = 0; i < businessKeys.size(); i++)
                    out.append(((BusinessKey)businessKeys.get(i)).toXMLv1());
            }
            else
            {
                errorMissingRequiredElement("businessKey");
            }

        out.append("</").append(getTag()).append(">");

        return out.toString();
    }

    public String toXMLv2()
        throws UDDIException
    {
        StringBuffer out = new StringBuffer();
        
        out.append("<").append(getTag()).append(super.toXMLv2());

            if (null != businessKeys)
            {
                for (int i = 0; i < businessKeys.size(); i++)
                    out.append(((BusinessKey)businessKeys.get(i)).toXMLv2());
            }
            else
            {
                errorMissingRequiredElement("businessKey");
            }
                   
        out.append("</").append(getTag()).append(">");

        return out.toString();
    }

    public void validate()
        throws UDDIException
    {
        // Inherited checks run before any key is validated, so their failures surface first.
        super.validate();
        
        if (null != businessKeys)
        {
            for (int i = 0; i < businessKeys.size(); i++)
                ((BusinessKey)businessKeys.get(i)).validate();
        }
        else
        {
            errorMissingRequiredElement("businessKey");
        }             
    }
              
    public String  getTag()
    {
        return TAG;
    }
}
