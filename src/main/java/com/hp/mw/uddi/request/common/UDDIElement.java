package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/////////////////////////////////////////////////////////////////////////
// UDDIElement
//
// This class is the superclass for all UDDI elements that can appear
// in the document body.
/////////////////////////////////////////////////////////////////////////
public class UDDIElement {
    /**
     * Base for all body elements. By default it rejects every attribute and child element, and it
     * serializes to an empty string.
     */
    public static final String TAG = "UDDIElement";

    private static final String CDSTART = "<![CDATA[";
    private static final String CDEND = "]]>";
    //
    //  Indicate the current UDDI version
    //  NOTE: Since the information cannot be known at construction
    //        time, the version is stored here for reference
    //
    private String version = "";

    public UDDIElement() {
        // value starts empty, so getValue returns null until text is added.
        value = new java.lang.StringBuffer();
    }

    //
    // Assign version by the top level message element
    //
    public void setVersion(String ver) {
        version = ver;
    }

    //
    // returns the version String.
    // This may be useful for serlialization to know which version to print
    //
    public String getVersion() {
        return version;
    }

    //
    // return true if this UDDIElement is for version 1.0
    //
    protected boolean isV1() {
        // version must not be null. While it is "", isV1 and isV2 are both false.
        return version.equals("1.0");
    }

    //
    // return true if this UDDIElement is for version 2.0
    //
    protected boolean isV2() {
        return version.equals("2.0");
    }
    //
    //  Indicate the parent of this element
    //
    private UDDIElement parent = null;

    //
    // Assign the parent element
    //
    protected void setParent(UDDIElement el) {
        parent = el;
    }

    //
    // return the parent element
    //
    protected UDDIElement getParent() {
        return parent;
    }

    //
    // Convert to an XML element String
    //
    public String toXMLv2()
            throws UDDIException {
        // Subclasses override this; the base writes nothing.
        return "";
    }

    // Convert to an XML element String
    //
    public String toXMLv1()
            throws UDDIException {
        return "";
    }


    //
    // Verify  all the mandatory attributes/elements are present
    // so that this element can be parsed correctly
    // Validate proper structure for the declared version
    // Only the root object should be validated
    //  toXML*() methods and validate() will return their sub-tags and
    //  call their validate()
    //
    public void validate()
            throws UDDIException {
        // do nothing
    }

    //
    // Assign a named attribute value to a UDDIElement
    //
    public void setAttribute(String name, String value)
            throws UDDIException {
        // no attributes are supported here
        errorInvalidAttribute(name);
    }

    //
    // Add a new subelement.
    //
    // The resulting element added is returned if successful, otherwise
    // null.
    //
    public UDDIElement addElement(String namespaceURI, String elementName)
            throws UDDIException {
        // no subelements are supported here
        errorInvalidElement(elementName);
        // errorInvalidElement always throws, so the base never reaches this return.
        return null;
    }

    //
    // Complete the element, and do any additional setup for the element
    //
    public void endElement(String namespaceURI, String elementName)
            throws UDDIException {
        // do nothing
    }

    ///////////////////////////////////////////////////
    //
    // Get the UDDI part of the tag name for this element
    //
    // the tag is stripped of the UDDI namespace and
    // the ':' if present
    //
    public String getTag() {
        return TAG;
    }

    // all CharData and XML Strings are represented in original form
    private java.lang.StringBuffer value = null;

    // the value with CDATA markers removed and entity references translated
    private java.lang.StringBuffer literal = null;

    //
    // Gets called by lower elements when they end and want to
    // send the value for their parent to know.
    //
    public void setValue(String s)
            throws UDDIException {
        if (null != s) {
            // Replaces the whole raw value; null clears it.
            value = new java.lang.StringBuffer(s);
        }
        else {
            value = null;
        }
    }

    //
    // Calls this on the parent when the parent wants to know
    // what's been filled in.
    //
    public String getValue()
            throws UDDIException {
        // An empty value is reported as null.
        if ((null != value) && (0 != value.length())) {
            return value.toString();
        }
        else {
            return null;
        }
    }


    //
    // LITERAL
    // the value is stored with entity references expanded
    //
    // Calls this on the parent when the parent wants to send what's
    // been filled in.
    //
    public void setLiteral(String s)
            throws UDDIException {
        if (null != s) {
            literal = new java.lang.StringBuffer(s);
            // literal keeps s as given, and value receives the escaped, trimmed form. For example,
            // " a<b " becomes value "a&lt;b".
            setValue(expandEntityReference(s).trim());
        }
        else {
            literal = null;
            value = null;
        }
    }

    //
    // LITERAL with CDATA outwardly expanded and tags translated
    //
    // Calls this on any assigned value when the parent wants to know
    // a filled in value.
    //
    // Here is where we remove any CDATA Characters and translate
    // E/R ( &lt; -> < , &amp; -> & , &gt; -> > etc.)
    //
    public String getLiteral()
            throws UDDIException {
        if ((null != value) && (0 != value.length())) {
            //
            // clean up the string by getting rid of all CDATA markers and translating E/R
            //
            literal = new java.lang.StringBuffer();
            String stream = value.toString();

            int fromIDX = 0;
            // Text outside CDATA sections is entity-translated, while CDATA content is copied as
            // is with its markers removed. For example, "x&amp;<![CDATA[&lt;]]>" yields "x&&lt;".
            int cdstartIDX = stream.indexOf(CDSTART, fromIDX);
            while (-1 != cdstartIDX) {

                if (cdstartIDX != fromIDX) {
                    // translate e/r only if the substring does not start in CDATA section
                    String sub = stream.substring(fromIDX, cdstartIDX);
                    sub = translateEntityReference(sub);
                    literal.append(sub);
                }

                // CDATA content is copied untranslated
                int cdendOffset = stream.indexOf(CDEND, cdstartIDX);

                literal.append(stream.substring(cdstartIDX + CDSTART.length(), cdendOffset));

                // Scanning resumes just after "]]>".
                fromIDX = cdendOffset + CDEND.length();
                cdstartIDX = stream.indexOf(CDSTART, fromIDX);
            }
            if (fromIDX < stream.length()) {
                String sub = stream.substring(fromIDX, stream.length());
                sub = translateEntityReference(sub);
                literal.append(sub);
            }
            return literal.toString();
        }
        else {
            return null;
        }
    }

