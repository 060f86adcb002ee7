package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.ext.LexicalHandler;

/**
 * Builds a UDDIElement tree from SAX events. The stack holds the open elements, innermost on top.
 * The first element of the document becomes root.
 */
class UDDIContentHandler
        implements ContentHandler, LexicalHandler {
    private Locator locator;
    //
    // the stack of UDDIElement
    //
    // add elements to the end of the stack, pull from it when elements are done
    private Stack stack = null;
    //
    // the generic associated with the root element
    //
    private String generic = null;

    private boolean inCDATABlock = false;

    //
    // the root element of the parsed UDDIElement Tree
    private UDDIElement root = null;

    UDDIContentHandler() {
    }

    public UDDIElement getUDDIElement() {
        return root;
    }

    public void setDocumentLocator(Locator locator) {
        this.locator = locator;
    }

    public void startDocument()
            throws org.xml.sax.SAXException {
        // Each document gets a fresh stack. startElement and characters use the stack without a
        // null check, so they rely on this having run first.
        stack = new Stack();
    }

    public void endDocument()
            throws org.xml.sax.SAXException {
        // The stack is dropped before validation. endElement and the CDATA callbacks test for
        // null, so they do nothing if called after this point.
        stack = null;
        try {
            // only a UDDIRequest root is validated
            if ((null != root) && (root instanceof UDDIRequest)) {
                // The finished tree is validated once here, and only when the root is a
                // UDDIRequest. Any other root is returned unvalidated, and a validation failure
                // reaches the caller as a SAXException.
                root.validate();
            }
        } catch (UDDIException ue) {
            // IMPL NOTE - translate from UDDIException to SAXException
            throw new SAXException(ue);
        }
    }

    public void processingInstruction(String target, String data)
            throws SAXException {
        // do nothing
    }

    //////////////////////////////////////////////////////////////////
    // The method should be called just before the SAX Parser reports
    // an element start tag.
    //////////////////////////////////////////////////////////////////
    public void startPrefixMapping(String prefix, String uri)
            throws org.xml.sax.SAXException {
        // do nothing at this time - default is the UDDI namespace
    }

    //////////////////////////////////////////////////////////////////
    // The method should be called just after the SAX Parser reports
    // end element tag.
    //////////////////////////////////////////////////////////////////
    public void endPrefixMapping(java.lang.String prefix)
            throws org.xml.sax.SAXException {
        // do nothing at this time - default is the UDDI namespace
    }

    //////////////////////////////////////////////////////////////////
    // This method creates the root UDDIElement, adds UDDIElements to
    // that root, and sets their values
    //////////////////////////////////////////////////////////////////
    public void startElement(java.lang.String namespaceURI, java.lang.String localName, java.lang.String rawName, org.xml.sax.Attributes atts)
            throws org.xml.sax.SAXException {

        // the currently added tag
        UDDIElement el = null;

        // add the root if it's not already part of the tree, otherwise, add a child
        try {
            // An empty stack means this start tag is the document element.
            if (stack.empty()) {
                //
                // add the root element to the tree
                //
                // construct the Java UDDIElement based on the namespaceURI and localname
                root = (UDDIElementFactory.create(namespaceURI, localName));
                stack.push(root);
                el = root;


                // only in root do we accept the 'xmlns' attribute
                if (el instanceof UDDIRequest) {
                    // Only a UDDIRequest root receives the element's namespace URI as an 'xmlns'
                    // attribute. This happens before the declared attributes are applied.
                    el.setAttribute("xmlns", namespaceURI);
                }

                //
                // parse and set the attributes in the newly created UDDIElement
                //
                // then set the root's attributes
                for (int i = 0; i < atts.getLength(); i++) {
                    // Attributes are set by local name, so any prefix is dropped, and values are
                    // trimmed. An attribute the element does not support throws, which ends the
                    // parse.
                    el.setAttribute(atts.getLocalName(i), atts.getValue(i).trim());
                }

                //
                // reset generic since it's a new root
                //
                if (el instanceof UDDIRequest) {
                    // The generic is read only after the attribute loop, so any value set from the
                    // attributes is already in place.
                    AttrGeneric g = ((UDDIRequest) el).getGeneric();
                    if (null != g) {
                        String ver = g.getValue();
                        // Only "1.0" and "2.0" are taken. Any other value, or no generic, leaves
                        // the field as it was, including a value kept from an earlier document
                        // parsed by this handler.
                        if ((null != ver)
                                && (ver.equals("1.0") || ver.equals("2.0"))) {
                            generic = ver;
                        }
                    }
                }
            } else {
                //
                // add the child element to the current element
                //
                // get the currently saved element
                UDDIElement parent = (UDDIElement) (stack.peek());
                UDDIElement child = null;
                //
                // construct and add the child element to the parent
                //
                child = parent.addElement(namespaceURI, localName);
                // The base addElement throws rather than returning null. This check covers
                // subclasses that return null for an unsupported child.
                if (null == child) {
                    // if the return value of addElement is null,
                    // report it as an invalid element
                    throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, new String[]{parent.getTag(), localName});
                }
                //
                // save the currently added element
                //
                stack.push(child);
                el = child;
                //
                // set the child's attributes
                //
                for (int i = 0; i < atts.getLength(); i++) {
                    el.setAttribute(atts.getLocalName(i), atts.getValue(i).trim());
                }
            }
            // Once a version is known, every new element is stamped with it. Otherwise the element
            // keeps its empty version.
            if (null != generic) {
                el.setVersion(generic);
            }

        } catch (UDDIException ue) {
            // IMPL NOTE - translate from UDDIException to SAXException
            throw new SAXException(ue);
        }
    }

    //////////////////////////////////////////////////////////////////
    // This method intercepts the normal raw text stream from xml
    //////////////////////////////////////////////////////////////////
    public void characters(char[] ch, int start, int length)
            throws org.xml.sax.SAXException {
        // characters() may be called several times for one element
        // (for example around CDATA blocks), so the text is appended
        if (length > 0) {
            // get the currently added value
            String s = new String(ch, start, length);
            // Text always goes to the innermost open element.
            UDDIElement e = (UDDIElement) (stack.peek());
            try {
                //
                // append to the value of the currently added UDDIElement
                //
                String st = "";
                if (s != null) {
                    st = s;
                }
                // Text is appended, not set, because the parser may split one element's text over
                // several calls.
                e.addText(st);

            } catch (UDDIException es) {
                // IMPL NOTE - translate from UDDIException to SAXException
                throw new SAXException(es);
            }
        }
    }

    public void skippedEntity(String name)
            throws org.xml.sax.SAXException {
        // do nothing
    }

    public void ignorableWhitespace(char[] ch, int start, int end)
            throws org.xml.sax.SAXException {
        // Ignorable whitespace is discarded and never reaches any element's value.
        String s = new String(ch, start, end);
    }

    //////////////////////////////////////////////////////////////////
    // This method should be called just after the SAX Parser reports
    // end element tag (">" or "/" for empty elements)
    //
    // It says that the keeper of this stack should "pop off" the
    // last element.
    //////////////////////////////////////////////////////////////////
    public void endElement(String namespaceURI, String localName, String rawName)
            throws org.xml.sax.SAXException {
        if ((null != stack) && (false == stack.empty())) {
            try {
                UDDIElement last;
                // remove from the stack
                last = (UDDIElement) stack.pop();
                // The element is finished after it is popped, so the top of the stack is already
                // its parent.
                last.endElement(namespaceURI, localName);
                if ((null != generic)
                        && (0 != generic.length())) {
                    // The version is applied again after the element's own endElement has run.
                    last.setVersion(generic);
                }
            } catch (UDDIException ue) {
                // IMPL NOTE - translate from UDDIException to SAXException
                throw new SAXException(ue);
            }
        }
    }

    //////////////////////////////////////////////////////////////////
    // This method should be called just after the SAX Parser reports
    // start CDATA tag ('<![CDATA[') for a CDATA block.
    //////////////////////////////////////////////////////////////////

    public void startCDATA()
            throws SAXException {
        inCDATABlock = true;
        if ((null != stack) && (!(stack.empty()))) {
            try {
                UDDIElement last;
                // get from the stack (don't remove yet)
                last = (UDDIElement) stack.peek();
                // keep the "<![CDATA[" marker in the value
                last.addText("<![CDATA[");
            } catch (UDDIException ue) {
                // IMPL NOTE - translate from UDDIException to SAXException
                throw new SAXException(ue);
            }
        }
    }

    //////////////////////////////////////////////////////////////////
    // This method should be called just after the SAX Parser reports
    // end CDATA tag (']]>') for a CDATA block.
    //////////////////////////////////////////////////////////////////
    public void endCDATA()
            throws SAXException {
        inCDATABlock = false;
        if ((null != stack) && (!(stack.empty()))) {
            try {
                UDDIElement last;
                // get from the stack (don't remove yet)
                last = (UDDIElement) stack.peek();
                // keep the "]]>" marker in the value
                last.addText("]]>");
            } catch (UDDIException ue) {
                // IMPL NOTE - translate from UDDIException to SAXException
                throw new SAXException(ue);
            }
        }
    }

    public void startEntity(String name) throws SAXException {
        // do nothing
    }

    public void endEntity(String name) throws SAXException {
        // do nothing
    }

    public void startDTD(String name, String publicId, String systemId) throws SAXException {
        // do nothing
    }

    public void endDTD() throws SAXException {
        // do nothing
    }

    public void comment(char[] ch, int start, int length) throws SAXException {
        // do nothing
    }
}
