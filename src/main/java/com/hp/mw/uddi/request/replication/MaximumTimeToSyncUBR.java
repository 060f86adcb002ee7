package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;

/**
 * Cluster wide value that specifies how long a node can take to replicate data 
 * from the moment a transaction has been committed to the time that 
 * corresponding changeRecords are available within the node's replication 
 * journal.
 * 
 * 
 */
public class MaximumTimeToSyncUBR extends UDDIElement {


    public final static String  TAG="maximumTimeToSyncUBR";


    private String       value=null;


    /**
     * No format rule applies: validateValueFormat accepts every string, null included.
     */
    public void setValue(String v) throws UDDIException{
        this.validateValueFormat(v);
        this.value=v;
    }

    public String getValue(){
        return this.value;
    }

    public void addText(String v) throws UDDIException{
        this.setValue(v);
    }


    /**
     * With no value set, this writes an empty element rather than omitting it.
     */
    public String toXMLv2() throws UDDIException {
        StringBuffer s=new StringBuffer();
        s.append("<" + this.getTag());
        s.append(">");
        if(null!=this.value)
            s.append(value.toString());
        s.append("</" + this.getTag() + ">");
        return s.toString();
    }
  
    /**
     * Validation only requires that a value is present. Its content is never checked.
     */
    public void validate() throws UDDIException {
        if(null!=this.value){
            this.validateValueFormat(this.value);
        } else{
            throw new UDDIException(UDDIError.EX_MISSING_VALUE,new String[]{this.getTag()});
        }
    }
  
    public void validateValueFormat(String attValue) throws UDDIException {
    }

    public String toString(){
        return this.getValue();
    }

    public String getTag(){
        return TAG;
    }

}
