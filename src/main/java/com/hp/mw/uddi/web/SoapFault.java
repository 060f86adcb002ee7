package com.hp.mw.uddi.web;

public class SoapFault extends Exception {
    /* indicates an invalid namespace for the SOAP envelope 		 */
    public final static short ERR_CODE_VERSION_MISMATCH	= 0;
    private final static String ERR_TEXT_VERSION_MISMATCH	= "VersionMismatch";

    /* indicates that a header entry was not understood			 */
    public final static short ERR_CODE_MUST_UNDERSTAND		= 1;
    private final static String ERR_TEXT_MUST_UNDERSTAND	= "MustUnderstand";

    /* indicates an error in the message data			 */
    public final static short ERR_CODE_CLIENT				= 2;
    private final static String ERR_TEXT_CLIENT				= "Client";

    /* indicates a processing error at the server					 */
    public final static short ERR_CODE_SERVER				= 3;
    private final static String ERR_TEXT_SERVER				= "Server";


    // a fault code and fault string are required, so the default constructor is not available
    private SoapFault() {

    }

    public SoapFault(short faultCode, String faultString) {
        // construct the fault message
        StringBuffer str = new StringBuffer();
        synchronized ( str ) {
            str.append("<Fault><faultcode>");
            str.append( getFaultCodeAsText( faultCode ) );
            str.append( "</faultcode><faultstring>" );
            str.append( faultString );
            str.append("</faultstring></Fault>");
            this.myMessage = str.toString();
        }
    }

    public SoapFault(short faultCode, String faultString, String detail) {
        StringBuffer str = new StringBuffer();
        synchronized ( str ) {
            str.append("<Fault><faultcode>");
            str.append( getFaultCodeAsText( faultCode ) );
            str.append( "</faultcode><faultstring>" );
            str.append( faultString );
            str.append("</faultstring>");
            if (null != detail && 0 < detail.length()) {
                str.append("<detail>").append(detail).append("</detail>");
            } else {
                str.append("<detail/>");
            }
            str.append("</Fault>");
            this.myMessage = str.toString();
        }
    }

    public String getMessage() {
        return this.myMessage;
    }

    private String myMessage = null;

    /**
     * Maps short codes to text labels for SOAP fault codes.
     *
     * @param faultCode  a valid short integer fault code
     * @return the text label for the fault code, or null if the code isn't mapped correctly.
     */
    private String getFaultCodeAsText( short faultCode ) {
        String faultCodeText = null;

        switch( faultCode ) {
        case ERR_CODE_VERSION_MISMATCH:
            faultCodeText = ERR_TEXT_VERSION_MISMATCH;
            break;
        case ERR_CODE_MUST_UNDERSTAND:
            faultCodeText = ERR_TEXT_MUST_UNDERSTAND;
            break;
        case ERR_CODE_CLIENT:
            faultCodeText = ERR_TEXT_CLIENT;
            break;
        case ERR_CODE_SERVER:
            faultCodeText = ERR_TEXT_SERVER;
            break;
        }
        return faultCodeText;
    }
}
