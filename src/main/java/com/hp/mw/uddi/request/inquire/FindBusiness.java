/*
 * Models a find_business inquiry whose children are all optional: find qualifiers, one or more
 * names, identifier, category and tModel bags, and discovery URLs. Each single-valued part is
 * created on first request and reused, while names build up in a bag in the order they are added.
 * Serialization writes the parts in a fixed order, and the two versions differ only in how many
 * names they emit. validate checks each part that is present and applies the name rules for each
 * version: one name without a language for v1, and up to five for v2.
 */
package com.hp.mw.uddi.request.inquire;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AttrXMLLang;
import com.hp.mw.uddi.request.common.CategoryBag;
import com.hp.mw.uddi.request.common.DiscoveryURLs;
import com.hp.mw.uddi.request.common.IdentifierBag;
import com.hp.mw.uddi.request.common.Name;
import com.hp.mw.uddi.request.common.TModelBag;
import com.hp.mw.uddi.request.common.UDDIElement;
import com.hp.mw.uddi.request.common.UDDIElementBag;
import com.hp.mw.uddi.request.common.UDDIRequest;

public class FindBusiness extends UDDIRequest {
	public final static String TAG = "find_business";

	private FindQualifiers findQualifiers = null;	 // optional element
	private UDDIElementBag names = null;			 // 1 for v1 to 5 for v2
	private IdentifierBag identifierBag = null;		 // optional element
	private CategoryBag categoryBag = null;			 // optional element
	private TModelBag tModelBag = null; 		 	 // optional element
	private DiscoveryURLs discoveryURLs = null;		 // optional element

	public FindQualifiers addFindQualifiers() {

		if (null == findQualifiers) {
			findQualifiers = new FindQualifiers();
		}
		return findQualifiers;
	}
	
	public FindQualifiers getFindQualifiers() {
		return findQualifiers;
	}

	/**
	 * Unlike the other add methods this always appends a new Name, so each name element in the
	 * input becomes its own entry.
	 */
	public Name addName() throws UDDIException {

		if (null == names) {
			names = new UDDIElementBag();
		}

		Name name = new Name();
		
		names.add(name);
		
		return name;
	}

	/**
	 * Returns null when no name has ever been added; otherwise the lookup by index goes to the
	 * bag.
	 */
	public Name getName(int i) {
		Name el = null;
		if (null != names)
			el = (Name) names.get(i);
		return el;
	}
	
	public IdentifierBag addIdentifierBag() {
	
		if (null == identifierBag) {
			identifierBag = new IdentifierBag();
		}
		return identifierBag;
	}
	
	public IdentifierBag getIdentifierBag() {
		return identifierBag;
	}
	
	public CategoryBag addCategoryBag() {

		if (null == categoryBag) {
			categoryBag = new CategoryBag();
		}
		return categoryBag;
	}
	
	public CategoryBag getCategoryBag() {
		return categoryBag;
	}

	public TModelBag addTModelBag() {

		if (null == tModelBag) {
			tModelBag = new TModelBag();
		}
		return tModelBag;
	}
	
	public TModelBag getTModelBag() {
		return tModelBag;
	}

	public DiscoveryURLs addDiscoveryURLs() {
		
		if (null == discoveryURLs) {
			discoveryURLs = new DiscoveryURLs();
		}
		return discoveryURLs;
	}
	
	public DiscoveryURLs getDiscoveryURLs() {
		return discoveryURLs;
	}

	/**
	 * Unrecognized children are passed to the base class rather than rejected here, so the base
	 * class decides whether they are accepted or refused.
	 */
	public UDDIElement addElement(String namespaceURI, String elementName) throws UDDIException {

		if (elementName.equals("findQualifiers"))
			return addFindQualifiers();

		else if (elementName.equals("name"))
			return addName();
			
		else if (elementName.equals("identifierBag"))
			return addIdentifierBag();

		else if (elementName.equals("categoryBag"))
			return addCategoryBag();

		else if (elementName.equals("tModelBag"))
			return addTModelBag();

		else if (elementName.equals("discoveryURLs"))
			return addDiscoveryURLs();
		else {

		 return super.addElement(namespaceURI, elementName);

		}
	}

