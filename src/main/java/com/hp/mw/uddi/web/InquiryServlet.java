package com.hp.mw.uddi.web;

import com.hp.mw.uddi.util.UDDIAudit;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.util.Date;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
* Inquiry servlet class for the UDDI CDS.
*
*/
public class InquiryServlet extends UDDIServlet {

    /**
     * Inquiry service implementation class.
     */
    private static final String SERVICE_PROVIDER_IMPL = "com.hp.mw.uddi.service.InquiryService";

    /**
     * Servlet initialization.
     */
    public void init(ServletConfig servletConfig) throws ServletException {
        super.init(servletConfig);
    }

    /**
     * Retrieves the servlet description.
     *
     * @return The servlet description.
     */
    public String getServletInfo() {
        return "InquiryServlet";
    }

    /**
     * Services the HTTP 'GET' method.
     *
     * @param request The HttpServletRequest object.
     * @param response The HTTPServletResponse object.
     *
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

        // This is a quick status mechanism for testing the server.

        try {

            // Builds a small status document from the request, the servlet name, the current time
            // and the local host.
            StringBuffer s = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
            s.append("<test");
            s.append(" request=\"");
            s.append(request.isSecure() ? "secure" : "non-secure");
            s.append("\" method=\"").append(request.getMethod()).append("\">");
            s.append("<servlet>").append(getServletInfo()).append("</servlet>");
            s.append("<timeStamp>");
            s.append((new Date()).toString());
            s.append("</timeStamp>");
            // A failed host lookup is logged and only the hostName element is left out; the rest
            // of the document is still sent.
            try {
                StringBuffer hostName = new StringBuffer("<hostName>");
                InetAddress localaddr = InetAddress.getLocalHost();
                // InetAddress.toString gives the "name/address" form.
                hostName.append(localaddr.toString());
                hostName.append("</hostName>");
                s.append(hostName.toString());
            }
            catch (Throwable t) {
                // Ignore.
                UDDIAudit.log(t);
            }
            s.append("</test>");

            response.setContentType("text/html");
            PrintWriter out = response.getWriter();
            out.println(s.toString());
            out.close();
            s = null;
        }
        catch (IOException ioe) {
            // I/O errors are rethrown unchanged. Any other Throwable is wrapped below with its
            // class name and message.
            UDDIAudit.log(ioe);
            throw ioe;
        }
        catch (Throwable t) {
            UDDIAudit.log(t);
            throw new ServletException(t.getClass().getName() + ": " + t.getMessage());
        }
    }

    /**
     * Services the HTTP 'POST' method.
     *
     * @param request The HttpServletRequest object.
     * @param response The HTTPServletResponse object.
     *
     */
    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // Only POST carries UDDI requests here; GET just reports status.
        processRequest(request, response);
    }

    /**
     * Performs any necessary tasks to finalize the servlet.
     */
    public void destroy() {
        super.destroy();
    }

    /**
     * Instantiate a inquiry service implementation.
     *
     * @return The new createService object.
     * @exception javax.servlet.ServletException
     */
    protected Object createService() throws ServletException {
        // Loaded by name on every call, so each caller gets a fresh instance. Failures are logged
        // and rethrown carrying only their message.
        String serviceClass = new String(SERVICE_PROVIDER_IMPL);
        Object serviceObject = null;
        try {
            serviceObject = Class.forName(serviceClass).newInstance();
        } catch (Exception e) {
            UDDIAudit.log(e);
            throw new ServletException(e.getMessage());
        }
        return serviceObject;
    }
}
