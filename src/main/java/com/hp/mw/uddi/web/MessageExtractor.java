package com.hp.mw.uddi.web;

import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIXMLMessage;

import java.io.BufferedInputStream;
import java.io.IOException;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.helpers.XMLReaderFactory;

/**
* Contains all the logic to extract the API version and XML request
* body from a SOAP message.
*
*/
public class MessageExtractor {
    /**
     * Utilizes the Xerces SAX parser instance.
     */
    private static final String PARSER = "org.apache.xerces.parsers.SAXParser";

    /**
     * SOAP namespace URN.
     */
    private static final String SOAP_NAMESPACE = "http://schemas.xmlsoap.org/soap/envelope/";

    /**
     * Container for the API version and request body.
     */
    private  SoapHandler soapHandler;

    /**
     * Error handler for the XML parser..
     */
    private  SoapErrorHandler errorHandler;

    /**
     * The XML parser.
     */
    private  XMLReader myParser;

    /**
     * Constructor.
     */
    public MessageExtractor() throws SAXException {

        // foundBody, foundRequest and the level counters are set only at construction.
        // startDocument resets just the message and the buffer, so one extractor serves one
        // message.
        soapHandler =  new SoapHandler();
        errorHandler =  new SoapErrorHandler();
        // Fails with a SAXException if the Xerces class cannot be loaded.
        myParser = XMLReaderFactory.createXMLReader(PARSER);

        myParser.setContentHandler(soapHandler);
        myParser.setErrorHandler(errorHandler);
        // Registering the handler as the lexical handler lets CDATA boundaries reach startCDATA
        // and endCDATA, so they can be copied back.
        myParser.setProperty("http://xml.org/sax/properties/lexical-handler", soapHandler);

        // Never resolve external entities from incoming requests.
        myParser.setFeature("http://xml.org/sax/features/external-general-entities", false);
        myParser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        // SOAP messages carry no document type declaration, so none is accepted.
        myParser.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    }

    /**
    * Returns the XML message plus the bare UDDI request.
    *
    */
    public UDDIXMLMessage getMessage(String soapAction, BufferedInputStream input) throws SoapFault, SAXException {

        UDDIXMLMessage payload = null;

        try {

            // Structural faults leave parse as a SAXException wrapping a SoapFault and reach the
            // caller. Only an IOException yields null.
            myParser.parse(new InputSource(input));
            payload = soapHandler.getXMLMessage();

            // The check is skipped when SOAPAction is absent, empty or just two quote marks.
            // Otherwise it must equal the request element's local name exactly.
            if (null != payload && null != soapAction &&
                    !soapAction.equals("\"\"") && !soapAction.equals("") &&
                    false == soapAction.equals(payload.getRequestName())) {
                throw new SoapFault((short) 2, "Client Error", "SOAPAction/payload method mismatch.");
            }
        } catch (IOException ioe) {
            return null;
        }
        return payload;
    }

    /**
    * Handles parsing events.
    *
    */
    class SoapHandler implements ContentHandler, LexicalHandler{

        /**
         * Parsed location in the XML document.
         */
        private Locator myLocator;

        /**
         * Holds the subsequent SOAP payload.
         */
        private UDDIXMLMessage xmlMessage;

        /**
         * Contains the XML message body.
         */
        private StringBuffer myRequest = null;

        /**
         * Saves the SOAP envelope namespace.
         */
        private String envelopeNS = null;

        /**
         * Indicates whether the SOAP body has been found.
         */
        private boolean foundBody = false;

        /**
         * Indicates whether the SOAP request has been found.
         */
        private boolean foundRequest = false;

        /**
         * Constants for SOAP error messages.
         */
        private static final String SOAP_ENVELOPE = "Envelope";
        private static final String SOAP_HEADER = "Header";
        private static final String SOAP_BODY = "Body";
        private static final String LT = "<";
        private static final String GT = ">";
        private static final String EQ = "=";
        private static final String FS = "/";
        private static final String DQ = "\"";
        private static final String AMP = "&";
        private static final String APOS = "'";

