/*
 * Plain holder for one UDDI message: the request name, the generic version, the namespace and the
 * message body. Each field is read and written on its own, and no order of calls is needed.
 */
package com.hp.mw.uddi.request.common;

/**
 * Holds the request name, version, namespace and body of a UDDI message
 */
public class UDDIXMLMessage {

    private String requestName = null;

    private String generic = "2.0";

    private String xmlns = "urn:uddi-org:api_v2";

    private String message = null;

    public void setRequestName(String reqName) {

        this.requestName = reqName;

    }

    public String getRequestName() {

        return this.requestName;
    }

    public void setGeneric(String version) {

        // Only the exact strings "1.0" and "2.0" are kept; null or any other text, such as "3.0"
        // or " 2.0", falls back to "2.0", so getGeneric cannot return null.
        if (version != null && (version.equals("1.0") || version.equals("2.0"))) {
            this.generic = version;
        } else {
            this.generic = "2.0";
        }
    }

    public String getGeneric() {

        return this.generic;

    }

    public void setXMLNS(String namespace) {
        this.xmlns = namespace;
    }

    public String getXMLNS() {
        return this.xmlns;
    }

    public void setMessage(String msg) {

        this.message = msg;
    }

    public String getMessage() {

        return this.message;
    }

}
