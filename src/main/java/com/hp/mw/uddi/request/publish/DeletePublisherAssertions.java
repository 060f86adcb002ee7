package com.hp.mw.uddi.request.publish;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.PublisherAssertion;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIElementBag;
import com.hp.mw.uddi.request.common.UDDISecuredRequest;

/**
 * class for an delete_publisherAssertions request Message.
 * Note: the delete_publisherAssertions message is not supported in UDDI v1. 
 */
public class DeletePublisherAssertions extends UDDISecuredRequest 
{
    // TAGS
    public static final String TAG = "delete_publisherAssertions";

    /**
     * Set only by addPublisherAssertion, so non-null implies at least one assertion.
     */
    private UDDIElementBag publisherAssertions = null;

    
    /**
     * Appends and returns a new, empty assertion. The output keeps the call order.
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
     * Returns null when nothing has been added.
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
        // The local name is compared case-sensitively. Other children, with their namespace, go to
        // the superclass.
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

        // The base output is appended right after the tag name and must end the start tag.
        out.append("<").append(getTag()).append(super.toXMLv2());

        // A missing assertion is reported through errorMissingRequiredElement.
        if (null != publisherAssertions)
        {
            for (int i = 0; i < publisherAssertions.size(); i++)
                out.append(((PublisherAssertion)publisherAssertions.get(i)).toXMLv2());
        }
        else
        {
            errorMissingRequiredElement("publisherAssertion");
        }

        out.append("</" + getTag() + ">");

        return out.toString();
    }

    public void validate()
        throws UDDIException
    { 
        // The v1 check runs before super.validate, so a v1 request fails with the feature error
        // rather than any base-class error. This is the same error toXMLv1 throws.
        if (this.isV1()) // delete_publisherAssertions not supported in UDDI v1. 
        {
           throw new UDDIException(UDDIError.EX_FEATURE_NOT_SUPPORTED_V1,
               new String[] {TAG, TAG});
        }
 
        super.validate();
        
        if (null != publisherAssertions)
        {
            for (int i = 0; i < publisherAssertions.size(); i++)
                ((PublisherAssertion)publisherAssertions.get(i)).validate();
        }
        else
        {
            errorMissingRequiredElement("publisherAssertion");
        }             
    }
                              
    public String  getTag()
    {
        return TAG;
    }
}
