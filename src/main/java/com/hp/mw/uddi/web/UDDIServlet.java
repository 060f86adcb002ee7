package com.hp.mw.uddi.web;

import com.hp.mw.uddi.config.UDDIConfig;
import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.request.common.UDDIXMLMessage;
import com.hp.mw.uddi.service.ServiceProvider;
import com.hp.mw.uddi.util.MemoryMonitor;
import com.hp.mw.uddi.util.UDDIAudit;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.SAXException;

/**
 * This is an abstract class designed to be extended
 * by all UDDIServlet classes.
 * It provides String constants for creating SOAP envelopes.
 *
 * Sub classes must implement: createService()
 */
abstract class UDDIServlet extends HttpServlet {
	/** The XML version processing instructions tag. */
	public static final String XML_VERSION_PI = 
		"<?xml version=\"1.0\" encoding=\"UTF-8\" ?>";

	/** The SOAP Envelope start of tag. */
	public static final String SOAP_ENV_BEG = 
		"<Envelope xmlns=\"http://schemas.xmlsoap.org/soap/envelope/\">";

	/** The SOAP Envelope end of tag. */
	public static final String SOAP_ENV_END = "</Envelope>";

	/** The SOAP Body start of tag. */
	public static final String SOAP_BDY_BEG = "<Body>";

	/** The SOAP Body end of tag. */
	public static final String SOAP_BDY_END = "</Body>";

	/** Server Error notification. */
	public static final String SERVER_ERROR = "Error invoking UDDI server.";

	/** Content Type. */
	public static final String XML_CONTENT_TYPE = "text/xml; charset=\"utf-8\"";

	/** Character encoding. */
	public static final String XML_CHAR_ENCODING = "UTF-8";

	/**
	 * Creates an object of <code>UDDIServlet</code>.
	 */
	public UDDIServlet() {
	}

	/**
	 * Initializes the servlet.
	 * @param servletConfig the servlet configuration
	 * @exception ServletException If the servlet could not be initialized.
	 */
	public void init(ServletConfig servletConfig) throws ServletException {
		// super.init must run first because it stores the config. The memory log then names the
		// subclass through its getServletInfo override.
		super.init(servletConfig);

        // Track memory usage
        MemoryMonitor.logMemoryUsage("init", getServletInfo());
        MemoryMonitor.monitor();
	}

	/**
	 * Returns a short description of the servlet.
	 * @return the servlet info string
	 */
	public String getServletInfo() {
		return "UDDIServlet";
	}

	/**
	 * The destroy method
	 */
	public void destroy() {
		super.destroy();

        // Track memory usage
        MemoryMonitor.logMemoryUsage("Destroy", getServletInfo());
        MemoryMonitor.monitor();
	}

