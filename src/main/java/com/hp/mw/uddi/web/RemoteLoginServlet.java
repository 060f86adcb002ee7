package com.hp.mw.uddi.web;

import com.hp.mw.uddi.config.UDDIConfig;
import com.hp.mw.uddi.util.UDDIAudit;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Hashtable;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RemoteLoginServlet extends UDDIServlet  {

    private static final String REGISTRAR_TRUSTFUL_ADDRESS = "registrar.trustful.address";
    // default class name of the remote login service implementation
    private static final String DEFAULT_REMOTE_LOGIN_IMPL = "com.hp.mw.uddi.service.RemoteLoginService";
    /**
     * A hashtable of sites where the remote login servlet will allow messages to be received from.
     * If this is null, any site is welcome.
     */
    private Hashtable trustfulAddresses = null;

    public void init(ServletConfig servletConfig) throws ServletException {
        super.init(servletConfig);

        this.trustfulAddresses = new Hashtable<String, String>();
        if ( null != this.trustfulAddresses ) {
            // retrieve the trustful IP addresses from the UDDI configuration file
            UDDIConfig conf = UDDIConfig.getInstance();
            // create a loop to scan through the trustful entries until the first null value.
            String trustfulIP = null;
            String propertyTag = null;
            for ( int i = 1; null != conf; i ++ ) {
                propertyTag = new StringBuffer().append( REGISTRAR_TRUSTFUL_ADDRESS ).append(".").append(i).toString();
                trustfulIP = conf.get( propertyTag );
                if ( null != trustfulIP && 0 < trustfulIP.length() )
                    this.trustfulAddresses.put(trustfulIP, trustfulIP);
                else
                    break;
            }
            // If the list of sites is empty, there are no trustful sites,
            // so set the trustfulAddresses object itself to null so in subsequent calls
            // to this servlet, the test for valid IP addresses is skipped.
            if ( this.trustfulAddresses.isEmpty() )
                this.trustfulAddresses = null;

        }
    }

    public String getServletInfo() {
        return "RemoteLoginServlet";
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

        try {
            // test the requester IP address to make sure its valid.
            if ( null != trustfulAddresses ) {
                String remoteIP = request.getRemoteAddr();
                if ( null == trustfulAddresses.get( remoteIP ) ) {
                    response.setStatus(HttpServletResponse.SC_FORBIDDEN);
                    return;
                }
            }

            StringBuffer s = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
            s.append("<").append(getServletInfo()).append(">");
            s.append("OK");
            s.append("</").append(getServletInfo()).append(">");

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
        // check the source of this request for validity.
        if ( null != trustfulAddresses ) {
            String remoteIP = request.getRemoteAddr();
            if ( null == trustfulAddresses.get( remoteIP ) ) {
                response.setStatus(HttpServletResponse.SC_FORBIDDEN);
                return;
            }
        }
        if (isChannelSecure(request, response)) {
            processRequest(request, response);
        }
    }

    public void destroy() {
        super.destroy();
        this.trustfulAddresses = null;
    }

    protected Object createService() throws ServletException {
        // retrieve the value of REMOTE_LOGIN_CLASS; if it is null, use the default login service.
        UDDIConfig conf = UDDIConfig.getInstance();
        String serviceClass  = conf.get( "REMOTE_LOGIN_CLASS" );
        if ( null == serviceClass )
            serviceClass = DEFAULT_REMOTE_LOGIN_IMPL;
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
