/*
 * Holds the five per-account publishing limits as tagged string children. It fills them either
 * through the typed setters or through addElement while a document is read, and writes them back
 * as a v2 accountLimits element. Each limit follows one pattern: an add method lazily creates the
 * child, a UDDIString setter checks the tag and copies the text, a String setter creates or
 * updates the field, and a getter returns it. validate parses every limit as an int, rejects
 * values below -1 or above a per-field cap, and rewrites 0 to that cap, so toXMLv2 only emits
 * those defaults if validate ran first.
 */
package com.hp.mw.uddi.request.registrar;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIString;

public class AccountLimits extends UDDIElement {

	/**
	 * Element name returned by getTag and used for the opening and closing tags in toXMLv2.
	 */
	public final static String TAG = "accountLimits";
			
	/**
	 * Child element names; addElement matches incoming names against these, and each UDDIString
	 * setter requires an argument carrying the matching tag.
	 */
	public final static String MAX_BUSINESS_ENTITIES_TAG = "maxBusinessEntities";
	public final static String MAX_BUSINESS_SERVICES_PER_ENTITY_TAG = "maxBusinessServices";
	public final static String MAX_BINDING_TEMPLATES_PER_SERVICE_TAG = "maxBindingTemplates";
	public final static String MAX_PUBLISHER_ASSERTIONS_TAG = "maxPublisherAssertions";
	public final static String MAX_TMODELS_TAG = "maxTModels";

	/**
	 * Each limit stays null until an add or set method creates it; toXMLv2 and validate treat null
	 * as a missing required element.
	 */
	private UDDIString entities = null;
	private UDDIString servicesPerEntity = null;
	private UDDIString templatesPerService = null;
	private UDDIString publisherAssertions = null;
	private UDDIString tModels = null;

	/**
	 * Returns the existing child when present, so repeated calls during parsing hand back the same
	 * object rather than replacing a value already read.
	 */
	public UDDIString addMaxEntities() throws UDDIException {
		if( null == entities ) {
			entities = new UDDIString( MAX_BUSINESS_ENTITIES_TAG );			
		}
		return entities;	
	} 

	/**
	 * Accepts only a UDDIString whose tag is maxBusinessEntities; the argument itself is not
	 * stored, only its toString text is copied into this object's own field through the String
	 * overload.
	 */
	public void setMaxEntities( UDDIString theNumber ) throws UDDIException {		
    if( null == theNumber ) errorInvalidElement( MAX_BUSINESS_ENTITIES_TAG );  
		String tag = theNumber.getTag();
		if( null == tag || ! tag.equals( MAX_BUSINESS_ENTITIES_TAG ) )
		  errorInvalidElement( MAX_BUSINESS_ENTITIES_TAG );
		setMaxEntities( theNumber.toString() );
	} 

	/**
	 * Creates the field with its tag on first use and afterwards only updates the value, so
	 * references returned earlier by addMaxEntities or getMaxEntities see the change.
	 */
	public void setMaxEntities( String s ) throws UDDIException {
		if( null == entities ) {
			entities = new UDDIString( MAX_BUSINESS_ENTITIES_TAG, s );			
		} else {
			entities.setValue( s );
		}
	} 

	public UDDIString getMaxEntities() {
		return entities;
	}

	public UDDIString addMaxServicesPerEntity() throws UDDIException {
		if( null == servicesPerEntity ) {
			servicesPerEntity = new UDDIString( MAX_BUSINESS_SERVICES_PER_ENTITY_TAG );			
		}
		return servicesPerEntity;	
	} 

	public void setMaxServicesPerEntity( UDDIString theNumber ) throws UDDIException {		
    if( null == theNumber ) errorInvalidElement( MAX_BUSINESS_SERVICES_PER_ENTITY_TAG );  
		String tag = theNumber.getTag();
		if( null == tag || ! tag.equals( MAX_BUSINESS_SERVICES_PER_ENTITY_TAG ) ) 
			errorInvalidElement( MAX_BUSINESS_SERVICES_PER_ENTITY_TAG );
		setMaxServicesPerEntity( theNumber.toString() );
	} 

	public void setMaxServicesPerEntity( String s ) throws UDDIException {
		if( null == servicesPerEntity ) {
			servicesPerEntity = new UDDIString( MAX_BUSINESS_SERVICES_PER_ENTITY_TAG, s );			
		} else {
			servicesPerEntity.setValue( s );
		}
	} 

	public UDDIString getMaxServicesPerEntity() {
		return servicesPerEntity;
	}

	public UDDIString addMaxBindingTemplatesPerService() throws UDDIException {
		if( null == templatesPerService ) {
			templatesPerService = new UDDIString( MAX_BINDING_TEMPLATES_PER_SERVICE_TAG );			
		}
		return templatesPerService;	
	} 

