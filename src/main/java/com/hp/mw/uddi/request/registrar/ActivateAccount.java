/*
 * Builds the registrar activate_account request, whose only own content is a confirmation code.
 * The code can be set directly or arrive as the confirmationCode attribute during parsing, and the
 * request is rendered as a self-closing v2 element.
 */
package com.hp.mw.uddi.request.registrar;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AttrConfirmationCode;
import com.hp.mw.uddi.request.common.UDDIRequest;

public class ActivateAccount extends UDDIRequest {

	public final static String TAG = "activate_account";

	/**
	 * Namespace and generic version are fixed for every instance; any UDDIException from these
	 * setters is discarded, so the constructor never throws it.
	 */
	public ActivateAccount() {
		try {
			this.setXMLNS( "urn:hp-uddi-org:registrar_api_v2" );
			this.setGeneric( "2.0" );
		} catch ( UDDIException e ) {
		}
	}

	private AttrConfirmationCode code = null;

	public AttrConfirmationCode addConfirmationCode() {
		if( null == code ) {
			code =  new AttrConfirmationCode();		
		}
		return code;
	}
	public void setConfirmationCode( AttrConfirmationCode confCode ) {
		code = confCode;
	}

	public AttrConfirmationCode getConfirmationCode() {
		return code;
	}

	/**
	 * Only confirmationCode is handled here, writing into the lazily created code object; every
	 * other name goes to the superclass.
	 */
	public void setAttribute( String name, String value ) throws UDDIException {
		if(name.equals("confirmationCode") ) {
			AttrConfirmationCode att = addConfirmationCode();
			att.setValue( value );
		} else super.setAttribute( name, value );
	}

	public String toXMLv1() throws UDDIException {
		throw new UDDIException( UDDIError.EX_FEATURE_NOT_SUPPORTED_V1, new String[]{getTag(),getTag()} );
	}
	
	/**
	 * The code's output is appended before "/>", so it ends up inside the start tag after the
	 * superclass output; with no code the element carries only what the superclass writes.
	 */
	public String toXMLv2() throws UDDIException { 

		StringBuffer s = new StringBuffer();
	
		//Tag
		s.append("<").append( getTag() );
	
		//Attributes
		s.append( super.toXMLv2() );
	
		//Required XML Elements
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
