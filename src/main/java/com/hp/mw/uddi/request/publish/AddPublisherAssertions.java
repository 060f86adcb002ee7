package com.hp.mw.uddi.request.publish;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.PublisherAssertion;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIElementBag;
import com.hp.mw.uddi.request.common.UDDISecuredRequest;

/**
 * class for an add_publisherAssertions request message
 */
public class AddPublisherAssertions extends UDDISecuredRequest 
{
    public static final String  TAG = "add_publisherAssertions";

    /**
     * The bag is created only by the first addPublisherAssertion call. A non-null bag therefore
     * always holds at least one assertion, and null means none were added.
     */
    private UDDIElementBag publisherAssertions = null;


    /**
     * Each call appends a new, empty assertion and returns it for the caller to fill in. The order
     * of calls is the order the assertions are written.
     */
    public PublisherAssertion addPublisherAssertion()
    {
        if (null == publisherAssertions)
            publisherAssertions = new UDDIElementBag();

        PublisherAssertion pa = new PublisherAssertion();
        publisherAssertions.add(pa);
        return pa;
    }

    /**
     * Returns null when no assertion has been added.
     */
    public PublisherAssertion getPublisherAssertion(int index)
    {
        PublisherAssertion el = null;
        if (null != publisherAssertions)
        {
            el = (PublisherAssertion)publisherAssertions.get(index);
        }
        return el;
    }

    public UDDIElement addElement(String namespace, String name)
        throws UDDIException
    {
        // Only the local name is compared, case-sensitively. Any other child goes to the
        // superclass together with its namespace.
        if (name.equals("publisherAssertion") )
            return addPublisherAssertion();
        return super.addElement(namespace, name);
    }

    
    /**
     * Generate a UDDI v1 commpliant XML string presentation of this object.
     * 
     * @return XML        XML representation of this object.
     * @throws UDDIException  if generating XML fails or is not supported in UDDI v1.
     */
    public String toXMLv1()
        throws UDDIException
    {
        /* This is for UDDI v2.0 only API */
        throw new UDDIException(UDDIError.EX_FEATURE_NOT_SUPPORTED_V1,
            new String[] {TAG, TAG});
    }

    
    /**
     * Generate a UDDI v2 commpliant XML string presentation of this object.
     * 
     * @return XML        XML representation of this object.
     * @throws UDDIException  if generating XML fails.
     */
    public String toXMLv2()
        throws UDDIException
    {
        StringBuffer out = new StringBuffer();
        
        // The base output follows the tag name directly, so it has to close the start tag before
        // the child elements are appended.
        out.append("<").append(getTag()).append(super.toXMLv2());

            // With no assertion added, the request fails with EX_MISSING_ELEMENT, just as validate
            // does.
            if (null != publisherAssertions)
            {
                for (int i = 0; i < publisherAssertions.size(); i++)
                    out.append(((PublisherAssertion)publisherAssertions.get(i)).toXMLv2());
            }
            else
            {
                throw new UDDIException(
                    UDDIError.EX_MISSING_ELEMENT, 
                    new String[] {TAG, "publisherAssertion"});
            }                   
        out.append("</").append(getTag()).append(">");

        return out.toString();
    }

    public void validate()
        throws UDDIException
    {
        super.validate();
        
        if (null != publisherAssertions)
        {
            for (int i = 0; i < publisherAssertions.size(); i++)
                ((PublisherAssertion)publisherAssertions.get(i)).validate();
        }
        else
        {
            throw new UDDIException(
                UDDIError.EX_MISSING_ELEMENT, 
                new String[] {TAG, "publisherAssertion"});
        }             
    }
                
    public String  getTag()
    {
        return TAG;
    }

}
