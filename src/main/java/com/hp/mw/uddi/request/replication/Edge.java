/*
 * Models one replication connection as an XML element grouping message values, a single sender, a
 * single receiver and optional alternate receivers. A parser drives it through addElement, which
 * maps each child tag name to an add method and returns the new child for filling in. toXMLv2 then
 * writes the children back out, and validate checks the required ones. Message and
 * alternate-receiver children accumulate in lazily created bags, while the sender and receiver are
 * single instances that later additions reuse.
 */
package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIElementBag;

/**
 * This structure defines connections from one UDDI node to another.  These 
 * connections are for use by the replication module and provide a mechanism for 
 * transmitting messages between nodes.
 * 
 * 
 */
public class Edge extends UDDIElement {

    public final static String TAG="edge";

    /**
     * Stays null until the first addMessage call, so a non-null bag always holds at least one
     * message; validate treats null as meaning none were given.
     */
    private UDDIElementBag messages=null;
    private MessageSender  messageSender=null;
    private MessageReceiver messageReceiver=null;
    private UDDIElementBag  messageReceiverAlternates=null;

    /**
     * Each call appends a fresh empty Message, so two message elements in the input give two
     * entries in the order they were parsed.
     */
    public Message addMessage(){
        if(null==messages)
            this.messages= new UDDIElementBag();
        Message message=new Message();
        messages.add(message);
        return message;
    }

    /**
     * Returns null when no message was ever added; otherwise the lookup goes straight to the bag's
     * get.
     */
    public Message getMessage(int index){
        Message el=null;
        if(null!=this.messages)
            el=(Message)this.messages.get(index);
        return el;
    }

    /**
     * Returns the existing sender if there is one, so a second messageSender element fills the
     * same object rather than adding another.
     */
    public MessageSender addMessageSender(){
        if(null==this.messageSender)
            this.messageSender=new MessageSender();
        return messageSender;
    }

    public MessageSender getMessageSender(){
        return this.messageSender;
    }

    public MessageReceiver addMessageReceiver(){
        if(null==this.messageReceiver)
            this.messageReceiver=new MessageReceiver();
        return messageReceiver;
    }

    public MessageReceiver getMessageReceiver(){
        return this.messageReceiver;
    }

    public MessageReceiverAlternate addMessageReceiverAlternate(){
        if(null==this.messageReceiverAlternates)
            this.messageReceiverAlternates= new UDDIElementBag();
        MessageReceiverAlternate messageReceiverAlternate=new MessageReceiverAlternate();
        messageReceiverAlternates.add(messageReceiverAlternate);
        return messageReceiverAlternate;
    }

    public MessageReceiverAlternate getMessageReceiverAlternate(int index){
        MessageReceiverAlternate el=null;
        if(null!=this.messageReceiverAlternates)
            el=(MessageReceiverAlternate)this.messageReceiverAlternates.get(index);
        return el;
    }



    /**
     * The namespace is not consulted; only the local tag name chooses the child, and a null name
     * fails with a NullPointerException from equals. Any unlisted name is rejected with
     * EX_INVALID_ELEMENT naming Edge and the offending tag.
     */
    public UDDIElement addElement(String namespaceURI,String elementName) throws UDDIException {
        if(elementName.equals(Message.TAG)){
            return this.addMessage();
        }
        if(elementName.equals(MessageSender.TAG)){
            return this.addMessageSender();
        }
        if(elementName.equals(MessageReceiver.TAG)){
            return this.addMessageReceiver();
        }
        if(elementName.equals(MessageReceiverAlternate.TAG)){
            return this.addMessageReceiverAlternate();
        }
        String[] parm={"Edge",elementName};
        throw new UDDIException(UDDIError.EX_INVALID_ELEMENT,parm);
    }

    /**
     * Children are written in a fixed order: messages, sender, receiver, then alternates, whatever
     * order they were added in. For example, two messages and a sender give the edge tag, both
     * message elements, the sender's XML, then the closing tag.
     */
    public String toXMLv2() throws UDDIException {
        StringBuffer s=new StringBuffer();
        s.append("<" + this.getTag());
        s.append(">");
        if(null!=this.messages){
            for(int i=0;i<this.messages.size();i++){
                s.append(((Message)this.messages.get(i)).toXMLv2());
            }
        }
        if(null!=this.messageSender)
            s.append(((MessageSender)this.messageSender).toXMLv2());
        if(null!=this.messageReceiver)
            s.append(((MessageReceiver)this.messageReceiver).toXMLv2());
        if(null!=this.messageReceiverAlternates){
            for(int i=0;i<this.messageReceiverAlternates.size();i++){
                s.append(((MessageReceiverAlternate)this.messageReceiverAlternates.get(i)).toXMLv2());
            }
        }
        s.append("</" + this.getTag() + ">");
        return s.toString();
    }

    /**
     * Checks stop at the first problem: missing messages are reported before a missing sender, and
     * a missing sender before a missing receiver. Alternate receivers are optional, so an edge
     * with none still passes.
     */
    public void validate() throws UDDIException {
        if(null!=this.messages){
            for(int i=0;i<this.messages.size();i++){
                ((Message)this.messages.get(i)).validate();
            }
        } else{
            String[] parm={"Edge","Message"};
            throw new UDDIException(UDDIError.EX_MISSING_ELEMENT,parm);
        }
        if(null!=this.messageSender){
            this.messageSender.validate();
        } else{
            String[] parm={"Edge",MessageSender.TAG};
            throw new UDDIException(UDDIError.EX_MISSING_ELEMENT,parm);
        }
        if(null!=this.messageReceiver){
            this.messageReceiver.validate();
        } else{
            String[] parm={"Edge",MessageReceiver.TAG};
            throw new UDDIException(UDDIError.EX_MISSING_ELEMENT,parm);
        }
        if(null!=this.messageReceiverAlternates){
            for(int i=0;i<this.messageReceiverAlternates.size();i++){
                ((MessageReceiverAlternate)this.messageReceiverAlternates.get(i)).validate();
            }
        }
    }

    public String getTag(){
        return TAG;
    }

}
