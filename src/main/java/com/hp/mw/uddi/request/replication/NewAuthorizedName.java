/*
 * Stores the text of a newAuthorizedName element, taking it from parsed text or from setValue and
 * writing it back unchanged between its tags.
 */
package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;

/**
 * Identifies the new UDDI node that has become the custodian of an entity's 
 * published UDDI data.  This name corresponds to the operator of the new 
 * custodian UDDI node.
 * 
 * 
 */
public class NewAuthorizedName extends UDDIElement {


    public final static String  TAG="newAuthorizedName";


    private String       value=null;


    /**
     * The check runs before the assignment, so a value rejected by validateValueFormat never
     * replaces the stored one.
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
     * A value that was never set fails with EX_MISSING_VALUE carrying the tag name, although
     * toXMLv2 would still emit an empty element for it.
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

    /**
     * Returns null when no value is set, since it only forwards getValue.
     */
    public String toString(){
        return this.getValue();
    }

    public String getTag(){
        return TAG;
    }

}