    //
    // Change all the tags to be printable tags w/ the terminations
    // implied above
    //
    public static String expandEntityReference(String ex) {
        StringBuffer sb = new StringBuffer(ex);
        // IMPL NOTE - this approach has a problem if & is not
        // followed by "amp;"...something to consider
        replace("&", "&amp;", sb);
        replace("<", "&lt;", sb);
        replace("\"", "&quot;", sb);
        replace("'", "&apos;", sb);
        replace(">", "&gt;", sb);

        return sb.toString();
    }

    //
    // Change all the tags to be real valued tags w/ the terminations
    // implied above
    //
    public static String translateEntityReference(String tr) {
        StringBuffer sb = new StringBuffer(tr);
        // IMPL NOTE - this approach has a problem if & is not
        // followed by "amp;"...something to consider
        replace("&amp;", "&", sb);
        replace("&lt;", "<", sb);
        replace("&quot;", "\"", sb);
        replace("&apos;", "'", sb);
        replace("&gt;", ">", sb);

        return sb.toString();
    }

    //
    // this adds the value text to the current value
    //  this is different from setValue inasmuch as setValue is
    //  is to commit the value from underneath
    //
    public void addText(String text)
            throws UDDIException {
        // Null or empty text is ignored. A value cleared by setValue(null) is recreated here.
        if ((null != text) && (0 < text.length())) {

            if (value != null) {
                value.append(text);
            }
            else {
                value = new java.lang.StringBuffer(text);
            }
        }
    }

    /////////////////////////////////////////////////////////////////
    // errorMissingRequiredAttribute  (protected method)
    //
    // This method is called by a subclass to signify the fact
    // that a required attribute is missing from the XML.
    /////////////////////////////////////////////////////////////////
    protected void errorMissingRequiredAttribute(String missingAttr)
            throws UDDIException {
        // The error helpers always throw. The arguments are this element's tag followed by the
        // offending name.
        throw new UDDIException(UDDIError.EX_MISSING_ATTRIBUTE, new String[]{getTag(), missingAttr});
    }

    //
    // This method is called by a subclass to signify the fact
    // that a required element is missing.  The exception carries
    // the tag of this element and the missing element.
    protected void errorMissingRequiredElement(String missingElement)
            throws UDDIException {
        throw new UDDIException(UDDIError.EX_MISSING_ELEMENT, new String[]{getTag(), missingElement});
    }


    ///////////////////////////////////////////////////////////////////
    // errorInvalidAttribute  (protected method)
    //
    // This method should be called when the subclass is asked to set
    // an attribute that it does not support.
    ///////////////////////////////////////////////////////////////////
    protected void errorInvalidAttribute(String invalidAttr)
            throws UDDIException {
        throw new UDDIException(UDDIError.EX_INVALID_ATTRIBUTE, new String[]{getTag(), invalidAttr});
    }

    ////////////////////////////////////////////////////////////////////
    // errorInvalidElement  (protected method)
    //
    // This method should be called when the subclass is asked to set
    // an subelement that it does not support.
    ///////////////////////////////////////////////////////////////////
    protected void errorInvalidElement(String invalidElement)
            throws UDDIException {
        throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, new String[]{getTag(), invalidElement});
    }

    ///////////////////////////////////////////////////////////////////
    // errorAttributeValueIncorrect  (protected method)
    //
    // This method should be called when the subclass is asked to set
    // an attribute that it supports, but the value is incorrect.
    ///////////////////////////////////////////////////////////////////
    protected void errorAttributeValueIncorrect(String invalidAttr)
            throws UDDIException {
        throw new UDDIException(UDDIError.EX_ATTRIBUTE_VALUE_INCORRECT, new String[]{getTag(), invalidAttr});
    }

    protected void errorValueTooShort(String tag, int min)
            throws UDDIException {
        throw new UDDIException(UDDIError.EX_VALUE_TOO_SHORT, new String[]{getTag(), tag, String.valueOf(min)});
    }

    protected void errorValueTooLong(String tag, int max)
            throws UDDIException {
        throw new UDDIException(UDDIError.EX_VALUE_TOO_LONG, new String[]{getTag(), tag, String.valueOf(max)});
    }

    //
    // Perform simple replacement of a character (String) with another
    //
    public static void replace(String replace,
                               String replacement,
                               StringBuffer buffer) {
        // If any argument is null, the buffer is left unchanged.
        if ((null == buffer) || (null == replace) || (null == replacement)) {
            return;
        }

        int startIndex = 0;
        int currIndex = buffer.toString().indexOf(replace);
        int replaceLen = replace.length();
        int replacementLen = replacement.length();
        //
        // once through the loop, delete all instances of 'replace'
        // then insert 'replacement'
        //
        while (currIndex != -1) {

            //  delete
            buffer.delete(currIndex, currIndex + replaceLen);

            //  insert
            buffer.insert(currIndex, replacement);

            // seek next inst of 'replace'
            startIndex = currIndex + replacementLen;
            // The search resumes after the inserted replacement, so a replacement that contains
            // the search text is not scanned again. For example, "&" to "&amp;" still ends.
            currIndex = buffer.toString().indexOf(replace, startIndex);
        }
    }
}