	public void setMaxBindingTemplatesPerService( UDDIString theNumber ) throws UDDIException {
		if( null == theNumber ) errorInvalidElement( MAX_BINDING_TEMPLATES_PER_SERVICE_TAG ); 
		String tag = theNumber.getTag();
		if( null == tag || ! tag.equals( MAX_BINDING_TEMPLATES_PER_SERVICE_TAG ) ) 
			errorInvalidElement( MAX_BINDING_TEMPLATES_PER_SERVICE_TAG );
		setMaxBindingTemplatesPerService( theNumber.toString() );
	} 

	public void setMaxBindingTemplatesPerService( String s ) throws UDDIException {
		if( null == templatesPerService ) {
			templatesPerService = new UDDIString( MAX_BINDING_TEMPLATES_PER_SERVICE_TAG, s );			
		} else {
			templatesPerService.setValue( s );
		}
	} 

	public UDDIString getMaxBindingTemplatesPerService() {
		return templatesPerService;
	}

	public UDDIString addMaxPublisherAssertions() throws UDDIException {
		if( null == publisherAssertions ) {
			publisherAssertions = new UDDIString( MAX_PUBLISHER_ASSERTIONS_TAG );			
		}
		return publisherAssertions;	
	} 

	public void setMaxPublisherAssertions( UDDIString theNumber ) throws UDDIException {	
    if( null == theNumber ) errorInvalidElement( MAX_PUBLISHER_ASSERTIONS_TAG );  
		String tag = theNumber.getTag();
		if( null == tag || ! tag.equals( MAX_PUBLISHER_ASSERTIONS_TAG ) ) 
			errorInvalidElement( MAX_PUBLISHER_ASSERTIONS_TAG );
		setMaxPublisherAssertions( theNumber.toString() );
	} 

	public void setMaxPublisherAssertions( String s ) throws UDDIException {
		if( null == publisherAssertions ) {
			publisherAssertions = new UDDIString( MAX_PUBLISHER_ASSERTIONS_TAG, s );			
		} else {
			publisherAssertions.setValue( s );
		}
	} 

	public UDDIString getMaxPublisherAssertions() {
		return publisherAssertions;
	}

	public UDDIString addMaxTModels() throws UDDIException {
		if( null == tModels ) {
			tModels = new UDDIString( MAX_TMODELS_TAG );			
		}
		return tModels;	
	} 

	public void setMaxTModels( UDDIString theNumber ) throws UDDIException {	
    if( null == theNumber ) errorInvalidElement( MAX_TMODELS_TAG );  
		String tag = theNumber.getTag();
		if( null == tag || ! tag.equals( MAX_TMODELS_TAG ) )
			errorInvalidElement( MAX_TMODELS_TAG );
		setMaxTModels( theNumber.toString() );
	} 

	public void setMaxTModels( String s ) throws UDDIException {
		if( null == tModels ) {
			tModels = new UDDIString( MAX_TMODELS_TAG, s );			
		} else {
			tModels.setValue( s );
		}
	} 

	public UDDIString getMaxTModels() {
		return tModels;
	}

	/**
	 * Dispatch is by element name only; namespaceURI is ignored here and reaches the superclass
	 * only for names matching none of the five limits.
	 */
	public UDDIElement addElement( String namespaceURI, String elementName ) throws UDDIException {
	  
		if( elementName.equals( MAX_BUSINESS_ENTITIES_TAG ) )
			return addMaxEntities();
			
		if( elementName.equals( MAX_BUSINESS_SERVICES_PER_ENTITY_TAG ) )
			return addMaxServicesPerEntity();
			
		if( elementName.equals( MAX_BINDING_TEMPLATES_PER_SERVICE_TAG ) )
			return addMaxBindingTemplatesPerService();
			
		if( elementName.equals( MAX_PUBLISHER_ASSERTIONS_TAG ) )
			return addMaxPublisherAssertions();
			
		if( elementName.equals( MAX_TMODELS_TAG ) )
			return addMaxTModels(); 	

		return super.addElement( namespaceURI, elementName );	
	}

	/**
	 * Account limits have no v1 form, so v1 serialization always throws, with the tag supplied for
	 * both message parameters.
	 */
	public String toXMLv1() throws UDDIException {
		throw new UDDIException( UDDIError.EX_FEATURE_NOT_SUPPORTED_V1, new String[]{getTag(),getTag()} );
	}
	
