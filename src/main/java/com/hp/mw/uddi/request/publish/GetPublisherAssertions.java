package com.hp.mw.uddi.request.publish;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDISecuredRequest;

/**
 * <B>get_publisherAssertions</B> message.
 * <PRE>
 * <B>Get Publisher Assertion Message Signature</B>
 * 
 * Format: 
 * <B>get_publisherAssertions </B>
 * <B><I>[generic="nn.nn"]</I></B>
 * <B><I>authInfo</I></B> 
 * </PRE>
 * 
 * Note: <BR>
 *       - <I>Not supported in V1</I>
 * 
 * @see UDDISecuredRequest
 */
public class GetPublisherAssertions extends UDDISecuredRequest
{
	/**
	 * SOAP tag name.
	 */	
	public static final String TAG = "get_publisherAssertions";

	/**
	 * Not supported in V1.
	 *
	 * @throws UDDIException Always, the message is not supported in V1.
	 * 
	 * @see com.hp.mw.uddi.request.UDDIRequest#toXMLv1()
	 */
	public String toXMLv1() throws UDDIException
	{
		// Always throws, with the tag used for both message arguments, so no V1 XML is ever built
		// for this message.
		throw new UDDIException (UDDIError.EX_FEATURE_NOT_SUPPORTED_V1, new String[]{TAG, TAG});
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
		// The start tag is left open here. The string from super.toXMLv2() has to close it with
		// ">" after any attributes, or the result is malformed.
		s.append("<").append(getTag()).append(super.toXMLv2());
		s.append("</").append(getTag()).append(">");
		return s.toString();
	}

	/**
	 * Checks if inherited elements has valid values.
	 * 
	 * @see com.hp.mw.uddi.request.common.UDDIElement#validate()
	 */
	public void validate() throws UDDIException
	{
		// This message has only inherited parts, so there is nothing more to check.
		super.validate();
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
