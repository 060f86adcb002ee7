package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;

/**
 * This is a UDDIElement implementing an element that
 * holds only text.  It is meant to be used via the
 * addText() and getValue() methods.
 */
public class TextOnlyElement extends UDDIElement 
{
    /**
     * TAG and bindings min/max occurrences values.
     */
    public static final String TAG="TextOnlyElement";
    public static final int MIN_OCCURS=1;
    public static final int MAX_OCCURS=1;

    /**
     * The string value of this element.
     */
    protected StringBuffer value=null;

    /**
     * Append (cumulative) a value to this element.  Values will
     * be concatenated togther in the order this method is called
     * and they will be strung together with no added punctuation
     * or space characters.
     */
    public void appendValue(String value)
    {
        // The buffer is created lazily, so a null buffer means nothing was ever appended.
        if (null==this.value)
            this.value=new StringBuffer();
        this.value.append(value);
    }

    /**
     * Set the value of this element.
     */
    public void setValue(String value)
    {
        // Clearing first makes setValue replace the value. Without this step it would behave like
        // appendValue.
        this.value=null;
        appendValue(value);
    }

    /**
     * Get the current value of this element or
     * null if no value is set.
     */
    public String getValue()
    {
        // Null means no value was ever set. An empty string means text was appended but was empty.
        return((null==this.value)?null:this.value.toString());
    }

    /**
     * Set an attribute by delegating to the super class.
     */
    public void setAttribute(String name,String value) throws UDDIException
    {
        super.setAttribute(name,value);
    }

    /**
     * Add a child element to the element by delegating
     * to the super class.
     */
    public UDDIElement addElement(String namespaceURI,String tag) throws UDDIException
    {
        return(super.addElement(namespaceURI,tag));
    }

    /**
     * Add text data.  It will be cumulative (appended).
     */
    public void addText(String value) throws UDDIException
    {
        // Unlike the other simple elements, text pieces accumulate. For example, "ab" and then
        // "cd" gives "abcd", so split text nodes are kept whole.
        appendValue(value);
    }

    /**
     * Get the element's tag.
     */
    public String getTag()
    {
        return(TAG);
    }

    /**
     * Render the object as a v2 XML string.  This implementation is
     * quite sloppy.  If the values contain special characters, they
     * will be added as is.
     */
    public String toXMLv2()
    {
        // A null value renders as an empty element. validate rejects both a null value and an
        // empty value.
        StringBuffer s=new StringBuffer();

        // opening element tag
        s.append("<").append(getTag()); 

        // close opening element tag
        s.append(">");                         

        // add this element's value(s)
        s.append((null==value)?"":value.toString());

        // add closing element tag
        s.append("</").append(getTag()).append(">");                
        return(s.toString());
    }

    /**
     * Validate this element and its child elements.
     */
    public void validate() throws UDDIException
    {
        // Throw missing value exception if this has no value.
        if ((null==value)||(0==value.length()))
            throw new UDDIException(UDDIError.EX_MISSING_VALUE, getTag());
    }
}
