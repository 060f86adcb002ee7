/*
 * Wraps the text value of a maximumTimeToGetChanges element. The value arrives through addText or
 * setValue and is written back between the element's tags. Every set passes through
 * validateValueFormat before the value is stored.
 */
package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;

/**
 * Cluster wide value that specifies how long a node can take to retrieve 
 * changeRecords after the node is notified that records are available.
 * 
 * 
 */
public class MaximumTimeToGetChanges extends UDDIElement {


    public final static String  TAG="maximumTimeToGetChanges";


    private String       value=null;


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


    public String toXMLv2() throws UDDIException {
        StringBuffer s=new StringBuffer();
        s.append("<" + this.getTag());
        s.append(">");
        // With no value, the element still serializes as an empty pair of opening and closing
        // tags.
        if(null!=this.value)
            s.append(value.toString());
        s.append("</" + this.getTag() + ">");
        return s.toString();
    }
  
    /**
     * Fails only when no value has been set, raising EX_MISSING_VALUE with the tag name; a set
     * value is passed again through validateValueFormat.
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