        /**
         * Dynamic element level.
         */
        private int elementLevel = 0;
        /**
         * Not a maximum: it holds the depth just after the latest start tag.
         */
        private int maxLevel = elementLevel;

        /**
         * Returns the XML message.
         */
        public UDDIXMLMessage getXMLMessage() {return xmlMessage;}

        /**
         * Returns the request string.
         */
        public String getRequest() {return myRequest.toString();}

        /**
         * Receive an object for locating the origin of SAX document events.
         * @param Locator locator
         */
        public void setDocumentLocator(Locator locator) {
            myLocator = locator;
        }

        /**
         * Receive notification of the beginning of a document.
         */
        public void startDocument() throws SAXException {
            xmlMessage = new UDDIXMLMessage();
            myRequest = new StringBuffer();
        }

        /**
         * Receive notification of the end of a document.
         */
        public void endDocument() throws SAXException {

            // Check for errors.
            if (!foundBody) {
                // Body is required; this runs only once the whole document has been read.
                SoapFault sf = new SoapFault((short) 2, "Required &lt;Body> element is missing.");
                throw new SAXException(sf);
            }
            // A Body with no child element fails here even though Body was found.
            if (!foundRequest) {
                SoapFault sf = new SoapFault((short) 2, "The &lt;Body> element is empty.");
                throw new SAXException(sf);
            }
            // The message text is set only when something was collected.
            if (null != myRequest && 0 < myRequest.length()) {
                xmlMessage.setMessage(myRequest.toString());
            }
        }

        /**
         * Receive notification of a processing instruction.
         */
        public void processingInstruction(String target, String data) throws SAXException {
        }

        /**
         * Begin the scope of a prefix-URI Namespace mapping.
         */
        public void startPrefixMapping(String prefix, String uri) throws SAXException {
        }

        /**
         * End the scope of a prefix-URI Namespace mapping.
         */
        public void endPrefixMapping(String prefix) throws SAXException {
        }

