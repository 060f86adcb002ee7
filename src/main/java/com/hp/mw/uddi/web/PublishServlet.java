/*
 * Serves the publish endpoint over HTTP. POST requests go through myService, which calls the
 * inherited processRequest only when the inherited isChannelSecure check passes. GET returns a
 * small XML diagnostic page naming the servlet, whether the request was secure, the HTTP method,
 * the current time and, when it can be resolved, the local host. createService loads the service
 * class by name and returns a new instance, logging any failure and wrapping it in a
 * ServletException.
 */
package com.hp.mw.uddi.web;

import com.hp.mw.uddi.util.UDDIAudit;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PublishServlet extends UDDIServlet  {

    /**
     * Fully qualified class name that createService loads by reflection; the compiler does not
     * check this string, so a renamed or moved class shows up only at run time.
     */
    private static final String SERVICE_PROVIDER_IMPL = "com.hp.mw.uddi.service.PublishService";

    public void init(ServletConfig servletConfig) throws ServletException {
        super.init(servletConfig);
    }

    public String getServletInfo() {
        return "PublishServlet";
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

        try {
            StringBuffer s = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
            s.append("<test");
            s.append(" request=\"");
            s.append( request.isSecure() ? "secure" : "non-secure" );
            s.append("\" method=\"").append(request.getMethod()).append("\">");
            s.append("<servlet>").append(getServletInfo()).append("</servlet>");
            s.append("<timeStamp>");
            s.append( (new java.util.Date ()).toString() );
            s.append("</timeStamp>");

            /* try to get host name (name depends on the domain environment) */
            try {
                // The host element is built in its own buffer and appended only after getLocalHost
                // succeeds, so a lookup failure leaves no half-open hostName tag; the inner catch
                // logs it and the page is still sent without that element.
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
            // An IOException is logged and rethrown unchanged, so the container sees the original
            // I/O failure.
            UDDIAudit.log( ioe );
            throw ioe;
        } catch (Throwable t) {
            // Any other Throwable, Errors included, becomes a ServletException that carries the
            // class name and message, e.g. "java.lang.NullPointerException: null" when the message
            // is null.
            UDDIAudit.log( t );
            throw new ServletException( t.getClass().getName() + ": " + t.getMessage() );
        }
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        myService( request, response );
    }

    private void myService(HttpServletRequest httpRequest, HttpServletResponse httpResponse) throws ServletException, IOException {

        // If isChannelSecure returns false, processRequest is skipped and this method writes
        // nothing further.
        if ( isChannelSecure(httpRequest, httpResponse) ) {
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
            // Class.newInstance needs an accessible no-argument constructor; lookup, instantiation
            // and access failures are logged and rethrown with only the cause's message.
            serviceObject = Class.forName(serviceClass).newInstance();
        } catch (Exception e) {
            UDDIAudit.log( e );
            throw new ServletException( e.getMessage() );
        }

        return serviceObject;
    }
}
