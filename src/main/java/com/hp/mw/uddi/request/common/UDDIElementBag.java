package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIException;

import java.util.ArrayList;
import java.util.Iterator;

///
/// UDDIElementBag
///
/// Useful as a UDDIElement arraybag for the serializer
///

public class UDDIElementBag extends UDDIElement {
    /**
     * Keeps UDDIElements in insertion order. The toXML methods concatenate each entry's output.
     */
    public static final String TAG = "UDDIElementBag";

    private ArrayList bag = new ArrayList();

    public UDDIElementBag() {
        super();
    }

    public void add(UDDIElement o) {
        // The entry is stored as given, without a null check.
        bag.add(o);
    }

    // returns null when the index is out of range
    public UDDIElement get(int i) {
        UDDIElement el = null;
        if (bag != null) {
            try {
                // An index below 0 or at or above size() gives null instead of throwing.
                el = (UDDIElement) bag.get(i);
            } catch (IndexOutOfBoundsException ex) {
                // do nothing
            }
        }
        return el;
    }


    public int size() {
        return bag.size();
    }

    public void clear() {
        bag.clear();
    }


    public Iterator iterator() {
        return bag.iterator();
    }


    //
    // toXML Version 1.0
    //
    public String toXMLv1()
            throws UDDIException {
        StringBuffer s = new StringBuffer();
        if (null != bag) {
            for (int i = 0; i < bag.size(); i++) {
                // Entries are written in insertion order with no separator. A null entry would
                // throw NullPointerException here.
                s.append(((UDDIElement) bag.get(i)).toXMLv1());
            }
        }
        return s.toString();
    }

    //
    // toXML Version 2.0
    //
    public String toXMLv2()
            throws UDDIException {
        StringBuffer s = new StringBuffer();
        if (null != bag) {
            for (int i = 0; i < bag.size(); i++) {
                s.append(((UDDIElement) bag.get(i)).toXMLv2());
            }
        }
        return s.toString();
    }


    ///////////////////////////////////////////////////
    //
    // Get the UDDI part of the tag name for this element
    // mostly useful to subclasses
    //
    public String getTag() {
        return TAG;
    }
}
