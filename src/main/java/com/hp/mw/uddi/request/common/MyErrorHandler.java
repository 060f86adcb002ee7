/*
 * Handles SAX parser callbacks by logging each warning, error and fatal error to UDDIAudit and
 * then throwing a SAXException with the same message. Each log entry records the line number,
 * system identifier and message. Because all three callbacks throw, the first problem of any
 * severity, warnings included, stops the parse.
 */
package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.util.UDDIAudit;

class MyErrorHandler implements org.xml.sax.ErrorHandler
{
  // treat warnings as fatal
  public void warning(org.xml.sax.SAXParseException exception) throws org.xml.sax.SAXException
  {
    // The log entry is written before the throw because the new SAXException is built from the
    // message alone and does not keep the line number or system identifier.
    UDDIAudit.log(
                  "**Parsing Warning**\n"
                  + "Line: "
                  + exception.getLineNumber()
                  + "\n"
                  + "URI: "
                  + exception.getSystemId()
                  + "\n"
                  + "Message: "
                  + exception.getMessage());

    throw new org.xml.sax.SAXException(exception.getMessage());
  }

  public void fatalError(org.xml.sax.SAXParseException exception) throws org.xml.sax.SAXException
  {
    UDDIAudit.log(
                  "**Parsing Fatal Error**\n"
                  + "Line: "
                  + exception.getLineNumber()
                  + "\n"
                  + "URI: "
                  + exception.getSystemId()
                  + "\n"
                  + "Message: "
                  + exception.getMessage());

    throw new org.xml.sax.SAXException(exception.getMessage());
  }

  /**
   * Errors the parser could recover from are escalated too, instead of letting parsing continue.
   */
  public void error(org.xml.sax.SAXParseException exception) throws org.xml.sax.SAXException
  {
    UDDIAudit.log(
                  "**Parsing Error**\n"
                  + "Line: "
                  + exception.getLineNumber()
                  + "\n"
                  + "URI: "
                  + exception.getSystemId()
                  + "\n"
                  + "Message: "
                  + exception.getMessage());

    throw new org.xml.sax.SAXException(exception.getMessage());
  }
}
