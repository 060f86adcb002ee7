/*
 * Holds a postal contact address as five tagged string children (street, city, state, zip,
 * country), filled through typed setters or by addElement during parsing and written out as a v2
 * contactAddress element. Every field follows the same pattern: add creates the child lazily, the
 * UDDIString setter checks the tag and copies the text, and the String setter creates or updates
 * the child. Getters return either the object or a string. Both toXMLv2 and validate require all
 * five fields, and validate also limits their lengths.
 */
package com.hp.mw.uddi.request.registrar;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIString;

public class ContactAddress extends UDDIElement {

	public final static String TAG = "contactAddress";
	/**
	 * Child names; addElement matches parsed element names against them, and each UDDIString
	 * setter requires the matching tag.
	 */
	private final static String STREET_TAG = "street";
	private final static String CITY_TAG = "city";
	private final static String STATE_TAG = "state";
	private final static String ZIP_TAG = "zip";
	private final static String COUNTRY_TAG = "country";

	/**
	 * Null until created by an add or set method; a null field counts as missing in toXMLv2 and
	 * validate.
	 */
	private UDDIString street = null;
	private UDDIString city = null;
	private UDDIString state = null;
	private UDDIString zip = null;
	private UDDIString country = null;

	/**
	 * Returns the same object on later calls, so a parser that calls addElement twice for street
	 * writes into one child rather than replacing it.
	 */
	public UDDIString addStreet() throws UDDIException {
		if( null == street ) {
			street = new UDDIString( STREET_TAG );			
		}
		return street;	
	} 

	/**
	 * The passed object is not kept: after the null and tag checks, only its toString text is
	 * copied into this element's own street field.
	 */
	public void setStreet( UDDIString newStreet ) throws UDDIException {		
		if( null == newStreet ) errorInvalidElement( STREET_TAG );  
		String tag = newStreet.getTag();
		if( null == tag || ! tag.equals( STREET_TAG ) ) errorInvalidElement( STREET_TAG );
		setStreet( newStreet.toString() );
	} 

	/**
	 * Updates in place once the field exists, so objects handed out earlier by addStreet or
	 * getStreet reflect the new value.
	 */
	public void setStreet( String s ) throws UDDIException {
		if( null == street ) {
			street = new UDDIString( STREET_TAG, s );			
		} else {
			street.setValue( s );
		}
	} 

	public UDDIString getStreet() {
		return street;
	}

	/**
	 * Gives "" for an unset street so callers need no null check; a missing street and an empty
	 * one therefore look the same here.
	 */
	public String getStreetAsString() {
		if( null == street ) return "";
		return street.toString();
	}

	public UDDIString addCity() throws UDDIException {
		if( null == city ) {
			city = new UDDIString( CITY_TAG );			
		}
		return city;	
	} 

	public void setCity( UDDIString newCity ) throws UDDIException {		
		if( null == newCity ) errorInvalidElement( CITY_TAG );  
		String tag = newCity.getTag();
		if( null == tag || ! tag.equals( CITY_TAG ) ) {
				errorInvalidElement( CITY_TAG );
		}
		setCity( newCity.toString() );
	} 

	public void setCity( String s ) throws UDDIException {
		if( null == city ) {
			city = new UDDIString( CITY_TAG, s );			
		} else {
			city.setValue( s );
		}
	} 

	public UDDIString getCity() {
		return city;
	}

	public String getCityAsString() {
		if( null == city ) return "";
		return city.toString();
	}

	public UDDIString addState() throws UDDIException {
		if( null == state ) {
			state = new UDDIString( STATE_TAG );			
		}
		return state;	
	} 

	public void setState( UDDIString newState ) throws UDDIException {		
		if( null == newState ) errorInvalidElement( STATE_TAG );  
		String tag = newState.getTag();
		if( null == tag || ! tag.equals( STATE_TAG ) ) errorInvalidElement( STATE_TAG );
		setState( newState.toString() );
	} 

	public void setState( String s ) throws UDDIException {
		if( null == state ) {
			state = new UDDIString( STATE_TAG, s );			
		} else {
			state.setValue( s );
		}
	} 

	public UDDIString getState() {
		return state;
	}

	public String getStateAsString() {
		if( null == state ) return "";
		return state.toString();
	}

	public UDDIString addZip() throws UDDIException {
		if( null == zip ) {
			zip = new UDDIString( ZIP_TAG );			
		}
		return zip;	
	} 

	public void setZip( UDDIString newZip ) throws UDDIException {		
		if( null == newZip ) errorInvalidElement( ZIP_TAG );  
		String tag = newZip.getTag();
		if( null == tag || ! tag.equals( ZIP_TAG ) ) errorInvalidElement( ZIP_TAG );
		setZip( newZip.toString() );
	} 

