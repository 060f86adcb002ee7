/*
 * Collects highWaterMark children, each holding a highest change record ID seen from a node, under
 * an element whose tag is "highWaterMarkVector_type". Each addHighWaterMark call appends a new
 * entry to a lazily created bag, and toXMLv2 writes the entries back in insertion order.
 */
package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIElementBag;

/**
 * The HighWaterMarkVector type is a representation of the collection of 
 * highestChangeRecordID values that have been seen from various nodes through 
 * the process of replicating information among them.
 * 
 * 
 */
public class HighWaterMarkVector extends UDDIElement {

    public final static String TAG="highWaterMarkVector_type";

    /**
     * Protected, so subclasses can reach the same list; null means no mark has been added yet.
     */
    protected UDDIElementBag highWaterMarks=null;

    public HighWaterMark addHighWaterMark(){
        if(null==this.highWaterMarks)
            this.highWaterMarks= new UDDIElementBag();
        HighWaterMark hwm=new HighWaterMark();
        highWaterMarks.add(hwm);
        return hwm;
    }

    /**
     * Returns null when no marks exist, instead of asking the bag.
     */
    public HighWaterMark getHighWaterMark(int index){
        if(null!=this.highWaterMarks)
            return (HighWaterMark)this.highWaterMarks.get(index);
        return null;
    }

    public void setAttribute(String attName,String attValue) throws UDDIException {
        super.setAttribute(attName,attValue);
    }


    /**
     * Only highWaterMark is handled here; any other child name is passed on to UDDIElement's
     * addElement, which decides the outcome.
     */
    public UDDIElement addElement(String namespaceURI,String elementName) throws UDDIException {
        if(elementName.equals(HighWaterMark.TAG)){
            return this.addHighWaterMark();
        }
        return super.addElement(namespaceURI,elementName);
    }


    public String getTag(){
        return TAG;
    }

    public String toXMLv2() throws UDDIException {
        StringBuffer s=new StringBuffer();
        s.append("<" + this.getTag());
        s.append(">");
        if(null!=this.highWaterMarks){
            for(int i=0;i<this.highWaterMarks.size();i++){
                s.append(((HighWaterMark)this.highWaterMarks.get(i)).toXMLv2());
            }
        }
        s.append("</" + this.getTag() + ">");
        return s.toString();
    }
  
    public void validate() throws UDDIException {
    }

}
