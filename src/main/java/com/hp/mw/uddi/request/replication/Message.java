/*
 * Holds the text of one message element inside an edge. Parsed text arrives through addText, is
 * routed through setValue and validateValueFormat, and is written back between message tags.
 */
package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;

public class Message extends UDDIElement {


    public final static String  TAG="message";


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
        if(null!=this.value)
            s.append(value.toString());
        s.append("</" + this.getTag() + ">");
        return s.toString();
    }
  
    /**
     * Edge.validate calls this for each message, so one message without text makes the whole edge
     * fail with EX_MISSING_VALUE.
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
