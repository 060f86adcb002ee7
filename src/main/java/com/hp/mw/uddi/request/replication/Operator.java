/*
 * Holds one operator node entry of a replication configuration as a tree of child elements.
 * addElement maps each child tag to the matching add method, which creates the child, stores it
 * and returns it so the caller can fill it. Single-valued children sit in their own fields, while
 * contacts and certificates collect in lazily created bags. toXMLv2 writes the children in a fixed
 * order, and validate checks the same required set; both throw EX_INVALID_OPERATOR when a required
 * child is absent.
 */
package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.Contact;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIElementBag;

/**
 * An operator is the UDDI site that processes requests from UDDI clients 
 * that change data in the UBR. Every UBR node must set the operator field in its 
 * SetOfChanges message to its own operator name. The operator name sets the 
 * context for a number of unique identifiers. For example, a business entity that is 
 * published at one UDDI site is assigned a key. The scope of that key is given by 
 * its operator name. Each UBR node must know about each of the other UBR nodes in the 
 * UBR system. The <em>operator</em> tag provides this identification information.
 */
 
public class Operator extends UDDIElement
{
    /**
     * Element name written by toXMLv2 and matched by ReplicationConfiguration.addElement to create
     * Operator children.
     */
    public static final String TAG="operator";
    
    private String currentElement=null;
    protected OperatorNodeID operatorNodeID=null;
    protected OperatorStatus operatorStatus=null;
    /**
     * Holds every Contact added. It is created only inside addContact, right before the first add,
     * so a non-null bag always holds at least one contact, which is what the required-contact
     * checks depend on.
     */
    protected UDDIElementBag contacts=null;
    protected OperatorCustodyName operatorCustodyName=null;
    protected SoapReplicationRootURL soapReplicationRootURL=null;
    protected CertIssuerName certIssuerName=null;
    protected CertSubjectName certSubjectName=null;
    /**
     * Optional list of Certificate children, created lazily by addCertificate; it is the only
     * child that serialization and validation allow to be absent.
     */
    protected UDDIElementBag certificates=null;

    /**
     * Constructor.
     */
    public Operator()
    {
        super();
    }

    /**
     * Each single-valued add method creates a fresh child and overwrites its field, so a repeated
     * tag keeps only the last child; the returned object is the one the caller fills with text.
     */
    public OperatorNodeID addOperatorNodeID()
    {
        operatorNodeID=new OperatorNodeID();
        return(operatorNodeID);
    }

    public OperatorStatus addOperatorStatus()
    {
        operatorStatus=new OperatorStatus();
        return(operatorStatus);
    }

    public Contact addContact()
    {
        if (null==contacts)
            contacts=new UDDIElementBag();

        Contact contact=new Contact();
        contacts.add(contact);
        return(contact);
    }

    public OperatorCustodyName addOperatorCustodyName() 
    {
        operatorCustodyName=new OperatorCustodyName();
        return(operatorCustodyName);
    }

    public SoapReplicationRootURL addSoapReplicationRootURL() 
    {
        soapReplicationRootURL=new SoapReplicationRootURL();
        return(soapReplicationRootURL);
    }

    public CertIssuerName addCertIssuerName() 
    {
        certIssuerName=new CertIssuerName();
        return(certIssuerName);
    }

    public CertSubjectName addCertSubjectName() 
    {
        certSubjectName=new CertSubjectName();
        return(certSubjectName);
    }

    public Certificate addCertificate()
    {
        if (null==certificates)
            certificates=new UDDIElementBag();

        Certificate certificate=new Certificate();
        certificates.add(certificate);
        return(certificate);
    }

    public OperatorNodeID getOperatorNodeID()
    {
        return(operatorNodeID);
    }

    public OperatorStatus getOperatorStatus()
    {
        return(operatorStatus);
    }

    /**
     * Returns null while no contact has been added; otherwise the index lookup is left to the bag.
     */
    public Contact getContact(int index)
    {
	    if (null==contacts)
            return(null);
        else
            return( (Contact) contacts.get(index));            
    }

    public OperatorCustodyName getOperatorCustodyName()
    {
        return(operatorCustodyName);
    }

    public SoapReplicationRootURL getSoapReplicationRootURL()
    {
        return(soapReplicationRootURL);
    }

    public CertIssuerName getCertIssuerName()
    {
        return(certIssuerName);
    }

    public CertSubjectName getCertSubjectName()
    {
        return(certSubjectName);
    }

