package com.hp.mw.uddi.soap;

import com.hp.mw.uddi.util.UDDIAudit;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.util.Enumeration;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.helpers.NamespaceSupport;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Extracts the message payload from a SOAP request.
 *
 * @see com.hp.mw.uddi.soap.SOAPException
 */
public class MessageExtractor implements ContentHandler, LexicalHandler, ErrorHandler
{

	private static final String SOAP_ENVELOPE = "Envelope";
	private static final String SOAP_HEADER = "Header";
	private static final String SOAP_BODY = "Body";
	private static final String SOAP_NAMESPACE =
		"http://schemas.xmlsoap.org/soap/envelope/";
	private static final String SAX_PARSER =
		"org.apache.xerces.parsers.SAXParser";
	private static final String SET_LEXICAL_HANDLER =
		"http://xml.org/sax/properties/lexical-handler";

	private static final String LT = "<";
	private static final String GT = ">";
	private static final String EQ = "=";
	private static final String FS = "/";
	private static final String DQ = "\"";
	private static final String AMP = "&";
	private static final String APOS = "'";

	private String requestPayload = null;
	private String requestXMLNS = null;
	private String requestAction = null;
	private String requestGeneric = null;

	private static final int SOAP_ENVELOPE_LEVEL = 0;

	/**
	 * Constructor
	 * @throws org.xml.sax.SAXException
	 */
	public MessageExtractor() throws SAXException
	{

	}

	/**
	 * Method that returns the <em>XMLNS</em> that was parsed from a SOAP message.
	 *
	 * @return <class>String</class> <em>UDDI</em> API name. Returns a value
	 * iff the parser successfully processed a SOAP request. Value returned
	 * is the <em>XMLNS</em> attribute value of the <em>UDDI</em> request.
	 */
	public String getXMLNS()
	{
		return requestXMLNS;
	}

	/**
	 * Method that returns the payload that was parsed from a SOAP message.
	 *
	 * @return The SOAP message payload. Returns a value iff the parser
	 * successfully processed a SOAP request. Value returned is the SOAP message
	 * payload, e.g. the <em>UDDI</em> request message.
	 */
	public String getPayload()
	{
		return requestPayload;
	}

	/**
	 * Method that extracts the type of the SOAP message payload.
	 *
	 * @return The name of the <em>UDDI</em> request message. Returns a value
	 * iff the parser successfully processed a SOAP request. Value returned is the
	 * name of the <em>UDDI</em> request payload.
	 */
	public String getAction()
	{
		return requestAction;
	}

	/**
	 * Method that extracts the <b>generic</b> attribute from the first element
	 * of the SOAP <em>Body</em> element.
	 *
	 * @return The value of the generic attribute assigned to the first element
	 * of the SOAP <em>Body</em> element.
	 */
	public String getGeneric()
	{
		return requestGeneric;
	}

