package com.hp.mw.uddi.soap;

/**
 * This class has a properly formatted SOAP message.
 */
public class SOAPMessage {

	public static final String XML_VERSION_PI = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>";
	public static final String SOAP_ENV_BEG   = "<Envelope xmlns=\"http://schemas.xmlsoap.org/soap/envelope/\">";
	public static final String SOAP_ENV_END   = "</Envelope>";
	public static final String SOAP_BDY_BEG   = "<Body>";
	public static final String SOAP_BDY_END   = "</Body>";

	/*
	 * This is the payload which was sent with the SOAP message.
	 */
	private String payload = null;


	/**
	 * Constructor.
	 * @param p the payload
	 */
	public SOAPMessage(String p) throws SOAPException {
		// The payload is stored as given, with no escaping. It must already be an XML fragment
		// that fits inside Body.
		payload = p;
	}


	/**
	 * Constructor.
	 */
	public SOAPMessage() throws SOAPException {
	}


	/**
	 * Set the payload which was sent with the SOAP message.
	 * @param p the payload
	 */
	public void setPayload(String p) throws SOAPException {
		payload = p;
	}


	/**
	 * Get the payload which was returned in the SOAP message.
	 * @return the payload
	 */
	public String getPayload() throws SOAPException {
		return(payload);	
	}


	/**
	 * Get the XML representation of the SOAP message.
	 * @return the XML
	 */
	public String toXML() throws SOAPException {

		// Never returns null. A null or empty payload yields an envelope with an empty Body. For
		// example, "<a/>" becomes the declaration + Envelope + "<Body><a/></Body></Envelope>".
		// Envelope and Body use a default namespace, so payload elements without their own xmlns
		// inherit the SOAP envelope namespace.
		StringBuffer s = new StringBuffer(XML_VERSION_PI);

		s.append(SOAP_ENV_BEG).append(SOAP_BDY_BEG);

		if (null != payload && 0 < payload.length()) {
			s.append(payload);
		}
		
		s.append(SOAP_BDY_END).append(SOAP_ENV_END);

		return(s.toString());
	}

}