	/**
	 * Children are written in a fixed order (entities, services, templates, assertions, tModels);
	 * each absent one is reported through errorMissingRequiredElement instead of being skipped.
	 */
	public String toXMLv2() throws UDDIException { 

		StringBuffer s = new StringBuffer();
		s.append("<").append( getTag() ).append( ">" );

		if( null != entities ) {
			s.append( entities.toXMLv2() );
		} else {
			errorMissingRequiredElement( MAX_BUSINESS_ENTITIES_TAG ); 
		}

		if( null != servicesPerEntity ) {
			s.append( servicesPerEntity.toXMLv2() );	
		} else {
			errorMissingRequiredElement( MAX_BUSINESS_SERVICES_PER_ENTITY_TAG ); 
		}

		if( null != templatesPerService ) {
			s.append( templatesPerService.toXMLv2() );	
		} else {
			errorMissingRequiredElement( MAX_BINDING_TEMPLATES_PER_SERVICE_TAG ); 
		}

		if( null != publisherAssertions ) {
			s.append( publisherAssertions.toXMLv2() );	
		} else {
			errorMissingRequiredElement( MAX_PUBLISHER_ASSERTIONS_TAG ); 
		}

		if( null != tModels ) {
			s.append( tModels.toXMLv2() );			
		} else {
			errorMissingRequiredElement( MAX_TMODELS_TAG ); 
		}
		s.append( "</" ).append( getTag() ).append( ">" );
		return s.toString();
	}

	/**
	 * Each limit is checked in its own try block: the NumberFormatException from non-numeric text
	 * maps to an invalid-element error and the NullPointerException from an unset field maps to a
	 * missing-element error; only those two exception types are caught.
	 */
	public void validate() throws UDDIException {

		int value = 0;

		try {	
			// Accepted range is -1 to 1 and 0 is rewritten to the cap; for example "0" becomes
			// "1", "-1" is kept, "2" is rejected, and " 1" fails parseInt and is rejected.
			value = Integer.parseInt( entities.toString() );
			if( -1 > value || 1 < value ) errorInvalidElement( MAX_BUSINESS_ENTITIES_TAG );
			if( 0 == value ) {
				setMaxEntities( Integer.toString( 1 ) );
			}
    	} catch( NumberFormatException nfe ) {
			errorInvalidElement( MAX_BUSINESS_ENTITIES_TAG );
     	} catch( NullPointerException npe ) {
			errorMissingRequiredElement( MAX_BUSINESS_ENTITIES_TAG );
     	}
    	
		try {	
			// Cap 4: "0" is stored back as "4", while "5" or "-2" is rejected.
			value = Integer.parseInt( servicesPerEntity.toString() );
			if( -1 > value || 4 < value ) errorInvalidElement( MAX_BUSINESS_SERVICES_PER_ENTITY_TAG );
			if( 0 == value ) {
				setMaxServicesPerEntity( Integer.toString( 4 ) );
			}
    	} catch( NumberFormatException nfe ) {
			errorInvalidElement( MAX_BUSINESS_SERVICES_PER_ENTITY_TAG );
     	} catch( NullPointerException npe ) {
			errorMissingRequiredElement( MAX_BUSINESS_SERVICES_PER_ENTITY_TAG );
     	}

		try {	
			// Cap 2 for binding templates per service, with 0 rewritten to 2.
			value = Integer.parseInt( templatesPerService.toString() );
			if( -1 > value || 2 < value ) errorInvalidElement( MAX_BINDING_TEMPLATES_PER_SERVICE_TAG );
			if( 0 == value ) {
				setMaxBindingTemplatesPerService( Integer.toString( 2 ) );
			}
    	} catch( NumberFormatException nfe ) {
			errorInvalidElement( MAX_BINDING_TEMPLATES_PER_SERVICE_TAG );
     	} catch( NullPointerException npe ) {
			errorMissingRequiredElement( MAX_BINDING_TEMPLATES_PER_SERVICE_TAG );
     	}
    	
		try {	
			// Cap 10 for publisher assertions, with 0 rewritten to 10.
			value = Integer.parseInt( publisherAssertions.toString() );
			if( -1 > value || 10 < value ) errorInvalidElement( MAX_PUBLISHER_ASSERTIONS_TAG );
			if( 0 == value ) {
				setMaxPublisherAssertions( Integer.toString( 10 ) );
			}
    	} catch( NumberFormatException nfe ) {
			errorInvalidElement( MAX_PUBLISHER_ASSERTIONS_TAG );
     	} catch( NullPointerException npe ) {
			errorMissingRequiredElement( MAX_PUBLISHER_ASSERTIONS_TAG );
     	}

		try {	
			// Cap 100 for tModels: "0" becomes "100" and "101" is rejected.
			value = Integer.parseInt( tModels.toString() );
			if( -1 > value || 100 < value ) errorInvalidElement( MAX_TMODELS_TAG );
			if( 0 == value ) {
				setMaxTModels( Integer.toString( 100 ) );
			}
    	} catch( NumberFormatException nfe ) {
			errorInvalidElement( MAX_TMODELS_TAG );
     	} catch( NullPointerException npe ) {
			errorMissingRequiredElement( MAX_TMODELS_TAG );
     	}
	}

	/**
	 * Name used for the outer element in toXMLv2 and as both parameters of the v1 error.
	 */
	public String getTag() {
		return TAG;
	}
}