    public Certificate getCertificate(int index)
    {
	    if (null==certificates)
            return(null);
        else
            return( (Certificate) certificates.get(index));            
    }

    /**
     * Add a child element to the element.
     */
    public UDDIElement addElement(String namespaceURI,String tag) throws UDDIException
    {
        // Dispatches on the tag alone, passing namespaceURI only to the superclass fallback for
        // tags that match no case. The URL child is matched by SoapReplicationRootURL.TAG, whose
        // text is soapReplicationURL.
        if (tag.equals(OperatorNodeID.TAG))
            return(addOperatorNodeID());
        else if (tag.equals(OperatorStatus.TAG))
            return(addOperatorStatus());
        else if (tag.equals("contact"))
            return(addContact());
        else if (tag.equals(OperatorCustodyName.TAG))
            return(addOperatorCustodyName());
        else if (tag.equals(SoapReplicationRootURL.TAG))
            return(addSoapReplicationRootURL());
        else if (tag.equals("certIssuerName"))
            return(addCertIssuerName());
        else if (tag.equals("certSubjectName"))
            return(addCertSubjectName());
        else if (tag.equals("certificate"))
            return(addCertificate());
        else
            return(super.addElement(namespaceURI, tag));            
    }

    /**
     * Get the element tag.
     */
    public String getTag()
    {
        return(TAG);
    }

    /**
     * Emit v2 format.
     */
    public String toXMLv2() throws UDDIException
    {
        StringBuffer s=new StringBuffer();
            
        // The opening tag is buffered before any check, but a thrown exception discards the whole
        // buffer, so no partial XML is returned.
        s.append("<").append(getTag()).append(">");
        // The nested checks emit children in the fixed order node ID, status, contacts, custody
        // name, replication URL, issuer, subject, certificates, and stop at the first missing
        // required one.
        if (null==operatorNodeID)
            throw new UDDIException(UDDIError.EX_INVALID_OPERATOR); 
        else
        {
            s.append(operatorNodeID.toXMLv2());
            if (null==operatorStatus)
                throw new UDDIException(UDDIError.EX_INVALID_OPERATOR); 
            else
            {
                s.append(operatorStatus.toXMLv2());    
                if (null==contacts)
                    throw new UDDIException(UDDIError.EX_INVALID_OPERATOR); 
                else    
                {
                    s.append(contacts.toXMLv2());
                    if (null==operatorCustodyName)
                        throw new UDDIException(UDDIError.EX_INVALID_OPERATOR); 
                    else  
                    {
                        s.append(operatorCustodyName.toXMLv2());
                        if (null==soapReplicationRootURL)
                            throw new UDDIException(UDDIError.EX_INVALID_OPERATOR); 
                        else  
                        {
                            s.append(soapReplicationRootURL.toXMLv2());
                            if (null==certIssuerName)
                                throw new UDDIException(UDDIError.EX_INVALID_OPERATOR); 
                            else  
                            {
                                s.append(certIssuerName.toXMLv2());
                                if (null==certSubjectName)
                                    throw new UDDIException(UDDIError.EX_INVALID_OPERATOR); 
                                else  
                                {
                                    s.append(certSubjectName.toXMLv2());
                                    // Certificates are optional: an operator with all seven
                                    // required children and no certificate closes right after
                                    // certSubjectName.
                                    if (null!=certificates)
                                        s.append(certificates.toXMLv2());
                                }   
                            }                           
                        }
                    }                           
                }    
            }
        }
                  
        s.append("</").append(getTag()).append(">");
        return(s.toString());
    }

    /**
     * Validate the operator element.
     */
    public void validate() throws UDDIException
    {
        // Checks only that each required child exists, in the same order as toXMLv2, without
        // calling the children's own validate; certificates are not checked.
        if (null==operatorNodeID)
            throw new UDDIException(UDDIError.EX_INVALID_OPERATOR); 
        if (null==operatorStatus)
            throw new UDDIException(UDDIError.EX_INVALID_OPERATOR); 
        if (null==contacts)
            throw new UDDIException(UDDIError.EX_INVALID_OPERATOR);   
        if (null==operatorCustodyName)
            throw new UDDIException(UDDIError.EX_INVALID_OPERATOR);  
        if (null==soapReplicationRootURL)
            throw new UDDIException(UDDIError.EX_INVALID_OPERATOR);  
        if (null==certIssuerName)
            throw new UDDIException(UDDIError.EX_INVALID_OPERATOR);  
        if (null==certSubjectName)
            throw new UDDIException(UDDIError.EX_INVALID_OPERATOR);  
    }
}