	/**
	 * Checks that both the Content-type HTTP header and the XML
	 * declaration specify UTF-8; leaves the stream at its start.
	 */
	private void validateEncoding(HttpServletRequest httpRequest ,
	BufferedInputStream bis) throws SoapFault {
		BufferedReader xmlDeclReader = null;

		try {
			// get charset from Content-type HTTP header
			String ce = httpRequest.getCharacterEncoding();
			String charset = XML_CHAR_ENCODING.toLowerCase();
			// A missing charset fails before any byte of the body is read.
			if (ce == null) {
				throw  new SoapFault((short) 2, "Client Error",
				createDefaultDispositionReport("UDDIServlet: charset " +
				"was not specified in Content-type HTTP header."));
			}

			// Splitting on double quotes unwraps a quoted charset, e.g. "utf-8" in quotes becomes
			// utf-8.
			StringTokenizer st = new StringTokenizer(ce, "\"");
			if (st.hasMoreTokens()) {
				ce = st.nextToken();
				ce = ce.toLowerCase();
			}
			if (!ce.equalsIgnoreCase(charset)) {
				throw  new SoapFault((short) 2, "Client Error",
				createDefaultDispositionReport("UDDIServlet: charset : "
				+ ce + " specified in Content-type HTTP header" +
				" is not valid."));
			}

			// The states are compared only for equality; their values are never combined as bits.
			final int XML_DECL_STATE_INIT = 0;
			final int XML_DECL_STATE_BEGIN_1 = 1;
			final int XML_DECL_STATE_BEGIN_2 = 2;
			final int XML_DECL_STATE_END_1 = 4;
			final int XML_DECL_STATE_END_2 = 8;
			// The mark limit starts at 256 characters and grows in steps of 256.
			final int BUFFER_LIMIT = 256;
			int buffer_length = BUFFER_LIMIT;

			// mark the start so the stream can be reset after scanning; the
			// reader reads ahead of the characters it returns, so no byte limit
			bis.mark(Integer.MAX_VALUE);
			xmlDeclReader = new BufferedReader(new InputStreamReader(bis,
			XML_CHAR_ENCODING));
			xmlDeclReader.mark(buffer_length);

			String xmlDecl = null;
			int found = XML_DECL_STATE_INIT;
			int char_read = 0;
			StringBuffer sb = new StringBuffer();

			while (found != XML_DECL_STATE_END_2) {
				// Once the mark limit is reached, the reader is rewound. The limit is raised,
				// e.g. from 256 to 512, the reader is re-marked and the characters already read
				// are skipped.
				if (char_read == buffer_length) {
					buffer_length += BUFFER_LIMIT;
					xmlDeclReader.reset();
					xmlDeclReader.mark(buffer_length);
					xmlDeclReader.skip(char_read);
				}
				int ch = xmlDeclReader.read();

				// U+FEFF, the byte order mark, is skipped and not counted, so '<' can still be
				// character 1.
				if (ch == 65279)
					// skip BOM characters
					continue;

				if (ch == -1) {
					// end of stream before the XML declaration was closed
					throw new SoapFault((short) 2, "Client Error",
					createDefaultDispositionReport("UDDIServlet: " +
					"XML document is not well formed."));
				}
				
				char_read += 1;
				boolean error = false;
				// Only '<', '?' and '>' change state. '<' must be the first character and '?' the
				// second, so a body that does not open with an XML declaration is refused. After
				// "<?" the next '?' must be followed directly by '>'.
				switch (ch) {
					case '<':
						// XML declaration must be at beginning of doc
						if (found == XML_DECL_STATE_INIT && char_read == 1) {
							found = XML_DECL_STATE_BEGIN_1;
						}
						else
							error = true;
						break;
					case '?':
						if (found == XML_DECL_STATE_BEGIN_1 && char_read == 2) {
							found = XML_DECL_STATE_BEGIN_2; //got '<?'
						}
						else if (found == XML_DECL_STATE_BEGIN_2) {
							found = XML_DECL_STATE_END_1; //got '?'
						}
						else
							error = true;
						break;
					case '>':
						if (found == XML_DECL_STATE_END_1) {
							found = XML_DECL_STATE_END_2;
						}
						else
							error = true;
						break;
				}
				if (error) {
					throw new SoapFault((short) 2, "Client Error",
					createDefaultDispositionReport("UDDIServlet: " +
					"XML document is not well formed."));
				}

				// store the xml declaration
				sb.append((char) ch);
			}

			// Both streams are rewound so the message extractor reads the body from its first
			// byte, declaration included.
			xmlDeclReader.reset();
			bis.reset();

			xmlDecl = sb.toString();
			// See if there is encoding parameter in xml decl
			String encoding = null;
			// For <?xml version="1.0" encoding="UTF-8"?> this yields UTF-8. A double quote is
			// looked for first, then a single quote.
			int encodingPtr = xmlDecl.indexOf("encoding");
			if (encodingPtr != -1) {
				encodingPtr = xmlDecl.indexOf("=", encodingPtr);
				int begin = xmlDecl.indexOf("\"", encodingPtr);
				if (begin == -1)
					begin = xmlDecl.indexOf("'", encodingPtr);

				if (begin != -1) {
					begin += 1;
					int end = xmlDecl.indexOf("\"", begin);
					if (end == -1)
						end = xmlDecl.indexOf("'", begin);
					if (end != -1)
						encoding = xmlDecl.substring(begin, end);
				}
			}

			// The declaration has to name its encoding; leaving it out is refused.
			if (encoding == null) {
				throw  new SoapFault((short) 2, "Client Error",
				createDefaultDispositionReport("UDDIServlet: character " +
				"encoding was not specified in XML declaration."));
			}

			if (!encoding.equalsIgnoreCase(XML_CHAR_ENCODING)) {
				throw  new SoapFault((short) 2, "Client Error",
				createDefaultDispositionReport("UDDIServlet: character " +
				"encoding " + " specified in XML declaration is not valid."));
			}
			return;
		} catch (IOException e) {
			UDDIAudit.log(e);
			throw new SoapFault((short) 2, "Client Error",
			createDefaultDispositionReport(
			"UDDIServlet: IOException: " + e.getMessage()));
		} catch (SoapFault sf) {
			// Faults raised above pass through unchanged.
			throw sf;	
		}
	}

