package com.hp.mw.uddi.web;

import com.hp.mw.uddi.config.UDDIConfig;
import com.hp.mw.uddi.util.UDDIAudit;

import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RegistrarServlet extends UDDIServlet  {

    private static final String REGISTRAR_TRUSTFUL_ADDRESS = "registrar.trustful.address";
    // Class name of the service provider implementation
    private static final String SERVICE_PROVIDER_IMPL = "com.hp.mw.uddi.service.RegistrarService";
    /**
     * This hashtable lists the IP addresses that are allowed to contact the registrar
     * servlet.  If this value is null, any IP address is trusted.
     */
    private Hashtable trustfulAddresses = null;

    /**
     * Creates an empty trustful addresses table and populates it with the trustful
     * addresses listed in the UDDI configuration.
     */

    public void init(ServletConfig servletConfig) throws ServletException {
        super.init(servletConfig);
        // set up an empty hashtable to accept the trusted addresses of
        // registrars that call us
        this.trustfulAddresses = new Hashtable<String, String>();
        //
        if ( null != this.trustfulAddresses ) {
            /* retrieve the trustful IP addresses from the UDDI configuration file */
            UDDIConfig conf = UDDIConfig.getInstance();
            // loop through the values in the config file until you hit
            // one that is null.
            String trustfulIP = null;
            String propertyTag = null;
            for ( int i = 1; null != conf; i ++ ) {
                // this builds the property name: registrar.trustful.address.n
                // e.g. registrar.trustful.address.1,
                //      registrar.trustful.address.2
                //      etc.
                propertyTag = new StringBuffer().append( REGISTRAR_TRUSTFUL_ADDRESS ).append(".").append(i).toString();
                trustfulIP = conf.get( propertyTag );
                if (null != trustfulIP && 0 < trustfulIP.length()) {
                    this.trustfulAddresses.put(trustfulIP, trustfulIP);
                } else
                    break;
            }
            // if the trustfulAddresses hashtable is empty, set the attribute
            // to null (using null will skip the IP address lookup in
            // doGet() and doPost(), below, so any client is accepted).
            if (this.trustfulAddresses.isEmpty()) {
                this.trustfulAddresses = null;
            }
        }
    }

    public String getServletInfo() {
        return "RegistrarServlet";
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

        try {
            /* check if client is allowed to contact the registrar */
            if ( null != this.trustfulAddresses ) {
                String remoteIP = request.getRemoteAddr();
                if ( null == trustfulAddresses.get( remoteIP ) ) {
                    response.setStatus(HttpServletResponse.SC_FORBIDDEN);
                    return;
                }
            }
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
            UDDIAudit.log( t );
            throw new ServletException( t.getClass().getName() + ": " + t.getMessage() );
        }
    }

    public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

        try {
            /* check if client is allowed to contact the registrar */
            if ( null != this.trustfulAddresses ) {
                String remoteIP = request.getRemoteAddr();
                if ( null == trustfulAddresses.get( remoteIP ) ) {
                    response.setStatus(HttpServletResponse.SC_FORBIDDEN);
                    return;
                }
            }
            if ( isChannelSecure(request, response) )
                processRequest(request, response);

        } catch (IOException ioe) {
            UDDIAudit.log( ioe );
            throw ioe;
        } catch (Throwable t) {
            UDDIAudit.log( t );
            throw new ServletException( t.getClass().getName() + ": " + t.getMessage() );
        }
    }

    public void destroy() {
        super.destroy();
        this.trustfulAddresses = null;
    }

    protected Object createService() throws ServletException {
        String serviceClass = new String(SERVICE_PROVIDER_IMPL);
        Object serviceObject = null;

        try {
            serviceObject = Class.forName(serviceClass).newInstance();
        } catch (Exception e) {
            UDDIAudit.log( e );
            throw new ServletException( e.getMessage() );
        }

        return serviceObject;
    }
}