        /**
         * Receive notification of the beginning of an element.
         */
        public void startElement(String namespaceURI, String localName, String rawName, Attributes atts) throws SAXException {

            // Catch errors at the SOAP <Envelope> level:

            if (elementLevel == 0) {

                // The root's local name is checked before its namespace, so a wrong root reports
                // the missing Envelope first.
                if (false == localName.equals(SOAP_ENVELOPE)) {
                    SoapFault sf = new SoapFault((short) 2, "Required &lt;Envelope> element is missing.");
                    throw new SAXException(sf);
                }

                if (! namespaceURI.equals(SOAP_NAMESPACE)) {
                    SoapFault sf = new SoapFault((short) 0, "The SOAP namespace '" + namespaceURI + "' is invalid.");
                    throw new SAXException(sf);
                }
                // Header and Body must later use this same namespace.
                envelopeNS = namespaceURI;
                // Every Envelope attribute must be namespace-qualified.
                validateAttributes(namespaceURI, atts);
            }

            // Catch errors at the SOAP <Body> level:

            else if (elementLevel == 1) {

                if (localName.equals(SOAP_HEADER)) {
                    // maxLevel is 1 only if nothing has opened since Envelope. Once Body or any of
                    // its children has started, it is 2 or more and the Header is rejected.
                    if (maxLevel != 1) {
                        SoapFault sf = new SoapFault((short) 2, "The &lt;Header> element must precede the &lt;Body> element.");
                        throw new SAXException(sf);
                    }
                    if (! namespaceURI.equals(envelopeNS)) {
                        SoapFault sf = new SoapFault((short) 2, "The &lt;Header> element declares an invalid namespace: " + namespaceURI + ".");
                        throw new SAXException(sf);
                    }
                }

                else if (localName.equals(SOAP_BODY)) {
                    foundBody = true;
                    if (! namespaceURI.equals(envelopeNS)) {
                        SoapFault sf = new SoapFault((short) 2, "The &lt;Body> element declares an invalid namespace: " + namespaceURI + ".");
                        throw new SAXException(sf);
                    }
                }

                // Catch unexpected element errors:

                else {
                    // Other elements at this level fail only before Body. After Body they pass
                    // and, like all level-1 elements, are not copied.
                    if (false == foundBody) {
                        SoapFault sf = new SoapFault((short) 2, "Client Error", "Unexpected element '" + localName + "'.");
                        throw new SAXException(sf);
                    }
                }
            }

            else if (foundBody) {

                // After validating the SOAP message, generate text only.

                synchronized(myRequest) {

                    // Elements from level 2 down are rebuilt as text in myRequest.
                    myRequest.append(LT);
                    myRequest.append(rawName);

                    int numAttrs = atts.getLength();

                    for (int j = 0 ; j < numAttrs ; j++) {

                        // Inner attributes may or may not be namespace-qualified...
                        // No need to validate them.

                        myRequest.append(" ");
                        // Attributes are written by qualified name, so prefixes are kept.
                        // Values go through expandEntityReference before quoting.
                        myRequest.append(atts.getQName(j));
                        myRequest.append(EQ);
                        myRequest.append(DQ);

                        String val = atts.getValue(j);

                        val = UDDIElement.expandEntityReference(val);
                        myRequest.append(val);
                        myRequest.append(DQ);
                    }

                    // The second level of this message will be the <XXXXX> element.

                    if (2 == elementLevel) {

                        // Multiple inner elements at this level indicates a malformed request.

                        if (false != foundRequest) {
                            // Exactly one element may sit directly inside Body; a second one fails
                            // here.
                            SoapFault sf = new SoapFault((short) 2, "Malformed SOAP request");
                            throw new SAXException(sf);
                        }
                        foundRequest = true;

                        // The request element gets an explicit xmlns so the fragment keeps its
                        // namespace without the envelope's declarations.
                        myRequest.append(" xmlns=");
                        myRequest.append(DQ);
                        myRequest.append(namespaceURI);
                        myRequest.append(DQ);

                        int colon = rawName.indexOf(':');
                        if (colon > 0) {
                            myRequest.append(" xmlns:");
                            myRequest.append(rawName.substring(0, colon));
                            myRequest.append(EQ);
                            myRequest.append(DQ);
                            myRequest.append(namespaceURI);
                            myRequest.append(DQ);
                        }

                        // The outer UDDI API request name and namespace are important...
                        xmlMessage.setRequestName(localName);
                        xmlMessage.setXMLNS(namespaceURI);

                        // Look for GENERIC attribute at this level:

                        for (int j = 0 ; j < numAttrs ; j++) {
                            // Only the first attribute with the local name "generic" is used.
                            String attrName = atts.getLocalName(j);
                            if (null != attrName && attrName.equals("generic")) {
                                xmlMessage.setGeneric(atts.getValue(j));
                                break;
                            }
                        }
                    }
                    myRequest.append(GT);
                }
            }

            // Incremented after handling, so during startElement the level is the parent's depth:
            // 0 for Envelope, 1 for Header and Body, 2 for the request.
            elementLevel++;
            maxLevel= elementLevel;
        }

        /**
         * Receive notification of character data.
         *
         * Single special characters are escaped:
         * '&' => &amp;
         * '''=> &apos;
         * '>'=> &gt;
         * '<'=> &lt;
         * '"'=> &quot;
         */
        public void characters(char[] ch, int start, int end) throws SAXException {

            // The third argument is a length, as SAX passes it, not an end index. Only a chunk
            // that is exactly one special character is escaped below; longer text is appended as
            // it comes.
            String s = new String(ch, start, end);

            // UDDI escape sequences:
            if (s.equals("<")){
                s = "&lt;";                 //a less-than-sign = <
            }
            else if (s.equals(">")){
                s = "&gt;";                   //a greater-than sign = >
            }
            else if (s.equals("&")){
                s = "&amp;";                //an ampersand = &
            }
            else if (s.equals("'")){
                s = "&apos;";              //an apostrophe = '
            }
            else if (s.equals("\"")){
                s = "&quot;";               //a straight quotation mark = "
            }

            // Character data from the Body onward is appended, so whitespace around the SOAP
            // elements there lands in the request too.
            if (foundBody) {
                synchronized(myRequest) {
                    myRequest.append(s);
                }
            }
        }

        /**
         * Receive notification of a skipped entity.
         */
        public void skippedEntity(String name) throws SAXException {
        }

