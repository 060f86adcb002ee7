package com.hp.mw.uddi.request.publish;

import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDISecuredRequest;

/**
 * <B>get_registeredInfo</B> message.
 * <PRE>
 * <B>Get Registered Info Signature</B>
 * 
 * Format: 
 * <B>get_registeredInfo</B>
 * <B><I>[generic="nn.nn"]</I></B>
 * <B><I>authInfo</I></B> 
 * </PRE>
 * 
 * @see UDDISecuredRequest
 */
public class GetRegisteredInfo extends UDDISecuredRequest
{
	/**
	 * SOAP tag name.
	 */	
	public static final String TAG = "get_registeredInfo";

	/**
	 * Returns V1 SOAP message.
	 *
	 * @return The V1 SOAP message.
	 * @throws UDDIException 
	 * 
	 * @see com.hp.mw.uddi.request.UDDIRequest#toXMLv1()
	 */
	public String toXMLv1() throws UDDIException
	{
		StringBuffer s =new StringBuffer();
		// The start tag stays open. super.toXMLv1() must finish it with ">" and supply the
		// inherited content before the closing tag below.
		s.append("<").append(getTag()).append(super.toXMLv1());
		s.append("</").append(getTag()).append(">");
		return s.toString();
	}

	/**
	 * Returns V2 SOAP message.
	 *
	 * @return The V2 SOAP message.
	 * @throws UDDIException 
	 * 
	 * @see com.hp.mw.uddi.request.UDDIRequest#toXMLv2()
	 */
	public String toXMLv2() throws UDDIException
	{
		StringBuffer s =new StringBuffer();
		// Same layout as V1, built from the V2 form of the inherited content.
		s.append("<").append(getTag()).append(super.toXMLv2());
		s.append("</").append(getTag()).append(">");
		return s.toString();
	}

	/**
	 * Returns SOAP tag name.
	 * @return The SOAP tag name.
	 * 
	 * @see com.hp.mw.uddi.request.UDDIRequest#getTag()
	 */
	public String getTag()
	{
		return TAG;
	}	
}
