/*
 * Models the authenticate request of the auth_api_v2 namespace, which carries a login and a
 * password as child string elements. A caller can build it through the two-argument constructor or
 * the setters. A parser can instead feed it child names through addElement and fill the returned
 * elements. toXMLv2 and validate both require both children, while toXMLv1 always refuses. Each
 * constructor fixes the namespace and generic version to the v2 values, and validate checks them
 * again.
 */
package com.hp.mw.uddi.request.auth;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIRequest;
import com.hp.mw.uddi.request.common.UDDIString;

/**
 * Class representing the Authenticate class.
 * An instance of this class will be created when 
 * client is trying to authenticate with the authentication
 * server.  <login> <password> shall be asked from the 
 * client.
 */

public class
Authenticate
    extends UDDIRequest
{
    /**
     * Both children stay null until set or added; serialization and validation report a missing
     * one through errorMissingRequiredElement.
     */
    private UDDIString login        = null;
    private UDDIString password     = null;

    public static final String TAG              = "authenticate";
    private static final String LOGIN_TAG       = "login";
    private static final String PASSWORD_TAG    = "password";

    
    public
    Authenticate()
		throws UDDIException
    {
        super();
        setXMLNS( "urn:hp-uddi-org:auth_api_v2" );
        setGeneric( "2.0" );
    }
    
    public
    Authenticate( String login, String password )
    	throws UDDIException
    {
    	super();
        setXMLNS( "urn:hp-uddi-org:auth_api_v2" );
        setGeneric( "2.0" );
        setLogin( login );
        setPassword( password );
    }
    
    /**
     * Creates the element lazily and returns the same instance on later calls, so calling it again
     * never discards a value already set.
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
    	// The argument must be non-null and tagged "login"; otherwise errorInvalidElement is
    	// called.
    	if ( newLogin == null ) {
    		errorInvalidElement( LOGIN_TAG );
    	}
    	String tag = newLogin.getTag();
    	if( tag == null || !tag.equals( LOGIN_TAG ) ) {
    		errorInvalidElement( LOGIN_TAG );
    	}
    	// Only the argument's string form is copied into this object's own element; the argument
    	// object itself is not stored.
    	setLogin( newLogin.toString() );
    }
    
    public void
    setLogin( String value )
    	throws UDDIException
    {
    	// Reuses the existing element when present, so a reference obtained earlier from getLogin
    	// or addLogin sees the new value.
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
    addPassword()
    	throws UDDIException
    {
    	// Same lazy creation as addLogin: a parser asking twice gets the same password element.
    	if ( password == null ) {
    		password = new UDDIString( PASSWORD_TAG );
    	}
    	return password;
    }    
    
    public void
    setPassword( UDDIString newPassword )
		throws UDDIException
    {
    	// A null or wrongly tagged element goes to errorInvalidElement before its string form is
    	// copied.
    	if ( newPassword == null ) {
    		errorInvalidElement( PASSWORD_TAG );
    	}
    	String tag = newPassword.getTag();
    	if( tag == null || !tag.equals( PASSWORD_TAG ) ) {
    		errorInvalidElement( PASSWORD_TAG );
    	}
    	setPassword( newPassword.toString() );
    }
    
    public void
    setPassword( String value )
    	throws UDDIException
    {
    	if ( password == null ) {
    		password = new UDDIString( PASSWORD_TAG, value );
    	} else {
    		password.setValue( value );
    	} 
    }
        
    public UDDIString
    getPassword()
    {
    	return password;
    }

    public UDDIElement
    addElement( String namespaceURI, String elementName )
        throws UDDIException
    {
    	// Verify namespace
    	if( namespaceURI != null && namespaceURI.equals( "urn:hp-uddi-org:auth_api_v2" ) == false ) {
    		// A null namespace is accepted; any value other than the auth v2 namespace is
    		// rejected, with the request tag as argument.
    		throw new UDDIException(UDDIError.EX_MESSAGE_REQUEST_INVALID_XMLNS, getTag());
    	}
    	
    	// verify element is not null
    	if( elementName == null || elementName.length() == 0 ) {
    		// A null or empty name yields an invalid-element error with the arguments
    		// "authenticate" and "empty".
    		throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, 
				new String[]{getTag(),"empty"});
    	}

    	if( elementName.equals( LOGIN_TAG )) {
    		return( addLogin() );
    	} else if (elementName.equals( PASSWORD_TAG ) ) {
    		return( addPassword() );
    	} else {
    		// Names other than login and password are left to the superclass.
    		return super.addElement( namespaceURI, elementName );
    	}
    }

	public String 
	toXMLv1() 
		throws UDDIException
	{
		// Version 1 serialization is never supported; the tag fills both message arguments.
		throw new UDDIException(UDDIError.EX_FEATURE_NOT_SUPPORTED_V1, 
			new String[] { this.getTag(), this.getTag() } );
	}

    public String
    toXMLv2()
    	throws UDDIException
    {
        StringBuffer xml = new StringBuffer();
        // Output shape: the opening tag with the inherited attribute text, then login, then
        // password, then the closing tag.
        xml.append( "<" ).append( getTag() ).append( super.toXMLv2() ).append( ">" );
        if (login != null ) {
        	xml.append( login.toXMLv2() );
        } else {
        	errorMissingRequiredElement( LOGIN_TAG );
        }
        if (password != null ) {
        	xml.append( password.toXMLv2() );
        } else {
        	errorMissingRequiredElement( PASSWORD_TAG );
        }
        xml.append( "</" ).append( getTag() ).append( ">" );
        return( xml.toString() );
    }
    
    public void
    validate()
    	throws UDDIException
    {
		// Inherited checks run first, then the two attribute values, then each child's own
		// validate.
		super.validate();    		
		// 1. Validate attributes
		if( !getGeneric().getValue().equals( "2.0" ) ) {
			errorInvalidAttribute( "generic" );
		}
		
		if( !getXMLNS().getValue().equals( "urn:hp-uddi-org:auth_api_v2" ) ) {
			errorInvalidAttribute( "xmlns" );
		}
		
		// 2. Validate elements
		if ( login != null ) {
			login.validate();
		} else {
			errorMissingRequiredElement( LOGIN_TAG );
		}
		if ( password != null ) {
			password.validate();
		} else {
			errorMissingRequiredElement( PASSWORD_TAG );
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
