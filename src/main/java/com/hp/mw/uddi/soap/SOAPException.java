package com.hp.mw.uddi.soap;

/**
 * Exception definition for SOAP errors.
 *
 * @see com.hp.mw.uddi.soap.FaultCode
 * @see com.hp.mw.uddi.soap.MessageExtractor
 */
public class SOAPException extends Exception {

	/**
	 * Constant for an empty string.
	 */
	private final static String MSG_EMPTY = "";

	/**
	 * Constant for an "unknown error" message.
	 */
	private final static String MSG_UNKNOWN_ERROR = "Unknown error";

	/**
	 * Constant for the class name.
	 */
	private final static String THE_CLASS_NAME = "SOAPException";

	/**
	 * Error code.<P>
	 */
	private FaultCode faultcode = null;

	/**
	 * Brief description of the fault.<P>
	 */
	private String faultstring = null;

	/**
	 * URI for the entity that raised the fault.<P>
	 */
	private String faultactor = null;

	/**
	 * Application specific details relating to the per-element fault.<P>
	 */
	private String detail = null;

	/**
	 * Constructor.
	 * <P><I>
	 * Use the <CODE>FaultCode</CODE> object to classify the fault according
	 * to the SOAP specification.
	 * </I></P>
	 *
	 * @param faultcode Reference to the <CODE>FaultCode</CODE> object.
	 * @param faultstring Text string that describes the fault.
	 * @param faultactor URI of the target SOAP application.
	 * @param detail Text string that details this fault.
	 */
	public SOAPException(FaultCode faultcode, String faultstring,
		String faultactor, String detail){
		// getMessage is overridden, so the superclass message is not what callers see.
		super(faultstring);
		this.faultcode = faultcode;
		this.faultstring = faultstring;
		this.faultactor = faultactor;
		this.detail = detail;
	}

	/**
	 * Constructor.
	 * <P><I>
	 * Use the <CODE>FaultCode</CODE> object to classify the fault according
	 * to the SOAP specification.
	 * </I></P>
	 *
	 * @param faultcode Reference to the <CODE>FaultCode</CODE> object.
	 * @param faultstring Text string that describes the fault.
	 * @param detail Text string that details this fault.
	 */
	public SOAPException(FaultCode faultcode, String faultstring,
		String detail){
		super(faultstring);
		this.faultcode = faultcode;
		this.faultstring = faultstring;
		// MessageExtractor uses this form, passing a short label as faultstring and the parser
		// message as detail.
		this.faultactor = null;
		this.detail = detail;
	}

	/**
	 * Constructor.
	 * <P><I>
	 * Use the <CODE>FaultCode</CODE> object to classify the fault according
	 * to the SOAP specification.
	 * </I></P>
	 *
	 * @param faultcode Reference to the <CODE>FaultCode</CODE> object.
	 * @param faultstring Text string that describes the fault.
	 */
	public SOAPException(FaultCode faultcode, String faultstring){
		super(faultstring);
		this.faultcode = faultcode;
		this.faultstring = faultstring;
		this.faultactor = null;
		this.detail = null;
	}

	/**
	 * Sets the fault code for this fault.<P>
	 * <P><I>
	 * Use the <CODE>FaultCode</CODE> object to classify the fault according
	 * to the SOAP specification.
	 * </I></P>
	 *
	 * @param faultcode SOAP fault code.
	 */
	public void setFaultCode(FaultCode faultcode){
		this.faultcode = faultcode;
	}

	/**
	 * Retrieves the fault code value of this fault.<P>
	 * <P><I>
	 * Use the <CODE>FaultCode</CODE> object to classify the fault according
	 * to the SOAP specification.
	 * </I></P>
	 *
	 * @return SOAP fault code.
	 */
	public FaultCode getFaultCode(){
		return faultcode;
	}

	/**
	 * Retrieves the fault code value of this fault.<P>
	 * <P><I>
	 * Use the <CODE>FaultCode</CODE> object to classify the fault according
	 * to the SOAP specification.
	 * </I></P>
	 *
	 * @return String value of the SOAP fault code. Value is <em>Empty</em>
	 * if <em>null</em>.
	 */
	public String getFaultCodeAsString(){
		// A null fault code prints as EMPTY, giving "SOAPException: : ...".
		if ( null==faultcode ){
			return(MSG_EMPTY);
		}
		return faultcode.toString();
	}

	/**
	 * Sets the fault string for this fault.<P>
	 *
	 * @param faultstring Text string that describes the fault.
	 */
	public void setFaultString(String faultstring){
		this.faultstring = faultstring;
	}

	/**
	 * Retrieves the fault string of this fault.
	 *
	 * @return Text string that describes the fault.
	 */
	public String getFaultString(){
		return faultstring;
	}

	/**
	 * Sets the URI of the entity that raised this fault.
	 *
	 * @param faultactor URI of the target SOAP application.
	 */
	public void setFaultActor(String faultactor){
		this.faultactor = faultactor;
	}

	/**
	 * Retrieves the URI of the entity that raised this fault.
	 *
	 * @return URI of the target SOAP application.
	 */
	public String getFaultActor(){
		return faultactor;
	}

	/**
	 * Sets the detailed description for this fault.
	 *
	 * @param detail Text string that details this fault.
	 */
	public void setDetail(String detail){
		this.detail = detail;
	}

	/**
	 * Retrieves the detailed description for this fault.
	 *
	 * @return Text string that details this fault.
	 */
	public String getDetail(){
		return detail;
	}

	/**
	 * Gets the exception's error message.<P>
	 *
	 * @return Text string description of the error.
	 */
	public String getMessage() {
		// Format: class name, fault code, then the first non-empty value of faultstring, then
		// detail, then "Unknown error". For example, (Client, "SAXException", msg) gives
		// "SOAPException: Client: SAXException", and the detail is not shown.
		StringBuffer s = new StringBuffer();

		s.append(THE_CLASS_NAME).append(": ");
		s.append(getFaultCodeAsString()).append(": ");

		if(null != faultstring && 0 != faultstring.length()){
			s.append(faultstring);
		}else{
			if(null != detail && 0 != detail.length()){
				s.append(detail);
			}else{
				s.append(MSG_UNKNOWN_ERROR);
			}
		}

		return( s.toString() );
	}

	/**
	 * Retrieves a string representation of this exception.
	 * This string contains the error message.
	 *
	 * @return Text string description of the error.
	 */
	public String toString() {
		String s = getMessage();
		// getMessage always starts with the class name, so this always returns it.
		if ( null!=s && 0<s.length() ){
			return(s);
		}
		return(MSG_EMPTY);
	}

}
