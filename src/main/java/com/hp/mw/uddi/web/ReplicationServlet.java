/*
 * Exposes the replication service over HTTP. GET acts as a health probe: it builds a do_ping
 * message in the replication namespace, sends it through a newly created service provider and
 * embeds the provider's reply in an XML test page, along with request details, the time and the
 * host. POST goes through myService, which, once isChannelSecure passes, logs a summary of the
 * client's X.509 certificate (or "No certificate") and then calls the inherited processRequest.
 * createService creates a new instance of the service class by reflection on every call.
 */
package com.hp.mw.uddi.web;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.Name;
import com.hp.mw.uddi.request.common.UDDIXMLMessage;
import com.hp.mw.uddi.request.inquire.FindBusiness;
import com.hp.mw.uddi.service.ServiceProvider;
import com.hp.mw.uddi.util.UDDIAudit;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.security.Principal;
import java.security.cert.X509Certificate;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ReplicationServlet extends UDDIServlet  {

    // Class name of the service provider implementation
    private static final String SERVICE_PROVIDER_IMPL = "com.hp.mw.uddi.service.ReplicationService";

    public void init(ServletConfig servletConfig) throws ServletException {
        super.init(servletConfig);
    }

    public String getServletInfo() {
        return "ReplicationServlet";
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // sends a do_ping request to the replication service and reports the result
        try {

            // Opening of the response page: the request attribute is "secure" or "non-secure"
            // according to request.isSecure(), and method echoes the HTTP verb, e.g. <test
            // request="non-secure" method="GET">.
            StringBuffer s = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
            s.append("<test");
            s.append(" request=\"");
            s.append( request.isSecure() ? "secure" : "non-secure" );
            s.append("\" method=\"").append(request.getMethod()).append("\">");
            s.append("<servlet>").append(getServletInfo()).append("</servlet>");
            s.append("<timeStamp>");
            s.append( (new java.util.Date ()).toString() );
            s.append("</timeStamp>");

            // call the service method
            StringBuffer xmlBuf = new StringBuffer();
            // The ping body is an empty element that carries generic 2.0 and the replication
            // namespace; the same request name, generic value and namespace are also set on the
            // UDDIXMLMessage fields below, next to the raw text.
            xmlBuf.append("<do_ping generic=\"2.0\" xmlns=\"urn:uddi-org:repl\">");
            xmlBuf.append("</do_ping>");
            String xmlMessage = xmlBuf.toString();
            UDDIXMLMessage xmlRequest = new UDDIXMLMessage();
            xmlRequest.setRequestName("do_ping");
            xmlRequest.setGeneric("2.0");
            xmlRequest.setXMLNS("urn:uddi-org:repl");
            xmlRequest.setMessage(xmlMessage);
            // createService returns Object, and the cast relies on the loaded class implementing
            // ServiceProvider; if it does not, the ClassCastException reaches the outer Throwable
            // catch and becomes a ServletException.
            ServiceProvider provider = (ServiceProvider) createService();

            String uddiResponse = provider.getResponse(xmlRequest);
            // A null reply leaves nothing between the timeStamp and hostName elements; any reply
            // text is inserted as it is, without escaping.
            if (uddiResponse != null) {
                s.append(uddiResponse);
            }

            /* try to get host name (name depends on the domain environment) */
            try {
                // Built in its own buffer and appended only after the lookup succeeds, so a failed
                // getLocalHost costs only the hostName element and is logged.
                StringBuffer hostName = new StringBuffer("<hostName>");
                InetAddress localaddr = InetAddress.getLocalHost();
                hostName.append( localaddr.toString() );
                hostName.append("</hostName>");
                s.append(hostName.toString());
            } catch (Throwable t) {
                UDDIAudit.log( t );
            };

            s.append("</test>");

            response.setContentType("text/html");
            PrintWriter out = response.getWriter();
            out.println(s.toString());
            out.close();
            s = null;
            return;
        } catch (IOException ioe) {
            UDDIAudit.log( ioe );
            throw ioe;
        } catch (Throwable t) {
            // Failures from the ping, including exceptions thrown by the provider, are reported
            // here as a ServletException with class name and message; an IOException from the
            // writer goes through the previous catch and is rethrown unchanged.
            UDDIAudit.log( t );
            throw new ServletException( t.getClass().getName() + ": " + t.getMessage() );
        }
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        myService( request, response );
    }

    private void myService(HttpServletRequest httpRequest, HttpServletResponse httpResponse) throws ServletException, IOException {

        String uddiRequest = null;
        String uddiResponse = null;

        // Certificate logging and request processing happen only when the channel check passes;
        // otherwise this method does nothing more.
        if (isChannelSecure(httpRequest, httpResponse)) {
            StringBuffer s = new StringBuffer();

            // if the user provided a SSL certificate, get the info about it
            X509Certificate[] certs = (X509Certificate[]) httpRequest.getAttribute("javax.net.ssl.peer_certificates");
            // Two sources are tried in order: the first element of the peer certificate array
            // attribute, then the certificate stored under the servlet request attribute.
            X509Certificate cert = null;
            if (null != certs)
                cert = certs[0];

            if ( null == cert )
                cert = (X509Certificate) httpRequest.getAttribute("javax.servlet.request.X509Certificate");

            // The summary records the issuer DN, serial number, validity bounds and version; each
            // is null-checked except the int version, e.g.
            // <certificate>...<serial>42</serial>...<version>3</version></certificate>.
            if ( null != cert ) {
                // pull info about the certificate.
                s.append("<certificate>");
                Principal principal = null;
                principal = cert.getIssuerDN();
                if ( null != principal ) {
                    s.append("<principal>");
                    s.append(principal.toString());
                    s.append("</principal>");
                }
                java.math.BigInteger serial = cert.getSerialNumber();
                if ( null != serial ) {
                    s.append("<serial>");
                    s.append(serial.toString());
                    s.append("</serial>");
                }
                java.util.Date validFrom = cert.getNotBefore();
                if ( null != validFrom ) {
                    s.append("<validFrom>");
                    s.append(validFrom.toString());
                    s.append("</validFrom>");
                }
                java.util.Date validTo = cert.getNotAfter();
                if ( null != validTo ) {
                    s.append("<validTo>");
                    s.append(validTo.toString());
                    s.append("</validTo>");
                }
                int ver = cert.getVersion();
                s.append("<version>").append(ver).append("</version>");
                s.append("</certificate>");
            }
            // The buffer only gains text inside the certificate branch, so an empty buffer means
            // neither attribute gave a certificate.
            if ( s.length() > 0 )
                UDDIAudit.log( s.toString() );
            else {
                UDDIAudit.log( "No certificate" );
            }

            // Processing goes ahead whether or not a certificate was found; the certificate is
            // logged only and plays no part in accepting the request.
            processRequest(httpRequest, httpResponse);
        }
    }

    public void destroy() {
        super.destroy();
    }

    protected Object createService() throws ServletException {
        String serviceClass = new String(SERVICE_PROVIDER_IMPL);
        Object serviceObject = null;

        try {
            // Reflective creation needs an accessible no-argument constructor; any Exception is
            // logged and rethrown as a ServletException with just its message.
            serviceObject = Class.forName(serviceClass).newInstance();
        } catch (Exception e) {
            UDDIAudit.log( e );
            throw new ServletException( e.getMessage() );
        }

        return serviceObject;
    }

    private UDDIXMLMessage formatRequest(HttpServletRequest httpRequest) throws IOException {
        UDDIXMLMessage xmlRequest = new UDDIXMLMessage();
        FindBusiness fb = new FindBusiness();
        String request = null;
        try {
            fb.setGeneric("2.0");
            fb.setXMLNS("urn:uddi-org:api_v2");
            Name name = fb.addName();
            name.setValue("Web Services");
            fb.validate();

            xmlRequest.setRequestName("find_business");
            xmlRequest.setGeneric("2.0");
            xmlRequest.setXMLNS("urn:uddi-org:api_v2");
            xmlRequest.setMessage(fb.toXMLv2());
        } catch (UDDIException uddie) {
            uddie.printStackTrace();
        }
        return xmlRequest;
    }
}