	public void setZip( String s ) throws UDDIException {
		if( null == zip ) {
			zip = new UDDIString( ZIP_TAG, s );			
		} else {
			zip.setValue( s );
		}
	} 

	public UDDIString getZip() {
		return zip;
	}

	public String getZipAsString() {
		if( null == zip ) return "";
		return zip.toString();
	}

	public UDDIString addCountry() throws UDDIException {
		if( null == country ) {
			country = new UDDIString( COUNTRY_TAG );			
		}
		return country;	
	} 

	public void setCountry( UDDIString newCountry ) throws UDDIException {		
		if( null == newCountry ) errorInvalidElement( COUNTRY_TAG );  
		String tag = newCountry.getTag();
		if( null == tag || ! tag.equals( COUNTRY_TAG ) ) {
				errorInvalidElement( COUNTRY_TAG );
		}
		setCountry( newCountry.toString() );
	} 

	public void setCountry( String s ) throws UDDIException {
		if( null == country ) {
			country = new UDDIString( COUNTRY_TAG, s );			
		} else {
			country.setValue( s );
		}
	} 

	public UDDIString getCountry() {
		return country;
	}

	public String getCountryAsString() {
		if( null == country ) return "";
		return country.toString();
	}

	/**
	 * Matches on element name alone; namespaceURI only reaches the superclass, which receives
	 * every name that is not one of the five fields.
	 */
	public UDDIElement addElement( String namespaceURI, String elementName ) throws UDDIException {
		if( elementName.equals( STREET_TAG ) ) return addStreet();
		if( elementName.equals( CITY_TAG ) ) return addCity();
		if( elementName.equals( STATE_TAG ) ) return addState();
		if( elementName.equals( ZIP_TAG ) ) return addZip();
		if( elementName.equals( COUNTRY_TAG ) ) return addCountry();
	    return super.addElement( namespaceURI, elementName );		
	}
	/**
	 * The contact address has no v1 form, so v1 output always throws.
	 */
	public String toXMLv1() throws UDDIException {
		throw new UDDIException( UDDIError.EX_FEATURE_NOT_SUPPORTED_V1, new String[]{getTag(),getTag()} );
	}
	
	/**
	 * Fields are written in the fixed order street, city, state, zip, country; an absent one is
	 * reported through errorMissingRequiredElement rather than omitted.
	 */
	public String toXMLv2() throws UDDIException { 

		StringBuffer s = new StringBuffer();
	
		//Tag
		s.append("<").append( getTag() ).append( ">" );
	
		//Required XML Elements
		if( null != street ) {
			s.append( street.toXMLv2() );
		} else {
			errorMissingRequiredElement( STREET_TAG );
		}
		if( null != city ) {
			s.append( city.toXMLv2() );
		} else {
			errorMissingRequiredElement( CITY_TAG );
		}
		if( null != state ) {
			s.append( state.toXMLv2() );
		} else {
			errorMissingRequiredElement( STATE_TAG );
		}
		if( null != zip ) {
			s.append( zip.toXMLv2() );
		} else {
			errorMissingRequiredElement( ZIP_TAG );
		}
		if( null != country ) {
			s.append( country.toXMLv2() );
		} else {
			errorMissingRequiredElement( COUNTRY_TAG );
		}
		s.append( "</" ).append( getTag() ).append( ">" );
		return s.toString();
	}

	/**
	 * Each field must exist and have a length() from 1 to its maximum, 40 for street and 20 for
	 * the rest; for example a city of length 25 fails, a street of length 25 passes, and an empty
	 * zip fails because 1 > 0.
	 */
	public void validate() throws UDDIException {

		int len = 0;

		if( null != street ) {
			len = street.length();
			if( 1 > len || 40 < len ) errorInvalidElement( STREET_TAG );
		} else {
			errorMissingRequiredElement( STREET_TAG );
		}

		if( null != city ) {
			len = city.length();
			if( 1 > len || 20 < len ) errorInvalidElement( CITY_TAG );
		} else {
			errorMissingRequiredElement( CITY_TAG );
		}

		if( null != state ) {
			len = state.length();
			if( 1 > len || 20 < len ) errorInvalidElement( STATE_TAG );
		} else {
			errorMissingRequiredElement( STATE_TAG );
		}

		if( null != zip ) {
			len = zip.length();
			if( 1 > len || 20 < len ) errorInvalidElement( ZIP_TAG );
		} else {
			errorMissingRequiredElement( ZIP_TAG );
		}

		if( null != country ) {
			len = country.length();
			if( 1 > len || 20 < len ) errorInvalidElement( COUNTRY_TAG );
		} else {
			errorMissingRequiredElement( COUNTRY_TAG );
		}

	}

	/**
	 * Outer element name for toXMLv2 and both parameters of the v1 error.
	 */
	public String getTag() {
		return TAG;
	}
}
