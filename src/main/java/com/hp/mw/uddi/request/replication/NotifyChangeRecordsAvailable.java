/*
 * Represents a notification that change records are available, holding one notifying node and one
 * changesAvailable child. addElement maps parsed child tags to add methods that create each child
 * once and reuse it afterwards. toXMLv2 writes the node before the changes, and validate requires
 * both children.
 */
package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;

/**
 * Represents the top level element for notifying another node that changes 
 * (replication journal additions and updates) have occurred.
 * 
 * 
 */
public class NotifyChangeRecordsAvailable extends UDDIElement {

    public final static String TAG="notify_changeRecordsAvailable";

    private NotifyingNode     notifyingNode=null;
    private ChangesAvailable   changesAvailable=null;

    /**
     * A repeated notifyingNode element reuses this instance instead of replacing it.
     */
    public NotifyingNode addNotifyingNode(){
        if(null==this.notifyingNode)
            this.notifyingNode=new NotifyingNode();
        return this.notifyingNode;
    }

    public NotifyingNode getNotifyingNode(){
        return this.notifyingNode;
    }

    public ChangesAvailable addChangesAvailable(){
        if(null==this.changesAvailable)
            this.changesAvailable=new ChangesAvailable();
        return this.changesAvailable;
    }

    public ChangesAvailable getChangesAvailable(){
        return this.changesAvailable;
    }

    /**
     * The notifying node is matched by its class's TAG constant, while changesAvailable uses a
     * literal string. The namespace is ignored, and any other name raises EX_INVALID_ELEMENT.
     */
    public UDDIElement addElement(String namespaceURI,String elementName) throws UDDIException {
        if(elementName.equals(NotifyingNode.TAG)){
            return this.addNotifyingNode();
        }
        if(elementName.equals("changesAvailable")){
            return this.addChangesAvailable();
        }
        String[] parm={"NotifyChangeRecordsAvailable",elementName};
        throw new UDDIException(UDDIError.EX_INVALID_ELEMENT,parm);
    }

    public String toXMLv2() throws UDDIException {
        StringBuffer s=new StringBuffer();
        s.append("<" + this.getTag());
        s.append(">");
        if(null!=this.notifyingNode)
            s.append(this.notifyingNode.toXMLv2());
        if(null!=this.changesAvailable)
            s.append(this.changesAvailable.toXMLv2());
        s.append("</" + this.getTag() + ">");
        return s.toString();
    }

    /**
     * The notifying node is checked first, so a notification missing both children reports only
     * the missing notifyingNode. Each present child is validated before the next one is checked.
     */
    public void validate() throws UDDIException {
        if(null!=this.notifyingNode){
            this.notifyingNode.validate();
        } else{
            String[] parm={"NotifyChangeRecordsAvailable",NotifyingNode.TAG};
            throw new UDDIException(UDDIError.EX_MISSING_ELEMENT,parm);
        }
        if(null!=this.changesAvailable){
            this.changesAvailable.validate();
        } else{
            String[] parm={"NotifyChangeRecordsAvailable","changesAvailable"};
            throw new UDDIException(UDDIError.EX_MISSING_ELEMENT,parm);
        }
    }

    public String getTag(){
        return TAG;
    }

}