	public String toXMLv1() throws UDDIException {
		
		StringBuffer s = new StringBuffer();

		s.append("<").append(getTag()).append(super.toXMLv1()).append(">");

		if (null != findQualifiers){
			s.append(findQualifiers.toXMLv1());
		}
		// Version 1 writes only the first name and leaves any further names out of the output,
		// which matches validate rejecting more than one name for v1.
		if (null != names){
			Name name = (Name) names.get(0);
			s.append(name.toXMLv1());
		}
		if (null != identifierBag){
			s.append(identifierBag.toXMLv1());
		}
		if (null != categoryBag){
			s.append(categoryBag.toXMLv1());
		}
		if (null != tModelBag){
			s.append(tModelBag.toXMLv1());
		}
		if (null != discoveryURLs){
			s.append(discoveryURLs.toXMLv1());
		}

		s.append("</" + getTag() + ">");
		return s.toString();
	}

	public String toXMLv2() throws UDDIException {
		
		StringBuffer s = new StringBuffer();

		s.append("<").append(getTag()).append(super.toXMLv2()).append(">");

		if (null != findQualifiers){
			s.append(findQualifiers.toXMLv2());
		}
		if (null != names){
			// Version 2 writes every name in the order it was added.
			for (int i = 0; i < names.size(); i++){
				Name name = (Name) names.get(i);
				s.append(name.toXMLv2());
			}
		}
		if (null != identifierBag){
			s.append(identifierBag.toXMLv2());
		}
		if (null != categoryBag){
			s.append(categoryBag.toXMLv2());
		}
		if (null != tModelBag){
			s.append(tModelBag.toXMLv2());
		}
		if (null != discoveryURLs){
			s.append(discoveryURLs.toXMLv2());
		}

		s.append("</" + getTag() + ">");
		return s.toString();
	}

	public void validate() throws UDDIException {
		
		super.validate();
			
		if (null != findQualifiers){
			findQualifiers.validate();
		}
		// When no name was ever added, all of the name count and value rules below are skipped.
		if (null != names){
			int numOfNames = names.size();
			Name name = null;

			// A request that is neither v1 nor v2 fails with EX_unrecognizedVersion, but only when
			// names are present.
			if (!isV1()){
			
				if (isV2()){	// then it's v2
					// Example: six names under v2 give numOfNames 6, which exceeds 5 and fails
					// with this tag, the limit 5 and the version label.
					if (numOfNames > 5)
						throw new UDDIException(UDDIError.EX_NUMBER_OF_NAMES_EXCEEDED,
							new String[] { getTag(), String.valueOf(5), "v2.0" });
					if (numOfNames < 1)
					errorMissingRequiredElement("name");

						// every name must have a value
						 for (int i=0; i < numOfNames; i++) {
						 	name = (Name) names.get(i);
							String value = name.getValue();
							// A name counts as empty when its value is null or has length zero; a
							// value made only of spaces passes.
							if ((null == value) || (0 == value.length()))
								throw new UDDIException(
									UDDIError.EX_NAME_IS_EMPTY);
						 }

					}					
			else {
				throw new UDDIException(UDDIError.EX_unrecognizedVersion);
			}
		}		
		else {	// then it's v1
				// Under v1 only one name is allowed, it must have a non-empty value, and it must
				// not carry an xml:lang attribute.
				if (numOfNames > 1)
					throw new UDDIException(UDDIError.EX_NUMBER_OF_NAMES_EXCEEDED,
						new String[] { getTag(), String.valueOf(1), "v1.0" });
				if (numOfNames < 1)
				errorMissingRequiredElement("name");
	
					name = (Name) names.get(0);
					// the name must have a value
					 String value = name.getValue();
					 if ((null == value) || (0 == value.length()))
					 	throw new UDDIException(
					 		UDDIError.EX_NAME_IS_EMPTY);
	
					AttrXMLLang lang = name.getXMLLang();
					if (null != lang)
						throw new UDDIException(
							UDDIError.EX_LANG_PRESENT_IN_V1_NAME);
			}
		}		
		if (null != identifierBag){
			identifierBag.validate();
		}
		if (null != categoryBag){
			categoryBag.validate();
		}
		if (null != tModelBag){
			tModelBag.validate();
		}
		if (null != discoveryURLs){
			discoveryURLs.validate();
		}
	}			
	public String getTag() {
		return TAG;
	}

}