	/**
	 * Instantiate the xml rinser class.  The xml rinser is designed to take
	 * the raw xml request and turn it into a known and parsed (string) value.
	 *
	 * @param httpRequest The servlet request we are processing
	 */
	protected UDDIXMLMessage rinse(HttpServletRequest httpRequest)
		throws SoapFault {
		BufferedInputStream bis = null;
		UDDIXMLMessage payload = null;

		try {
			MessageExtractor me = new MessageExtractor();
			bis = new BufferedInputStream(httpRequest.getInputStream());

			// This must run before getMessage, because it relies on mark and reset to hand the
			// stream back at its start.
			validateEncoding(httpRequest, bis);

			payload = me.getMessage(
					httpRequest.getHeader("HTTP_SOAPACTION"),
					bis);
			
			if (null == payload) {
				throw new SoapFault((short) 2,
					"Client Error",
					"UDDIServlet: no valid UDDI message was found!");
			}

			return payload;
		}
		catch (IOException ioe) {
			UDDIAudit.log(ioe);
			throw new SoapFault((short) 2,
					"Client Error",
					"UDDIServlet: IOException: " + ioe.getMessage());
		}
		catch (SoapFault sf) {
			throw sf;
		}
		catch (SAXException se) {
			UDDIAudit.log(se);

			if (null != se) {
				Exception e = se.getException();

				if (null != e) {
					if (e instanceof SoapFault) {
						throw (SoapFault) e;
					}

					throw new SoapFault((short) 2,
							"Client Error",
							"UDDIServlet: SAXException: " + e.getMessage());
				}

				throw new SoapFault((short) 2,
						"Client Error",
						createDefaultDispositionReport(se.getMessage()));
			}

			throw new SoapFault((short) 2,
					"Client Error",
					"UDDIServlet: SAXException");
		}
	}

	/**
	 * Wrap the uddiResponse string in the soap envelope and write it
	 * to the response.
	 *
	 * @param uddiResponse An xml response to a uddi request
	 * @param httpResponse The servlet response we are creating
	 */
	protected void lather(String uddiResponse,
	HttpServletResponse httpResponse) throws IOException {
		// StringBuffer instead of String concatenations
		StringBuffer b = new StringBuffer();
		synchronized (b) {
			// create the soap envelope for our response
			b.append(XML_VERSION_PI).append(SOAP_ENV_BEG);
			b.append(SOAP_BDY_BEG).append(uddiResponse).append(SOAP_BDY_END);
			b.append(SOAP_ENV_END);
		}

		String result = b.toString();
		// The body is encoded before the length is set, so the length counts UTF-8 bytes, not
		// characters. For example, é is one character but two bytes.
		byte[] resultBytes = result.getBytes(XML_CHAR_ENCODING);
		
		httpResponse.setContentType(XML_CONTENT_TYPE);
		httpResponse.setContentLength(resultBytes.length);
		httpResponse.getOutputStream().write(resultBytes);
		httpResponse.getOutputStream().flush();
		// Closing the stream ends the response; nothing further can be written.
		httpResponse.getOutputStream().close();
	}