        /**
         * Receive notification of ignorable whitespace.
         */
        public void ignorableWhitespace(char[] ch, int start, int end) throws SAXException {
            // Ignorable whitespace is dropped.
            String s = new String(ch, start, end);
        }

        /**
         * Receive notification of the end of an element.
         */
        public void endElement(String namespaceURI, String localName, String rawName) throws SAXException {

            // Filter out the SOAP message - we only need the UDDI <XXXXX> element.
            // The second level of this message will be the <XXXXX> element.

            if (elementLevel > 2 && foundBody) {
                // The level here is still one above the element being closed. So "> 2" writes
                // closing tags for the request and its children, but not for Body or Envelope.
                synchronized(myRequest) {
                    myRequest.append("</");
                    myRequest.append(rawName);
                    myRequest.append(GT);
                }
            }
            elementLevel--;
        }

        /**
         * Report the start of a CDATA section.
         */
        public void startCDATA() throws SAXException {
            // Markers are written around the CDATA text, which itself arrives through
            // characters().
            synchronized(myRequest) {
                myRequest.append("<![CDATA[");
            }
        }

        /**
         * Report the end of a CDATA section.
         */
        public void endCDATA() throws SAXException {
            synchronized(myRequest) {
                myRequest.append("]]>");
            }
        }

        /**
         * Report the start of an entity.
         */
        public void startEntity(String name) throws SAXException {
        }

        /**
         * Report the end of an entity.
         */
        public void endEntity(String name) throws SAXException {
        }

        /**
         * Report the start of a DTD declarations, if any.
         */
        public void startDTD(String name, String publicId, String systemId) throws SAXException {
        }

        /**
         * Report the end of DTD declarations.
         */
        public void endDTD() throws SAXException {
        }

        /**
         * Report an XML comment anywhere in the document.
         */
        public void comment(char[] ch, int start, int end) throws SAXException {
        }

        /**
         * Validates attributes for correct namespace qualification.
         *
         * @param namespaceURI The namespace uri of the element.
         * @param atts The SAX attribute list.
         */
        private void validateAttributes(String namespaceURI, Attributes atts) throws SAXException {

            int numAttrs = atts.getLength();

            for (int j = 0 ; j < numAttrs ; j++) {
                String uri = atts.getURI(j);
                String localName = atts.getLocalName(j);
                System.out.println("\n\n" + uri + "\n\n");
                // An attribute with an empty namespace URI is rejected as unqualified.
                if (0 == uri.length()) {
                    SoapFault sf = new SoapFault((short) 2, "Client Error", "Attribute '" + localName + "' must be namespace-qualified.");
                    throw new SAXException(sf);
                }
            }
        }
    }

    /**
    * Error handler for the parser.
    *
    */
    class SoapErrorHandler implements ErrorHandler{

        /**
         * Receive notification of a warning.
         */
        public void warning(SAXParseException exception) throws SAXException {
            System.out.println("**Parsing Warning**\n" +
                                "  Line:    " + exception.getLineNumber() + "\n" +
                                "  URI:    " + exception.getSystemId() + "\n" +
                                "  Message: " + exception.getMessage());
            // Warnings and recoverable errors also abort the parse, with fixed text; only fatal
            // errors keep the parser's message.
            throw new SAXException("Warning encountered");
        }

        /**
         * Receive notification of a fatal error.
         */
        public void fatalError(SAXParseException exception) throws SAXException {
            System.out.println("**Parsing Fatal Error**\n" +
                                "  Line:    " + exception.getLineNumber() + "\n" +
                                "  URI:    " + exception.getSystemId() + "\n" +
                                "  Message: " + exception.getMessage());
            throw new SAXException(exception.getMessage());
        }

        /**
         * Receive notification of a standard error.
         */
        public void error(SAXParseException exception) throws SAXException {
            System.out.println("**Parsing Error**\n" +
                                "  Line:    " + exception.getLineNumber() + "\n" +
                                "  URI:    " + exception.getSystemId() + "\n" +
                                "  Message: " + exception.getMessage());
            throw new SAXException("Error encountered");
        }
    }
}
