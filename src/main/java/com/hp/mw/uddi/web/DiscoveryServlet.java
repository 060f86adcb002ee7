package com.hp.mw.uddi.web;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.BusinessKey;
import com.hp.mw.uddi.request.common.UDDIXMLMessage;
import com.hp.mw.uddi.request.inquire.GetBusinessDetail;
import com.hp.mw.uddi.service.ServiceProvider;
import com.hp.mw.uddi.util.UDDIAudit;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
* Discovery servlet class for the UDDI CDS.
*
*/
public class DiscoveryServlet extends UDDIServlet {

    /**
     * Discovery service implementation class.
     */
    private static final String SERVICE_IMPL = "com.hp.mw.uddi.service.InquiryService";

    /**
     * SOAP fault response tag.
     */
    private static final String SOAP_FAULT_ELEMENT_TAG = "<Fault>";

    /**
     * Servlet description.
     */
    private static final String SERVLET_INFO = "DiscoveryServlet";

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
        return SERVLET_INFO;
    }

    /**
     * Services the HTTP 'GET' method.
     *
     * @param request The HttpServletRequest object.
     * @param response The HTTPServletResponse object.
     */
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        myService(request, response);
    }

    /**
     * Looks up the business named in the request and writes its details,
     * or answers with HTTP status 404.
     *
     * @param httpRequest
     * @param httpResponse
     * @exception javax.servlet.ServletException
     * @exception java.io.IOException
     */
    private void myService(HttpServletRequest httpRequest, HttpServletResponse httpResponse) throws ServletException, IOException {

        String uddiRequest = null;
        String uddiResponse = null;
        boolean success = false;
        UDDIXMLMessage xmlRequest = null;

        // Every failure in here is logged and ends as a 404 rather than propagating. This includes
        // a missing key, a validation error and a failed service load.
        try {

            xmlRequest = formatRequest(httpRequest);

            ServiceProvider provider = (ServiceProvider)createService();

            uddiResponse = provider.getResponse(xmlRequest);

            // A null reply, or one starting with "<Fault>", counts as not found. Only other
            // replies are written and mark success.
            if (null != uddiResponse && !uddiResponse.startsWith(SOAP_FAULT_ELEMENT_TAG)) {
                httpResponse.getOutputStream().write(uddiResponse.getBytes("UTF-8"));
                httpResponse.setContentType("text/xml; charset=\"utf-8\"");
                // The length counts UTF-8 bytes, not characters, matching what was written.
                httpResponse.setContentLength(uddiResponse.getBytes("UTF-8").length);
                success = true;
            }
        }
        catch (Throwable t) {
            // Do not allow Exception propagation to server.
            UDDIAudit.log(t);
        }
        finally {

            // Answer with HTTP status code 404 on failure.
            if (! success) {
                // The status is set only on failure; a successful response keeps the container
                // default.
                httpResponse.setStatus(HttpServletResponse.SC_NOT_FOUND);
            }
            // Runs on both paths, so the stream is always flushed and closed here.
            httpResponse.getOutputStream().flush();
            httpResponse.getOutputStream().close();
        }
    }

    /**
     * Performs any necessary tasks to finalize the servlet.
     */
    public void destroy() {
        super.destroy();
    }

    /**
     * Instantiate a discovery service implementation.
     *
     * @return The new createService object.
     * @exception javax.servlet.ServletException
     */
    protected Object createService() throws ServletException {
        Object serviceObject = null;
        try {
            // A new service instance is loaded by name for each request, so the class needs an
            // accessible no-argument constructor. Any failure is logged and rethrown carrying only
            // its message.
            serviceObject = Class.forName(SERVICE_IMPL).newInstance();
        } catch (Exception e) {
            UDDIAudit.log(e);
            throw new ServletException(e.getMessage());
        }
        return serviceObject;
    }

    /**
     * Builds a get_businessDetail request for the business key in the URL.
     */
    private UDDIXMLMessage formatRequest(HttpServletRequest httpRequest) throws IOException, UDDIException {

        UDDIXMLMessage xmlRequest = new UDDIXMLMessage();
        GetBusinessDetail gbd = new GetBusinessDetail();
        String request = null;

        // Version "2.0" and the v2 namespace are set on both the inner request and the outer
        // message, and the two must agree.
        gbd.setGeneric("2.0");
        gbd.setXMLNS("urn:uddi-org:api_v2");
        gbd.addBusinessKey(new BusinessKey(extractKey(httpRequest)));
        // Validation runs before serialising, so a bad key throws here and the caller answers with
        // 404.
        gbd.validate();

        xmlRequest.setRequestName("get_businessDetail");
        xmlRequest.setGeneric("2.0");
        xmlRequest.setXMLNS("urn:uddi-org:api_v2");
        xmlRequest.setMessage(gbd.toXMLv2());

        return xmlRequest;
    }

    /**
     * Parses the business key from the URL request.
     *
     * @return The business key string.
     */
    private String extractKey(HttpServletRequest httpRequest) throws IOException {

        String businessKey = httpRequest.getParameter("businessKey");

        // A missing or empty businessKey parameter raises an IOException, which myService turns
        // into a 404.
        if (null == businessKey || 0 == businessKey.length()) {
            throw new IOException();
        }
        return businessKey;
    }
}
