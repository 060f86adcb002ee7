package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIElementBag;

/**
 * The replicationConfiguration message is the first message that is propagated among 
 * the custodians of a UBR when they set up the replication process. It is altered later 
 * when the UBR nodes are phased out, when a new one is added, or when some other 
 * aspect of the communications changes, such as an operator changes his or her server. 
 * It is passed from one node to another with the updated serial number. The 
 * replication process is set up to only allow it to increase. Each custodian has to take 
 * care to ensure that they do not decrease it or replicate an older message. In any 
 * case, having an old message can have no harm; it simply will be ignored.
 * The configuration message consists of a serial number and a list of operator 
 * names. It describes the organization of the UBR. The first item is the value of 
 * the serial number. This must be a number that is unique to the UBR to which it 
 * belongs. The next items are pairs of the name of the operator and its activation 
 * times, in the lexical order of the operator names that are used as the context 
 * ("0" before "1") and then the activation time. (This is built deliberately into the 
 * ASN.1 data format that is used to represent this data.) Then the next instances 
 * give the details of the contact data for the UBR (list of entries of id and date, and 
 * list of names). Both of these lists are stored in lexical order. 
 * At the end of the replicationConfiguration message is a list of pairs of values. 
 * This list gives the communication graph among the operator nodes. Each node is 
 * listed as well, to ensure it is not left out. The graph itself indicates which nodes 
 * can be used to propagate data. The list is in lexical order by the first member of 
 * the pair (the next operator after that) and then by the second operator name. The 
 * last items in the configuration message are a pair of times. The values here 
 * instruct UBR operators as to how to behave.
 */

public class ReplicationConfiguration extends UDDIElement
{
    public static final String TAG="replicationConfiguration";
    
    private SerialNumber serialNumber=null;
    private TimeOfConfigurationUpdate timeOfConfigurationUpdate=null;
    private CouncilContact councilContact=null;
    private UDDIElementBag operators=null;
    private CommunicationGraph communicationGraph=null;
    private MaximumTimeToSyncUBR maximumTimeToSyncUBR=null;
    private MaximumTimeToGetChanges maximumTimeToGetChanges=null;

    /**
     * Constructor.
     */
    public ReplicationConfiguration()
    {
        super();
    }

    public SerialNumber addSerialNumber()
    {
	    // Single-valued children are created once and then reused, so a repeated tag fills the
	    // same object. Operator instead replaces its children.
	    if (null==serialNumber)
            serialNumber=new SerialNumber();
        return(serialNumber);
    }

    public SerialNumber getSerialNumber()
    {
        return(serialNumber);
    }

    public TimeOfConfigurationUpdate addTimeOfConfigurationUpdate()
    {
	    if (null==timeOfConfigurationUpdate)
            timeOfConfigurationUpdate=new TimeOfConfigurationUpdate();
        return(timeOfConfigurationUpdate);
    }

    public TimeOfConfigurationUpdate getTimeOfConfigurationUpdate()
    {
        return(timeOfConfigurationUpdate);
    }

    public CouncilContact addCouncilContact()
    {
	    if (null==councilContact)
            councilContact=new CouncilContact();
        return(councilContact);
    }

    public CouncilContact getCouncilContact()
    {
        return(councilContact);
    }

    /**
     * Operators accumulate in arrival order, and every call adds a new one.
     */
    public Operator addOperator()
    {
        if (null==operators)
            operators=new UDDIElementBag();
        Operator operator=new Operator();
        operators.add(operator);
        return(operator);
    }

    public Operator getOperator(int index)
    {
        // Returns null when no operator has been added. Otherwise the index is handled by the bag.
        Operator operator=(Operator)((null==operators)?null:operators.get(index));
        return(operator);
    }    

    public CommunicationGraph addCommunicationGraph()
    {
	    if (null==communicationGraph)
            communicationGraph=new CommunicationGraph();
        return(communicationGraph);
    }

    public CommunicationGraph getCommunicationGraph()
    {
       return(communicationGraph);
    }

    public MaximumTimeToSyncUBR addMaximumTimeToSyncUBR()
    {
	    if (null==maximumTimeToSyncUBR)
            maximumTimeToSyncUBR=new MaximumTimeToSyncUBR();
        return(maximumTimeToSyncUBR);
    }

    public MaximumTimeToSyncUBR getMaximumTimeToSyncUBR()
    {
        return(maximumTimeToSyncUBR);
    }

    public MaximumTimeToGetChanges addMaximumTimeToGetChanges()
    {
	    if (null==maximumTimeToGetChanges)
            maximumTimeToGetChanges=new MaximumTimeToGetChanges();
        return(maximumTimeToGetChanges);
    }

