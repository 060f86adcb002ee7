/*
 * Holds a single text value that must be exactly "true" or "false", checked both when the text is
 * set and again in validate.
 */
package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;

public class FromBusinessCheck extends UDDIElement {


    public final static String  TAG="fromBusinessCheck";


    private String       value=null;
    /**
     * Matching uses equals, so it is case sensitive: "TRUE" or " true" is rejected with
     * EX_VALUE_NOT_SUPPORTED.
     */
    private String[]     restriction={"true","false"};

    /**
     * The value is stored only after the check passes, so a rejected string leaves the previous
     * value in place. Null is rejected too, since no entry equals null.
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
     * An element whose text was never set fails with EX_MISSING_VALUE rather than being accepted
     * as an empty element.
     */
    public void validate() throws UDDIException {
        if(null!=this.value){
            this.validateValueFormat(this.value);
        } else{
            throw new UDDIException(UDDIError.EX_MISSING_VALUE,new String[]{this.getTag()});
        }
    }
  
    public void validateValueFormat(String attValue) throws UDDIException {
        boolean in=false;
        for(int i=0;i<this.restriction.length;i++){
            if(this.restriction[i].equals(attValue)){
                in=true;
                break;
            }
        }
        if(!in)
            throw new UDDIException(UDDIError.EX_VALUE_NOT_SUPPORTED,new String[]{this.getTag(),attValue});
    }

    public String toString(){
        return this.getValue();
    }

    public String getTag(){
        return TAG;
    }

}
