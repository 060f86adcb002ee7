package com.hp.mw.uddi.web;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.Name;
import com.hp.mw.uddi.request.common.UDDIXMLMessage;
import com.hp.mw.uddi.request.inquire.FindBusiness;
import com.hp.mw.uddi.service.ServiceProvider;
import com.hp.mw.uddi.util.UDDIAudit;

import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigInteger;
import java.net.InetAddress;
import java.security.Principal;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class provides a good way to test if your UDDI server is running. It
 * sends a "well-formed" uddi find_business request to the server. The output
 * should be without errors and contain your hostname.
 */
public class TestServlet extends UDDIServlet {
	/** Implementation class name of the service provider. */
	private static final String SERVICE_PROVIDER_IMPL = 
		"com.hp.mw.uddi.service.InquiryService";

	/**
	 * Initialization.
	 * @param servletConfig the servlet configuration
	 * @exception ServletException If the servlet could not be initialized.
	 */
	public void init(ServletConfig servletConfig) throws ServletException {
		super.init(servletConfig);
	}

	/**
	 * Returns a short description of the servlet.
	 * @return the servlet info string
	 */
	public String getServletInfo() {
		return "TestServlet";
	}

	/**
	 * Overrides the doGet method.
	 * Allows a dynamically generated test of your system.
	 * Calls myService().
	 *
	 * @param httpRequest The servlet request we are processing
	 * @param httpResponse The servlet response we are creating
	 *
	 * @exception IOException if an input or output exception occurred
	 * @exception ServletException if the request could not be handled
	 */
	public void doGet(HttpServletRequest httpRequest,
	HttpServletResponse httpResponse) throws ServletException, IOException {
		myService(httpRequest, httpResponse);
	}

	/**
	 * Overrides the doPost method.
	 * Allows a dynamically generated test of your system.
	 * Calls myService().
	 *
	 * @param httpRequest The servlet request we are processing
	 * @param httpResponse The servlet response we are creating
	 *
	 * @exception IOException if an input or output exception occurred
	 * @exception ServletException if the request could not be handled
	 */
	public void doPost(HttpServletRequest httpRequest,
	HttpServletResponse httpResponse) throws ServletException, IOException {
		myService(httpRequest, httpResponse);
	}

