/*
 * Builds and checks a request for change records, holding at most one each of a requesting node, a
 * set of changes already seen, and either a count limit or a vector limit. addElement routes
 * parsed child tags to add methods that create each child once and then return the same instance.
 * toXMLv2 writes the children in a fixed order. validate requires the requesting node and allows
 * only one kind of limit.
 */
package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;

/**
 * The GetChangeRecords structure is used by a node to request updates from a 
 * replication changeRecord journal.
 * 
 * 
 */
public class GetChangeRecords extends UDDIElement {

    public final static String TAG="get_changeRecords";

    private RequestingNode          requestingNode=null;
    private ChangesAlreadySeen      changesAlreadySeen=null;
    private ResponseLimitCount      responseLimitCount=null;
    private ResponseLimitVector     responseLimitVector=null;

    /**
     * Creates the child on the first call; later calls return the same object, so a repeated
     * requestingNode element is folded into one.
     */
    public RequestingNode addRequestingNode(){
        if(null==this.requestingNode)
            this.requestingNode=new RequestingNode();
        return this.requestingNode;
    }

    public RequestingNode getRequestingNode(){
        return this.requestingNode;
    }

    public ChangesAlreadySeen addChangesAlreadySeen(){
        if(null==this.changesAlreadySeen)
            this.changesAlreadySeen=new ChangesAlreadySeen();
        return this.changesAlreadySeen;
    }

    public ChangesAlreadySeen getChangesAlreadySeen(){
        return this.changesAlreadySeen;
    }

    public ResponseLimitCount addResponseLimitCount(){
        if(null==this.responseLimitCount)
            this.responseLimitCount=new ResponseLimitCount();
        return this.responseLimitCount;
    }

    public ResponseLimitCount getResponseLimitCount(){
        return this.responseLimitCount;
    }

    public ResponseLimitVector addResponseLimitVector(){
        if(null==this.responseLimitVector)
            this.responseLimitVector=new ResponseLimitVector();
        return this.responseLimitVector;
    }

    public ResponseLimitVector getResponseLimitVector(){
        return this.responseLimitVector;
    }

    /**
     * Child names are matched against literal strings; the namespace argument is ignored. Unknown
     * names raise EX_INVALID_ELEMENT naming GetChangeRecords and the tag.
     */
    public UDDIElement addElement(String namespaceURI,String elementName) throws UDDIException {
        if(elementName.equals("requestingNode")){
            return this.addRequestingNode();
        }
        if(elementName.equals("changesAlreadySeen")){
            return this.addChangesAlreadySeen();
        }
        if(elementName.equals("responseLimitCount")){
            return this.addResponseLimitCount();
        }
        if(elementName.equals("responseLimitVector")){
            return this.addResponseLimitVector();
        }
        String[] parm={"GetChangeRecords",elementName};
        throw new UDDIException(UDDIError.EX_INVALID_ELEMENT,parm);
    }

    /**
     * Output order is requestingNode, changesAlreadySeen, responseLimitCount, responseLimitVector.
     * Absent children are skipped, so a request with no children yields just the opening and
     * closing tags.
     */
    public String toXMLv2() throws UDDIException {
        StringBuffer s=new StringBuffer();
        s.append("<" + this.getTag());
        s.append(">");
        if(null!=this.requestingNode)
            s.append(this.requestingNode.toXMLv2());
        if(null!=this.changesAlreadySeen)
            s.append(this.changesAlreadySeen.toXMLv2());
        if(null!=this.responseLimitCount)
            s.append(this.responseLimitCount.toXMLv2());
        if(null!=this.responseLimitVector)
            s.append(this.responseLimitVector.toXMLv2());
        s.append("</" + this.getTag() + ">");
        return s.toString();
    }

    /**
     * The requesting node is the only required child; changesAlreadySeen is validated only when
     * present.
     */
    public void validate() throws UDDIException {
        if(null!=this.requestingNode){
            this.requestingNode.validate();
        } else{
            String[] parm={"GetChangeRecords","requestingNode"};
            throw new UDDIException(UDDIError.EX_MISSING_ELEMENT,parm);
        }
        if(null!=this.changesAlreadySeen)
            this.changesAlreadySeen.validate();
        // responseLimitCount and responseLimitVector are mutually exclusive
        if(null!=this.responseLimitVector&&null!=this.responseLimitCount){
            // This check runs before either limit's own validate, so a request carrying both fails
            // with EX_INVALID_GETCHANGERECORDS_FORMAT even if each limit alone would pass.
            throw new UDDIException(UDDIError.EX_INVALID_GETCHANGERECORDS_FORMAT,getTag());
        } else{
            if(null!=this.responseLimitCount){
                this.responseLimitCount.validate();
            }
            if(null!=this.responseLimitVector){
                this.responseLimitVector.validate();
            }
        }
    }

    public String getTag(){
        return TAG;
    }

}
