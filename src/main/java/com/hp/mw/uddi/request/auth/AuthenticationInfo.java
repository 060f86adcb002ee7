/*
 * Models the authenticationInfo response of the auth_api_v2 namespace, with login and authCode as
 * required children and detail as an optional one. It is filled either through the constructors
 * and setters or, when parsed, by addElement returning lazily created children for the parser to
 * populate. toXMLv2 writes the children in the fixed order login, authCode, detail, and validate
 * applies the same required and optional split, while toXMLv1 always throws. Unlike the request
 * class, this one rejects unknown child names instead of passing them to the superclass.
 */
package com.hp.mw.uddi.request.auth;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIString;
import com.hp.mw.uddi.request.response.UDDIResponse;

/**
 * Class representing the AuthenticationInfo class.
 * An instance of this class will be created by the 
 * server once a login attempt is made by the client.
 */

public class
AuthenticationInfo 
	extends UDDIResponse 
{
    private UDDIString login 	= null;
    private UDDIString authCode	= null;
    /**
     * Optional child: it may stay null through serialization and validation without any error.
     */
    private UDDIString detail 	= null;

    public static final String TAG 	            = "authenticationInfo";
    
    public static final String AUTH_SUCCESS            = "E_authSuccess";
    public static final String AUTH_FAIL               = "E_authFail";
    public static final String AUTH_INVALID_LOGIN      = "E_authInvalidLogin";
    public static final String AUTH_INVALID_PASSWORD   = "E_authInvalidPassword";
    
    private static final String LOGIN_TAG 		= "login";
    private static final String AUTH_CODE_TAG 	= "authCode";
    private static final String DETAIL_TAG 		= "detail";
    
    public
    AuthenticationInfo()
		throws UDDIException
    {
        super();
        setXMLNS( "urn:hp-uddi-org:auth_api_v2" );
        setGeneric( "2.0" );
    }
    
    /**
     * This form leaves detail null, which still makes a complete response.
     */
    public
    AuthenticationInfo( String login, String authCode )
    	throws UDDIException
    {
    	super();
        setXMLNS( "urn:hp-uddi-org:auth_api_v2" );
        setGeneric( "2.0" );
        setLogin( login );
        setAuthCode( authCode );
    }
    
    /**
     * Here setDetail always creates the detail element, even for a null detail argument, so detail
     * is no longer treated as absent.
     */
    public
    AuthenticationInfo( String login, String authCode, String detail )
    	throws UDDIException
    {
    	super();
        setXMLNS( "urn:hp-uddi-org:auth_api_v2" );
        setGeneric( "2.0" );
        setLogin( login );
        setAuthCode( authCode );
        setDetail( detail );
    }
    
    /**
     * Returns the existing login element if there is one; otherwise creates an empty one tagged
     * "login".
     */
    public UDDIString
    addLogin()
    	throws UDDIException
    {
    	if ( login == null ) {
    		login = new UDDIString( LOGIN_TAG );
    	}
    	return login;
    } 
    
    public void
    setLogin( UDDIString newLogin )
		throws UDDIException
    {
    	// A null or wrongly tagged element goes to errorInvalidElement before its string form is
    	// copied into this object's own element.
    	if ( newLogin == null ) {
    		errorInvalidElement( LOGIN_TAG );
    	}
    	String tag = newLogin.getTag();
    	if( tag == null || !tag.equals( LOGIN_TAG ) ) {
    		errorInvalidElement( LOGIN_TAG );
    	}
    	setLogin( newLogin.toString() );
    }
    
    public void
    setLogin( String value )
    	throws UDDIException
    {
    	// Updates the existing element in place, so references returned earlier see the change.
    	if ( login == null ) {
    		login = new UDDIString( LOGIN_TAG, value );
    	} else {
    		login.setValue( value );
    	} 
    }
        
    public UDDIString
    getLogin()
    {
    	return login;
    }

	public UDDIString
    addAuthCode()
    	throws UDDIException
    {
    	// Lazy creation keeps the same authCode instance across repeated parser calls.
    	if (authCode == null ) {
    		authCode = new UDDIString( AUTH_CODE_TAG );
    	}
    	return authCode;
    }

    public void
    setAuthCode( UDDIString newAuthCode )
		throws UDDIException
    {
    	// The same tag check as setLogin, against "authCode".
    	if ( newAuthCode == null ) {
    		errorInvalidElement( AUTH_CODE_TAG );
    	}
    	String tag = newAuthCode.getTag();
    	if( tag == null || !tag.equals(  AUTH_CODE_TAG ) ) {
    		errorInvalidElement( AUTH_CODE_TAG );
    	}
    	setAuthCode( newAuthCode.toString() );
    }
    
    public void
    setAuthCode( String value )
    	throws UDDIException
    {
    	// Same reuse rule as setLogin: an existing authCode element keeps its identity and only
    	// its value changes.
    	if ( authCode == null ) {
    		authCode = new UDDIString( AUTH_CODE_TAG, value );
    	} else {
    		authCode.setValue( value );
    	} 
    }
        
    public UDDIString
    getAuthCode()
    {
    	return authCode;
    }
    
    public UDDIString
    addDetail()
    	throws UDDIException
    {
    	// Once created, even empty, the detail element is included by toXMLv2 and checked by
    	// validate.
    	if ( detail == null ) {
    		detail = new UDDIString( DETAIL_TAG );
    	}
    	return detail;
    }
    
    public void
    setDetail( UDDIString newDetail )
		throws UDDIException
    {
    	// The tag must be "detail"; a null or mismatched element goes to errorInvalidElement.
    	if ( newDetail == null ) {
    		errorInvalidElement( DETAIL_TAG );
    	}
    	String tag = newDetail.getTag();
    	if( tag == null || !tag.equals( DETAIL_TAG ) ) {
    		errorInvalidElement( DETAIL_TAG );
    	}
    	setDetail( newDetail.toString() );
    }
    
    public void
    setDetail( String value )
    	throws UDDIException
    {
    	if ( detail == null ) {
    		detail = new UDDIString( DETAIL_TAG, value );
    	} else {
    		detail.setValue( value );
    	} 
    }
        
    public UDDIString
    getDetail()
    {
    	return detail;
    }
    
    public UDDIElement
    addElement( String namespaceURI, String elementName )
        throws UDDIException
    {
    	// verify that namespace is correct
    	if( namespaceURI != null &&
    		namespaceURI.equals( "urn:hp-uddi-org:auth_api_v2" ) == false ) 
    	{
			// A null namespace passes; a different namespace fails, with the response tag as
			// argument.
			throw new UDDIException(UDDIError.EX_MESSAGE_REQUEST_INVALID_XMLNS, getTag());
    	}
    	
    	// verify that element is not null
    	if(   elementName == null ||
    		  elementName.length() == 0 ) 
    	{
    		// A null or empty name produces the arguments "authenticationInfo" and "empty".
    		throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, 
				new String[]{getTag(),"empty"});
    	}
    	
    	if ( elementName.equals( LOGIN_TAG )) {
    		return( addLogin() );
    	} else 
    	if ( elementName.equals( AUTH_CODE_TAG ) ) {
    		return( addAuthCode() );
    	} else 
    	if ( elementName.equals( DETAIL_TAG ) ) {
    		return( addDetail() );
    	} else {
    		// Any name other than login, authCode and detail is an error that names the offending
    		// element.
    		throw new UDDIException( UDDIError.EX_INVALID_ELEMENT, new String[]{getTag(), elementName} );
    	}
    }

	public String 
	toXMLv1() 
		throws UDDIException
	{
		// Version 1 output is always refused, with the tag filling both message arguments.
		throw new UDDIException(UDDIError.EX_FEATURE_NOT_SUPPORTED_V1, 
			new String[] { this.getTag(), this.getTag() } );
	}
	
	/** 
	* Generate XML documents
	* @return String
	*/
    public String
    toXMLv2()
    	throws UDDIException
    {
        StringBuffer xml = new StringBuffer();
        // Opening tag plus inherited attribute text; the required children are then checked in
        // order, login first and authCode second.
        xml.append( "<" ).append( getTag() ).append( super.toXMLv2() ).append( ">" );
        if ( login != null ) {
            xml.append( login.toXMLv2() );
        } else {
        	errorMissingRequiredElement( LOGIN_TAG );
        }

        if (authCode != null) {
            xml.append( authCode.toXMLv2() );
        } else {
        	errorMissingRequiredElement( AUTH_CODE_TAG );
        }

        // Detail is written only when present, after the two required children.
        if ( detail != null ) {
        	xml.append( detail.toXMLv2() );
        }

        xml.append( "</" ).append( getTag() ).append( ">" );
        return( xml.toString() );
    }
    
    /** 
	* Validate object
    */
    public void
    validate()
    	throws UDDIException
    {
		// Superclass checks run first. Then generic must be "2.0" and xmlns the auth v2 namespace,
		// and each present child validates itself.
		super.validate();    		
		// 1. Validate attributes
		if( !getGeneric().getValue().equals( "2.0" ) ) {
			errorInvalidAttribute( "generic" );
		}
		if( !getXMLNS().getValue().equals( "urn:hp-uddi-org:auth_api_v2" ) ) {
			errorInvalidAttribute( "xmlns" );
		}
		
		// 2. Validate elements
		if (login != null) {
			login.validate();
		} else {
			errorMissingRequiredElement( LOGIN_TAG );
		}
		if (authCode != null) {
			authCode.validate();
		} else {
			errorMissingRequiredElement( AUTH_CODE_TAG );
		}
		// An absent detail raises no error, unlike login and authCode.
		if ( detail != null ) {
			detail.validate();
		}
		
		// 3. Validate object attributes
		// NO OBJECT ATTRIBUTES
    }
    
	public String
	getTag()
	{
		return TAG;
	}    
}