	/**
	 * Sends a generic/raw uddi request to the server
	 * and formats the output, with some XML tags.
	 *
	 * @param httpRequest The servlet request we are processing
	 * @param httpResponse The servlet response we are creating
	 *
	 * @exception IOException if an input or output exception occurred
	 * @exception ServletException if the request could not be handled
	 */
	private void myService(HttpServletRequest httpRequest,
	HttpServletResponse httpResponse) throws ServletException, IOException {
		String uddiRequest = null;
		String uddiResponse = null;
		try {
			// If communication channel is not secure,
			// and if UDDI Server is required to be run on a secure channel, ends.
			if (false == isChannelSecure(httpRequest, httpResponse))
				return;
			// The probe request is fixed and never read from the client, so each call runs the
			// same find_business for the name "web".
			StringBuffer xmlBuf = new StringBuffer();
			xmlBuf.append("<find_business generic=\"2.0\" " +
					"xmlns=\"urn:uddi-org:api_v2\">");
			xmlBuf.append("<name>web</name>");
			xmlBuf.append("</find_business>");
			String xmlMessage = xmlBuf.toString();
			// These setters repeat the generic, xmlns and request name written into the message
			// string above, so keep both in step.
			UDDIXMLMessage xmlRequest = new UDDIXMLMessage();
			xmlRequest.setRequestName("find_business");
			xmlRequest.setGeneric("2.0");
			xmlRequest.setXMLNS("urn:uddi-org:api_v2");
			xmlRequest.setMessage(xmlMessage);
			// A new InquiryService instance is made on every request through reflection.
			ServiceProvider provider = (ServiceProvider) createService();
			uddiResponse = provider.getResponse(xmlRequest);
			StringBuffer s = new StringBuffer(XML_VERSION_PI);
			s.append("<test");
			if (httpRequest.isSecure()) {
				s.append(" request=\"secure\"");
				s.append(" method=\"").append(httpRequest.getMethod())
					.append("\">");
				// The peer_certificates attribute is tried first, and only its first entry is
				// used. An empty array throws here and ends in the ServletException below.
				X509Certificate[] certs = (X509Certificate[]) httpRequest.
					getAttribute("javax.net.ssl.peer_certificates");
				X509Certificate cert = null;
				if (null != certs)
					cert = certs[0];
				// Falls back to the servlet request certificate attribute when the first attribute
				// is absent or gave no certificate.
				if (null == cert) {
					cert = (X509Certificate) httpRequest.getAttribute(
							"javax.servlet.request.X509Certificate");
				}
				if (null != cert) {
					s.append("<certificate>");
					Principal principal = cert.getIssuerDN();
					if (null != principal) {
						s.append("<principal>").append(principal.toString())
							.append("</principal>");
					}
					BigInteger serial = cert.getSerialNumber();
					if (null != serial) {
						s.append("<serial>").append(serial.toString())
							.append("</serial>");
					}
					Date validFrom = cert.getNotBefore();
					if (null != validFrom) {
						s.append("<validFrom>").append(validFrom.toString()).
							append("</validFrom>");
					}
					Date validTo = cert.getNotAfter();
					if (null != validTo) {
						s.append("<validTo>").append(validTo.toString())
							.append("</validTo>");
					}
					// getVersion returns a primitive int, so it needs no null check, unlike the
					// fields above.
					int ver = cert.getVersion();
					s.append("<version>").append(ver).append("</version>");
					s.append("</certificate>");
				}
			}
			else {
				s.append(" request=\"non-secure\"");
				s.append(" method=\"").append(httpRequest.getMethod())
					.append("\">");
			}
			s.append("<timeStamp>");
			s.append(new java.util.Date().toString());
			s.append("</timeStamp>");
			// Host and remote address run in their own try, so a failed local host lookup is only
			// logged. The page is still written, just without these elements.
			try {
				StringBuffer hostName = new StringBuffer("<hostName>");
				InetAddress localaddr = InetAddress.getLocalHost();
				hostName.append(localaddr.toString());
				hostName.append("</hostName>");
				s.append(hostName.toString());
				String remoteIP = httpRequest.getRemoteAddr();
				// An empty remote address is left out rather than written as an empty element.
				if (null != remoteIP && 0 < remoteIP.length()) {
					s.append("<remoteIP>").append(remoteIP).append
						("</remoteIP>");
				}
			}
			catch(Throwable t) {
				UDDIAudit.log(t);
			}
			// Request and response are appended verbatim, so the response's own markup nests as
			// child elements of <response>.
			s.append("<request>").append(xmlMessage).append("</request>");
			s.append("<response>").append(uddiResponse).append("</response>");
			s.append("</test>");
			httpResponse.setContentType("text/html");
			PrintWriter out = httpResponse.getWriter();
			out.println(s.toString());
			// Closing the writer commits the response, so nothing can be written after this point.
			out.close();
			s = null;
		}
		catch (IOException ioe) {
			UDDIAudit.log(ioe);
			// I/O errors reach the container unchanged. Every other failure is wrapped below, with
			// its class name and message, in a ServletException.
			throw ioe;
		}
		catch (Throwable t) {
			UDDIAudit.log(t);
			throw new ServletException("Error invoking UDDI Server. " +
				t.getClass().getName() + ": " + t.getMessage());
		}
	}

	/**
	 * The destroy method.
	 */
	public void destroy() {
		super.destroy();
	}

	/**
	 * Instantiates an implementation class object of
	 * the <code>ServiceProvider</code> interface.
	 *
	 * @exception ServletException if an object of
	 * the implementation class cannot be instantiated.
	 */
	protected Object createService() throws ServletException {
		String serviceClass = new String(SERVICE_PROVIDER_IMPL);
		Object serviceObject = null;

		try {
			// The class needs an accessible no-argument constructor. Any reflective failure is
			// logged and passed on carrying only its message.
			serviceObject = Class.forName(serviceClass).newInstance();
		} catch(Exception e) {
			UDDIAudit.log(e);
			throw new ServletException(e.getMessage());
		}
		return serviceObject;
	}

	/**
	 * Formats the request to a XML format.
	 * Not used.
	 *  
	 * @param httpRequest The servlet request we are processing
	 */
	private UDDIXMLMessage formatRequest(HttpServletRequest httpRequest) throws IOException {
		UDDIXMLMessage xmlRequest = new UDDIXMLMessage();
		FindBusiness fb = new FindBusiness();
		String request = null;
		try {
			fb.setGeneric("2.0");
			fb.setXMLNS("urn:uddi-org:api_v2");
			Name name = fb.addName();
			name.setValue("Web Services");
			// A validation failure is only printed, so the returned message may be partly filled
			// or empty.
			fb.validate();
			xmlRequest.setRequestName("find_business");
			xmlRequest.setGeneric("2.0");
			xmlRequest.setXMLNS("urn:uddi-org:api_v2");
			xmlRequest.setMessage(fb.toXMLv2());
		} catch(UDDIException uddie) {
			uddie.printStackTrace();
		}
		return xmlRequest;
	}
} // TestServlet