    public MaximumTimeToGetChanges getMaximumTimeToGetChanges()
    {
        return(maximumTimeToGetChanges);
    }

    /**
     * Add a child element to the element.
     */
    public UDDIElement addElement(String namespaceURI,String tag) throws UDDIException
    {
        // Unlike Operator, unknown tags are rejected here with EX_INVALID_ELEMENT instead of being
        // passed to the superclass.
        if (tag.equals(SerialNumber.TAG))
            return(addSerialNumber());    
        else if (tag.equals("timeOfConfigurationUpdate"))
            return(addTimeOfConfigurationUpdate());    
        else if (tag.equals("councilContact"))
            return(addCouncilContact());    
        else if (tag.equals(Operator.TAG))
            return(addOperator());    
        else if (tag.equals("communicationGraph"))
            return(addCommunicationGraph());    
        else if (tag.equals("maximumTimeToSyncUBR"))
            return(addMaximumTimeToSyncUBR());    
        else if (tag.equals("maximumTimeToGetChanges"))
            return(addMaximumTimeToGetChanges());    
        String [] parm={"ReplicationConfiguration",tag};
        throw(new UDDIException(UDDIError.EX_INVALID_ELEMENT,parm));
    }

    /**
     * Return as v2 XML.
     */
    public String toXMLv2() throws UDDIException
    {
        // Emits whatever is present, in a fixed order, without validating. Absent children are
        // simply left out, so the output may not pass validate.
        StringBuffer s=new StringBuffer();
            
        s.append("<").append(getTag());       
        s.append(">");

        if (null!=serialNumber)
            s.append(serialNumber.toXMLv2());

        if (null!=timeOfConfigurationUpdate)
            s.append(timeOfConfigurationUpdate.toXMLv2());

        if (null!=councilContact)
            s.append(councilContact.toXMLv2());

        // Operators are written in insertion order. Each Operator.toXMLv2 throws if a required
        // child of that operator is missing.
        if (null!=operators)
            for (int i=0;i<operators.size();i++)                
                s.append(((Operator)operators.get(i)).toXMLv2());

        if (null!=communicationGraph)
            s.append(communicationGraph.toXMLv2());

        if (null!=maximumTimeToSyncUBR)
            s.append(maximumTimeToSyncUBR.toXMLv2());

        if (null!=maximumTimeToGetChanges)
            s.append(maximumTimeToGetChanges.toXMLv2());

        s.append("</").append(getTag()).append(">");
        return(s.toString());
    }
        
    /**
     * Validate the element.
     */
    public void validate() throws UDDIException
    {
        // Required children: serialNumber, timeOfConfigurationUpdate, councilContact,
        // maximumTimeToSyncUBR and maximumTimeToGetChanges. Operators and communicationGraph are
        // optional. Checking stops at the first failure.
        if (null!=serialNumber)
            serialNumber.validate();
        else
        {
            String [] parm={"ReplicationConfiguration","serialNumber"};
            throw(new UDDIException(UDDIError.EX_MISSING_ELEMENT,parm)); 
        }

        if (null!=timeOfConfigurationUpdate)
            timeOfConfigurationUpdate.validate();
        else
        {
            String [] parm={"ReplicationConfiguration","timeOfConfigurationUpdate"};
            throw(new UDDIException(UDDIError.EX_MISSING_ELEMENT,parm)); 
        }

        if (null!=councilContact)
            councilContact.validate();
        else
        {
            String [] parm={"ReplicationConfiguration","councilContact"};
            throw(new UDDIException(UDDIError.EX_MISSING_ELEMENT,parm)); 
        }

        // Each present operator is validated. No operator at all is allowed.
        if (null!=operators)
            for (int i=0;i<operators.size();i++)                
               ((Operator)operators.get(i)).validate();

        if (null!=communicationGraph)
            communicationGraph.validate();

        if (null!=maximumTimeToSyncUBR)
            maximumTimeToSyncUBR.validate();
        else
        {
            String [] parm={"ReplicationConfiguration","maximumTimeToSyncUBR"};
            throw(new UDDIException(UDDIError.EX_MISSING_ELEMENT,parm)); 
        }

        if (null!=maximumTimeToGetChanges)
            maximumTimeToGetChanges.validate();
        else
        {
            String [] parm={"ReplicationConfiguration","maximumTimeToGetChanges"};
            throw(new UDDIException(UDDIError.EX_MISSING_ELEMENT,parm)); 
        }
    }
        
    /**
     * Get the element's tag.
     */
    public String getTag()
    {
        return(TAG);
    }
}