	/**
	 * Process the UDDIServlet request.  Extract the uddi payload,
	 * pass the extracted message to the correct service provider,
	 * then return the result.
	 *
	 * @param httpRequest The servlet request we are processing
	 * @param httpResponse The servlet response we are producing
	 */
	protected void processRequest(HttpServletRequest httpRequest,
			HttpServletResponse httpResponse) throws IOException, 
			ServletException {

		UDDIXMLMessage xmlRequest = null;

		String uddiResponse = null;

        // Track memory usage
        MemoryMonitor.monitor();

		try {
			// The order is fixed: read and check the request, create the provider, build the
			// answer, then write it.
			xmlRequest = rinse(httpRequest);
			ServiceProvider provider = (ServiceProvider) createService();
			uddiResponse = provider.getResponse(xmlRequest);
			lather(uddiResponse, httpResponse);
		} catch(SoapFault sf) {
			UDDIAudit.log(sf);
			// The status has to be set before lather writes the body, since writing commits the
			// headers.
			httpResponse.setStatus(500);
			lather(sf.getMessage(), httpResponse);
		} catch(IOException ioe) {
			UDDIAudit.log(ioe);
			throw ioe;
		} catch(ServletException se) {
			// Servlet and I/O exceptions propagate unchanged. Anything else is wrapped with its
			// class name.
			UDDIAudit.log(se);
			throw se;
		} catch(Throwable t) {
			UDDIAudit.log(t);
			throw  new ServletException(t.getClass().getName()
			+ ": " + t.getMessage());
		}
	}

	/**
	 * The subclass extending this abstract class needs to implement this
	 * createService method.  The class of the object returned should
	 * only be of type ServiceProvider.
	 */
	protected abstract Object createService()
		throws ServletException;

	/**
	 * when something goes wrong also issue a
	 * disposition report (signifying the error).
	 * 
	 * @param errMsg Error message 
	 */
	private String createDefaultDispositionReport(String errMsg) {
		StringBuffer str = new StringBuffer();
		str.append("<").append("dispositionReport");
		str.append(" generic=\"").append("2.0");
		// Get the operator
		UDDIConfig conf = UDDIConfig.getInstance();
		// If the configuration returns null, StringBuffer writes the text null as the operator.
		String oper = conf.get("OPERATOR_NAME");
		str.append("\" operator=\"").append(oper);
		str.append("\" xmlns=\"").append("urn:uddi-org:api_v2");
		str.append("\">");
		// Every report built here carries errno 10500, whatever the error.
		str.append("<result errno=\"").append(10500).
			append("\">");
		str.append("<errInfo errCode=\"").append(UDDIError.
			getErrorCodeAsString(10500));
		// errMsg is inserted as is, without escaping.
		str.append("\">").append(errMsg).append("</errInfo></result>");
		str.append("</").append("dispositionReport").append(">");
		return str.toString();
	}

	/**
	 * Verifies if communication channel is secured or not
	 * 
	 * @param httpRequest The servlet request
	 * @param httpResponse The servlet response
	 * @return If communication channel is secured or not
	 */
	protected boolean isChannelSecure(HttpServletRequest httpRequest,
		HttpServletResponse httpResponse) throws IOException {
		
		UDDIConfig conf = UDDIConfig.getInstance();
		String isSecureChannelRequired = 
			conf.get("REQUIRE_SECURE_CHANNEL");
		// Only the exact value "1" enforces HTTPS. An absent value or any other value allows plain
		// HTTP.
		if ((null != isSecureChannelRequired) &&
			(isSecureChannelRequired.equals("1")) &&
			(false == httpRequest.isSecure())) {
			SoapFault sf = new SoapFault((short) 3, 
				"Communication protocol error",
				createDefaultDispositionReport(
				"The used communication channel is not secure. HTTPS required."));
			// GET gets a 401 with a bare XML fault, and POST gets a 500 SOAP envelope. Any other
			// method gets no body, but false is still returned.
			String method = httpRequest.getMethod();
			if (null != method) {
				if (method.equals("GET")) {
					httpResponse.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
					httpResponse.setContentType("text/xml");
					PrintWriter out = httpResponse.getWriter();
					out.println(XML_VERSION_PI);
					out.println(sf.getMessage());
					out.close();
				}
				else if (method.equals("POST")) {
					httpResponse.setStatus
						(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
					lather(sf.getMessage(), httpResponse);
				}
			}
			return false;
		}
		return true;
	}
} // UDDIServlet
