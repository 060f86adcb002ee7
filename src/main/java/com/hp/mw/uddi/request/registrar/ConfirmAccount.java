/*
 * Represents the registrar confirm_account message as a response type carrying an optional
 * confirmation code. The code is accepted only as the confirmationCode attribute or through
 * addConfirmationCode, and the message is written as a self-closing v2 element.
 */
package com.hp.mw.uddi.request.registrar;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AttrConfirmationCode;
import com.hp.mw.uddi.request.response.UDDIResponse;

public class ConfirmAccount extends UDDIResponse {

	public final static String TAG = "confirm_account";
	
	/**
	 * Fixed namespace and version; a UDDIException from either setter is ignored.
	 */
	public ConfirmAccount() {
		try {
			this.setXMLNS( "urn:hp-uddi-org:registrar_api_v2" );
			this.setGeneric( "2.0" );
		} catch ( UDDIException e ) {;
		}
	}

	private AttrConfirmationCode code = null;

	public AttrConfirmationCode addConfirmationCode() {
		if( null == code ) {
			code =  new AttrConfirmationCode();		
		}
		return code;
	}

	public AttrConfirmationCode getConfirmationCode() {
		return code;
	}

	/**
	 * Unlike ActivateAccount, any attribute other than confirmationCode throws
	 * EX_INVALID_ATTRIBUTE with the tag and attribute name instead of deferring to the superclass.
	 */
	public void setAttribute( String name, String value ) throws UDDIException {
		if(name.equals("confirmationCode") ) {
			AttrConfirmationCode att = addConfirmationCode();
			att.setValue( value );
			return;
		}
		String[] parm = {getTag(),name};
		throw new UDDIException( UDDIError.EX_INVALID_ATTRIBUTE, parm);
	}

	public String toXMLv1() throws UDDIException {
		throw new UDDIException( UDDIError.EX_FEATURE_NOT_SUPPORTED_V1, new String[]{getTag(),getTag()} );
	}
	
	/**
	 * As in ActivateAccount, the code is written between the superclass output and "/>", so it
	 * sits inside the start tag.
	 */
	public String toXMLv2() throws UDDIException { 

		StringBuffer s = new StringBuffer();
	
		//Tag
		s.append("<").append( getTag() );
	
		//Attributes
		s.append( super.toXMLv2() );
	
		//XML Elements
		if( null != code ) s.append( code.toXMLv2() );
	
		s.append("/>");
		return s.toString();
	}
	
	public void validate() throws UDDIException {
		super.validate();
	}

	public String getTag() {
		return TAG;
	}
}