	/**
	 * Method that parses the <em>UDDI</em> payload message embedded in
	 * a SOAP envelope.
	 *
	 * @param input The SOAP message.
	 * @exception SOAPException Thrown iff message structure is not valid SOAP,
	 * or an internal error occurred. Exception message will always be an humanly
	 * readable SOAP fault detail.
	 */
	public void parse(BufferedInputStream input) throws SOAPException
	{
		try
		{
			// Initialize data members
			init();

			// The Xerces reader is requested by class name. If it is unavailable, this throws
			// SAXException and the caller gets a Client fault.
			XMLReader myParser = XMLReaderFactory.createXMLReader(SAX_PARSER);
			myParser.setContentHandler(this);
			myParser.setErrorHandler(this);

			// Do not resolve external entities or load external DTDs.
			myParser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			myParser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// This flag is specific to Xerces. A reader that does not recognise it throws here,
			// before any input is read.
			myParser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			// A SOAP message must not contain a document type declaration.
			myParser.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);

			// Handle the CDATA section.
			myParser.setProperty(SET_LEXICAL_HANDLER, this);

			// The events arrive at this object's handlers in document order. startDocument resets
			// all state before the first element.
			myParser.parse(new InputSource(input));

			// Empty those data members that were used for parsing.
			cleanUp();

		}
		catch (SAXException se)
		{
			// Every failure is reported as a Client fault, and parse state is reset before the
			// exception leaves.
			UDDIAudit.log(se);
			cleanUp();
			throw new SOAPException(FaultCode.Client, "SAXException", se.getMessage());
		}
		catch (IOException ioe)
		{
			UDDIAudit.log(ioe);
			cleanUp();
			throw new SOAPException(FaultCode.Client, "IOException", ioe.getMessage());
		}
		catch (Throwable t)
		{
			UDDIAudit.log(t);
			cleanUp();
			// This also catches Errors. The detail may be null when the throwable carries no
			// message.
			throw new SOAPException(FaultCode.Client, "Exception", t.getMessage());
		}

	}

	/**
	 * Per-parse state, cleared by cleanUp. One instance can run only one parse at a time.
	 */
	private StringBuffer payload = null;

	private String envelopeNS = null;

	private boolean foundBody    = false;
	private boolean foundHeader  = false;
	private boolean foundRequest = false;

	private int elementLevel = 0;
	private int requestLevel = 0;

	private NamespaceSupport nsSupport = new NamespaceSupport();
	private boolean nsContextPushed = false;
	private boolean inCDATA = false;

	private void appendPrefixes(Enumeration prefixes)
	{
		while (prefixes.hasMoreElements())
		{
			String prefix = (String) prefixes.nextElement();
			if ("xml".equals(prefix))
				continue;
			String uri = nsSupport.getURI(prefix);
			payload.append(" xmlns");
			if (0 < prefix.length())
				payload.append(":").append(prefix);
			payload.append("=\"").append(escapeAttributeValue(null == uri ? "" : uri)).append("\"");
		}
	}

	private void setXMLNS(String requestXMLNS)
	{
		this.requestXMLNS = requestXMLNS;
	}

	private void setPayload(String requestPayload)
	{
		this.requestPayload = requestPayload;
	}

	private void setAction(String requestAction)
	{
		this.requestAction = requestAction;
	}

	private void setGeneric(String requestGeneric)
	{
		this.requestGeneric = requestGeneric;
	}

	private void init()
	{
		try
		{
			requestPayload = null;
			requestXMLNS = null;
			requestAction = null;
			requestGeneric = null;
		}
		catch (Throwable t)
		{
			UDDIAudit.log(t);
		}
	}

	private void cleanUp()
	{
		try
		{
			payload = null;

			envelopeNS = null;

			foundBody    = false;
			foundHeader  = false;
			foundRequest = false;

			elementLevel = 0;
			requestLevel = 0;
		}
		catch (Throwable t)
		{
			UDDIAudit.log(t);
		}
	}

	/**
	 * Escapes the five XML special characters, and null comes back as null. Example: a"b becomes
	 * a&quot;b.
	 */
	private static String escapeAttributeValue(String value)
	{
		if (null == value)
			return value;

		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Every attribute on the Envelope must carry a non-empty namespace URI. An unqualified
	 * attribute aborts the parse. Messages are pre-escaped because they end up as fault detail
	 * text.
	 */
	private void validateAttributes(String namespaceURI, Attributes atts)
		throws SAXException
	{
		String uri = null;
		int numAttrs = atts.getLength();

		for (int i = 0; i < numAttrs; i++)
		{
			uri = atts.getURI(i);
			if (null == uri || 0 == uri.length())
			{
				StringBuffer msg = new StringBuffer("Attribute &apos;");
				msg.append(atts.getLocalName(i));
				msg.append("&apos;  must be namespace-qualified.");
				throw new SAXException(msg.toString());
			}
		}
	}

	public void setDocumentLocator(Locator locator)
	{
		// empty
	}

	/**
	 * Output and parse state are both cleared first, so a reused instance never leaks values from
	 * an earlier message.
	 */
	public void startDocument() throws SAXException
	{
		init();
		cleanUp();
		payload = new StringBuffer();
		nsSupport.reset();
		nsContextPushed = false;
		inCDATA = false;
	}

	public void endDocument() throws SAXException
	{
		// A missing Body is checked before an empty Body, so a message lacking both reports the
		// missing Body.
		if (!foundBody)
		{
			throw new SAXException(
				"Required &lt;Body> element is missing.");
		}

		if (!foundRequest)
		{
			throw new SAXException(
				"The &lt;Body> element is empty.");
		}

		// The payload is published only when something was collected.
		if (null != payload && 0 < payload.length())
		{
			setPayload(payload.toString());
			cleanUp();
		}
	}

	public void startElement(
		String namespaceURI,
		String localName,
		String rawName,
		Attributes atts)
		throws SAXException
	{
		if (!nsContextPushed)
			nsSupport.pushContext();
		nsContextPushed = false;

		// Level 0 must be Envelope in the SOAP 1.1 namespace. That URI is kept so Header and Body
		// can be compared against it.
		if (SOAP_ENVELOPE_LEVEL == elementLevel)
		{
			if (!localName.equals(SOAP_ENVELOPE))
			{
				throw new SAXException(
					"Required &lt;Envelope> element is missing.");
			}

			if (!namespaceURI.equals(SOAP_NAMESPACE))
			{
			  throw new SAXException(
				  "The SOAP namespace &apos;"+namespaceURI+"&apos; is invalid.");
			}

			envelopeNS = namespaceURI;
			validateAttributes(namespaceURI, atts);
		}
		else if (1 == elementLevel)
		{
			// Expect: Header or Body
			// Order of evaluation: [Header] Body
			if (localName.equals(SOAP_HEADER))
			{
				if (!namespaceURI.equals(envelopeNS))
				{
					throw new SAXException(
						"The &lt;Header> element declares an invalid namespace: "
							+ namespaceURI);
				}
				else
					foundHeader = true;
			}
			else if (localName.equals(SOAP_BODY))
			{
				if (!namespaceURI.equals(envelopeNS))
				{
					throw new SAXException(
						"The &lt;Body> element declares an invalid namespace: "
							+ namespaceURI);
				}
				else
					foundBody = true;
			}
			else
			{
				throw new SAXException(
					"Unexpected element &apos;" + localName + "&apos;");
			}
		}
		else if (2 <= elementLevel && !foundBody && foundHeader && !SOAP_BODY.equals(localName))
		{
			// Header entries are not part of the payload.
		}
		else if (2 == elementLevel && !foundBody && foundHeader )
		{
			// Expect: Body
			// Order of evaluation: Header [Body]
			if (localName.equals(SOAP_BODY))
			{
				if (!namespaceURI.equals(envelopeNS))
					throw new SAXException(
						"The &lt;Body> element declares an invalid namespace: "
							+ namespaceURI);
				else
					foundBody = true;
			}
			else
				throw new SAXException(
					"Unexpected element &apos;"
						+ localName
						+ "&apos;. The &lt;Body> element expected");

		}
		else if (foundBody)
		{
			// Everything below Body is re-serialised into payload. Elements and attributes keep
			// their raw names.
			payload.append(LT).append(rawName);
			if (foundRequest)
				appendPrefixes(nsSupport.getDeclaredPrefixes());

			int numAttrs = atts.getLength();
			for (int i = 0; i < numAttrs; i++)
			{
				payload.append(" ").append(atts.getQName(i)).append("=\"");
				payload.append(escapeAttributeValue(atts.getValue(i)));
				payload.append("\"");
			}

			/*
			Action name corresponds to the outmost element within
			the &lt;Body&gt element of the SOAP message.
			*/
			if (false == foundRequest)
			{
			  // The first element inside Body defines the action, namespace and generic value. For
			  // <Envelope><Body><find_business generic="2.0">, the action is find_business,
			  // generic is "2.0" and requestLevel is 2.
			  foundRequest = true;
			  requestLevel = elementLevel;
			  setAction(localName);
			  setXMLNS(namespaceURI);
			  // All namespace declarations in scope are written out explicitly on the request
			  // element.
			  String defaultNS = nsSupport.getURI("");
			  payload.append(" xmlns=\"").append(escapeAttributeValue(null == defaultNS ? "" : defaultNS)).append("\"");
			  appendPrefixes(nsSupport.getPrefixes());
			  for (int j = 0; j < numAttrs; j++)
			  {
			  	String attrName = atts.getLocalName(j);
			  	if( null != attrName && attrName.equals("generic"))
			  	{
					setGeneric(atts.getValue(j));
					// The first generic attribute wins.
					break;
			  	}
			  }
			}

			payload.append(GT);
		}
		else
		{
			throw new SAXException("Malformed SOAP request");
		}

		elementLevel++;
	}

	/**
	 * The third argument is a length, not an end index. Special characters are escaped, except
	 * inside a CDATA section; text inside the Header is left out.
	 */
	public void characters(char[] ch, int start, int end) throws SAXException
	{
		if (!foundBody && foundHeader)
			return;

		// Escape xml character code.
		String s = new String(ch, start, end);

		if (!inCDATA)
			s = escapeAttributeValue(s);

		payload.append(s);
	}

	public void endElement(String namespaceURI, String localName, String rawName)
		throws SAXException
	{
		// The counter here is one above the element's start depth. The request element, started at
		// 2, closes at 3 and gets its end tag, while Body closes at 2 and does not.
		if (foundRequest && elementLevel > requestLevel)
		{
			payload.append(LT).append(FS).append(rawName).append(GT);
		}

		elementLevel--;
		nsSupport.popContext();
	}

	/**
	 * Ignorable whitespace, skipped entities, processing instructions and comments are left out of
	 * the payload.
	 */
	public void ignorableWhitespace(char[] ch, int start, int end)
		throws SAXException
	{

	}

	public void skippedEntity(String name) throws SAXException
	{

	}

	public void processingInstruction(String target, String data)
		throws SAXException
	{

	}

	public void startPrefixMapping(String prefix, String uri)
		throws SAXException
	{
		if (!nsContextPushed)
		{
			nsSupport.pushContext();
			nsContextPushed = true;
		}
		nsSupport.declarePrefix(prefix, uri);
	}

	public void endPrefixMapping(String prefix) throws SAXException
	{

	}

	/*
	LexicalHandler interface
	*/
	public void startCDATA() throws SAXException
	{
		// The CDATA markers are kept so the payload preserves the section boundaries.
		payload.append("<![CDATA[");
		inCDATA = true;
	}

	public void endCDATA() throws SAXException
	{
		inCDATA = false;
		payload.append("]]>");
	}

	public void startEntity(String name) throws SAXException
	{

	}

	public void endEntity(String name) throws SAXException
	{

	}

	public void startDTD(String name, String publicId, String systemId)
		throws SAXException
	{

	}

	public void endDTD() throws SAXException
	{

	}

	public void comment(char[] ch, int start, int length) throws SAXException
	{

	}

	/*
	ErrorHandler interface
	*/
	public void warning(SAXParseException exception) throws SAXException
	{
		// Warnings abort the parse just like errors.
		UDDIAudit.log(exception);
		throw new SAXException(exception.getMessage());
	}

	public void error(SAXParseException exception) throws SAXException
	{
		UDDIAudit.log(exception);
		throw new SAXException(exception.getMessage());
	}

	public void fatalError(SAXParseException exception) throws SAXException
	{
		UDDIAudit.log(exception);
		throw new SAXException(exception.getMessage());
	}

}
