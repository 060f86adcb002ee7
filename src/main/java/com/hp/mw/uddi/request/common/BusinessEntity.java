/*
 * Holds one business record that a parser fills through addElement and setAttribute, then checks
 * with validate and writes out as XML text with toXMLv1 or toXMLv2. Single-valued subelements and
 * attributes are created on first request and reused afterwards, while names and descriptions gain
 * a new entry on every add. The v1 output demands all three attributes and writes only the first
 * name; the v2 output demands only businessKey plus a names bag. validate applies name rules
 * chosen by isV1 or isV2 and rejects repeated languages.
 */
package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.util.UDDIAudit;

import java.util.WeakHashMap;

/**
 * BusinessEntity is the class that encapsulates
 * business information for:
 *  - a registered company
 *  - a company department
 *  - an affiliated organization
 * 
 * BusinessEntity elements are UDDI root components
 */
public class BusinessEntity extends UDDIElement
{
	/**
	 * Used both as the element name in the output and as the first parameter of the errors this
	 * class raises.
	 */
	public static final String TAG = "businessEntity";
	
	/* subelements - they can be present (instantiated) or not */
	private DiscoveryURLs discoveryURLs = null;
	/**
	 * Stays null until the first addName, so getName returns null for any index until then.
	 */
	private UDDIElementBag names = null;        // - v1.0: max of 1
												// - v2.0: multiple allowed, one per language
												
	private UDDIElementBag descriptions = null;
	private Contacts contacts = null;
	private BusinessServices businessServices = null;
	private IdentifierBag identifierBag = null;
	private CategoryBag categoryBag = null;
	
	/* attributes */
	private AttrBusinessKey businessKey = null;
	private AttrOperator operator = null;
	private AttrAuthorizedName authorizedName = null;
	
	public BusinessEntity()
	{
		super();
	}
	
	/**
	 * Returns the existing instance when one is present, so a second discoveryURLs element from
	 * the parser fills the same object instead of replacing it; the other single-valued adders
	 * below follow the same rule.
	 */
	public DiscoveryURLs addDiscoveryURLs() throws UDDIException
	{
		if(null == discoveryURLs)
			discoveryURLs = new DiscoveryURLs();
			
		return discoveryURLs;
	}
	public DiscoveryURLs getDiscoveryURLs()
	{
		return discoveryURLs;
	}
	
	/**
	 * Unlike the single-valued adders, every call appends a fresh Name, which is how several names
	 * (one per language in v2) accumulate.
	 */
	public Name addName() throws UDDIException
	{
		if(null == names)
			names = new UDDIElementBag();
			
		Name name = new Name();
		names.add(name);
		return name;
	}
	public Name getName(int i)
	{
		Name el = null;
		
		if(null != names)
			el = (Name)names.get(i);
			
		return el;
	}
	
	public Description addDescription() throws UDDIException
	{
		if(null == descriptions)
			descriptions = new UDDIElementBag();
			
		Description description = new Description();
		descriptions.add(description);
		return description;
	}
	public Description getDescription(int i)
	{
		Description el = null;
		
		if(null != descriptions)
			el = (Description)descriptions.get(i);
			
		return el;
	}
	
	public Contacts addContacts() throws UDDIException
	{
		if(null == contacts)
			contacts = new Contacts();
			
		return contacts;
	}
	public Contacts getContacts()
	{
		return contacts;
	}
	
	/**
	 * setParent runs on every call, including when the existing instance is returned, so the
	 * parent link is set on whichever path is taken.
	 */
	public BusinessServices addBusinessServices() throws UDDIException
	{
		if(null == businessServices)
			businessServices = new BusinessServices();

		businessServices.setParent(this);
		
		return businessServices;
	}
	public BusinessServices getBusinessServices()
	{
		return businessServices;
	}
	
	public IdentifierBag addIdentifierBag() throws UDDIException
	{
		if(null == identifierBag)
			identifierBag = new IdentifierBag();
			
		return identifierBag;
	}
	public IdentifierBag getIdentifierBag()
	{
		return identifierBag;
	}
	
	public CategoryBag addCategoryBag() throws UDDIException
	{
		if(null == categoryBag)
			categoryBag = new CategoryBag();
			
		return categoryBag;
	}
	public CategoryBag getCategoryBag()
	{
		return categoryBag;
	}
	
	public AttrBusinessKey addBusinessKey() throws UDDIException
	{
		if(null == businessKey)
			businessKey = new AttrBusinessKey();
			
		return businessKey;
	}
	public AttrBusinessKey getBusinessKey()
	{
		return businessKey;
	}
	
	public AttrOperator addOperator() throws UDDIException
	{
		if(null == operator)
			operator = new AttrOperator();
			
		return operator;
	}
	public AttrOperator getOperator()
	{
		return operator;
	}
	
	public AttrAuthorizedName addAuthorizedName() throws UDDIException
	{
		if(null == authorizedName)
			authorizedName = new AttrAuthorizedName();
			
		return authorizedName;
	}
	public AttrAuthorizedName getAuthorizedName()
	{
		return authorizedName;
	}

	/**------------ miscellaneous -------------*/
	public void clearBusinessServices()
	{		
		// Clears the contained services before dropping the reference, so afterwards
		// getBusinessServices returns null and a later addBusinessServices builds a new, empty
		// instance.
		if(null != businessServices)
		{
			businessServices.clearBusinessServices();
			businessServices = null;
		}
	}
	
	/**
	 * Factory  method to add an element to this element
	 * @param <b>elementName </b> name of element to be added
	 * @return the created UDDIElement
	 */
	public UDDIElement addElement(String namespaceURI, String elementName) throws UDDIException
	{
		// Matches are exact and case-sensitive; namespaceURI is not consulted, and any name
		// outside these seven throws EX_INVALID_ELEMENT carrying TAG and the rejected name.
		if(elementName.equals("discoveryURLs"))
			return addDiscoveryURLs();
		else if(elementName.equals("name"))
			return addName();			
		else if(elementName.equals("description"))
			return addDescription();		
		else if(elementName.equals("contacts"))
			return addContacts();
		else if(elementName.equals("businessServices"))
			return addBusinessServices();
		else if(elementName.equals("identifierBag"))
			return addIdentifierBag();
		else if(elementName.equals("categoryBag"))
			return addCategoryBag();
		else
		{
			throw new UDDIException (UDDIError.EX_INVALID_ELEMENT, new String[] {TAG, elementName});
		}
	}
	
	/**
	 * Set attribute of this element
	 * @param <b>name </b> name of attribute to set
	 * @param <b>value </b> value to set
	 */
	public void setAttribute(String name, String value) throws UDDIException
	{
		// Goes through the lazy adders, so a repeated attribute overwrites the value on the same
		// attribute object rather than creating a second one.
		if(name.equals("businessKey")) 
		{
			AttrBusinessKey att = addBusinessKey();
			att.setValue(value);
		}		
		else if(name.equals("operator")) 
		{
			AttrOperator att = addOperator();
			att.setValue(value);			
		}	
		else if(name.equals("authorizedName")) 
		{
			AttrAuthorizedName att = addAuthorizedName();
			att.setValue(value);			
		}	
		else
		{
			throw new UDDIException(UDDIError.EX_INVALID_ATTRIBUTE, 
				new String[] {TAG, name});
		}
	}
	
	public String getTag()
	{
		return TAG;
	}
	
	/**
	 * Return a UDDI v1.0-readable XML rendering of the data structure.
	 * Indentation or other pretty-printing steps are not performed by this method
	 * @return a String containing v1.0-readable XML rendering of data structure
	 * @throws UDDIException if a mandatory attribute of the data structure is missing
	 */
	public String toXMLv1() throws UDDIException
	{
		// Attributes must be appended before the opening tag is closed; a missing mandatory
		// attribute throws at once and the partly built text is discarded.
		StringBuffer s = new StringBuffer();

		/**------------ begin opening <businessEntity> tag-------------*/
		s.append("<").append(getTag());

		/**------------ mandatory: businessKey -------------*/
		if(null != businessKey)
			s.append(businessKey.toXMLv1());
		else		
		{
			throw new UDDIException(UDDIError.EX_MISSING_ATTRIBUTE, 
				new String[] {TAG, "businessKey"});
									   
		}
			
		/**------------ mandatory: operator -------------*/
		if(null != operator)
			s.append(operator.toXMLv1());
		else
		{
			throw new UDDIException(UDDIError.EX_MISSING_ATTRIBUTE, 
				new String[] {TAG, "operator"});
		}
		
		/**------------ mandatory: authorizedName -------------*/
		if(null != authorizedName)
			s.append(authorizedName.toXMLv1());
		else
		{
			throw new UDDIException(UDDIError.EX_MISSING_ATTRIBUTE, 
				new String[] {TAG, "authorizedName"});
		}
			
		// From here subelements follow in a fixed order; in v1 only the first name is written and
		// any further names are silently left out.
		s.append(">");
		
		/**------------ optional: discoveryURLs -------------*/
		if(null != discoveryURLs)
			s.append(discoveryURLs.toXMLv1());
			
		/**------------ name: only the first one in v1 -------------*/
		if(null != names)
			s.append(((Name)names.get(0)).toXMLv1());

		/**------------ optional: description -------------*/
		if(null != descriptions)
			for(int i = 0; i < descriptions.size(); i++)
			{
				s.append(((Description)descriptions.get(i)).toXMLv1());		
			}

		
		/**------------ optional: contacts -------------*/
		if(null != contacts)
			s.append(contacts.toXMLv1());

		/**------------ optional: businessServices -------------*/
		if(null != businessServices)
			s.append(businessServices.toXMLv1());

		/**------------ optional: identifierBag -------------*/
		if(null != identifierBag)
			s.append(identifierBag.toXMLv1());

		/**------------ optional: categoryBag -------------*/
		if(null != categoryBag)
			s.append(categoryBag.toXMLv1());
			
		// The closing tag is written whether or not any optional subelements were present, so an
		// entity with only its three attributes yields an empty element.
		s.append("</").append(getTag()).append(">");
		return s.toString();
	}
	
	/**
	 * Differs from toXMLv1 in that operator and authorizedName are optional, every name is
	 * written, and a null names bag throws EX_MISSING_ELEMENT after the opening tag has already
	 * been built.
	 */
	public String toXMLv2() throws UDDIException
	{
		StringBuffer s = new StringBuffer();

		/**------------ begin opening <businessEntity> tag-------------*/
		s.append("<" + getTag());

		/**------------ mandatory: businessKey -------------*/
		if(null != businessKey)
			s.append(businessKey.toXMLv2());
		else		
		{
			throw new UDDIException(UDDIError.EX_MISSING_ATTRIBUTE, 
				new String[] {TAG, "businessKey"});
		}

		/**------------ optional: operator -------------*/
		if(null != operator)
			s.append(operator.toXMLv2());

		/**------------ optional: authorizedName -------------*/
		if(null != authorizedName)
			s.append(authorizedName.toXMLv2());
			
		s.append(">");
		
		/**------------ optional: discoveryURLs -------------*/
		if(null != discoveryURLs)
			s.append(discoveryURLs.toXMLv2());
			
		/**------------ mandatory: name in v2.0 -------------*/
		if(null != names)
			{
			// Names are written in bag order, one element per stored Name.
			for(int i = 0; i < names.size(); i++)
				{
				s.append(((Name)names.get(i)).toXMLv2());							
				}

			/**------------ optional: description -------------*/
			if(null != descriptions)
				{
				for(int i = 0; i < descriptions.size(); i++)
					s.append(((Description)descriptions.get(i)).toXMLv2());
				}

			/**------------ optional: contacts -------------*/
			if(null != contacts)
				s.append(contacts.toXMLv2());
 
			/**------------ optional: businessServices -------------*/
			if(null != businessServices)
				s.append(businessServices.toXMLv2());
 
			/**------------ optional: identifierBag -------------*/
			if(null != identifierBag)
				s.append(identifierBag.toXMLv2());
 
			/**------------ optional: categoryBag -------------*/
			if(null != categoryBag)
				s.append(categoryBag.toXMLv2());
				
			s.append("</").append(getTag()).append(">");
			}
		else
			{
			// Raised whenever the names bag was never created, even if all other parts are filled
			// in.
			throw new UDDIException(UDDIError.EX_MISSING_ELEMENT, 
				new String[] {TAG, "name"});
			}
			
		return s.toString();
	}
	
	/**
	 * Nothing is checked unless businessKey is present; otherwise
	 * EX_BUSINESS_ENTITY_BUSINESS_KEY_MISSING is thrown first. Checks then run in the order
	 * attributes, discoveryURLs, names, descriptions, remaining subelements, and the first failure
	 * ends the call.
	 */
	public void validate() throws UDDIException
	{
		if(null != businessKey)
		{
			businessKey.validate();
			
			if(null != operator)
				operator.validate();
	
			if(null != authorizedName)
				authorizedName.validate();
	
			if(null != discoveryURLs)
				discoveryURLs.validate();
	
			// These locals are shared by the name and description checks below; lang and keyLang
			// are reused by both loops.
			int numOfNames = 0;
			Name name = null;
			AttrXMLLang lang = null;
			String keyLang = null;
			if (null != names)
				{
				numOfNames = names.size();

				// In v1 at most one name is allowed, it is validated, and it must carry no
				// xml:lang; a version that is neither v1 nor v2 throws EX_unrecognizedVersion.
				if(isV1())
					{
					if(numOfNames > 1)
						{
						throw new UDDIException(UDDIError.EX_NUMBER_OF_NAMES_EXCEEDED,
							new String[] {getTag(), String.valueOf(1), "v1.0"});
						}
					if(numOfNames < 1)
						{
						errorMissingRequiredElement("name");
						UDDIAudit.log("In validat() numOfNames < UDDILimits.MIN_NAMES_API_V1");
						}

					name = (Name)names.get(0);
					name.validate();
					
					lang = name.getXMLLang();
					if(null != lang)
						throw new UDDIException(UDDIError.EX_LANG_PRESENT_IN_V1_NAME);
					}
				else
				if(isV2())
					{
					if(numOfNames < 1)
						errorMissingRequiredElement("name");

					// at most one name per language; no language counts as ""
					WeakHashMap hashMap = new WeakHashMap(2*numOfNames, 1F);
					// The map serves only as a set of languages already seen within this loop; its
					// capacity of twice the name count with load factor 1 holds every key without
					// resizing.
					for(int i = 0; i < numOfNames; i++)
						{
						name = (Name)names.get(i);
						name.validate();
						
						lang = name.getXMLLang();
						keyLang = (null == lang) ? null : lang.getValue();

						// A missing language and an empty one both become "", so they collide:
						// names with languages "en", none and "" pass the first two checks, but
						// the third finds "" already present and throws EX_languageError carrying
						// "".
						if((null == keyLang) || (0 == keyLang.length()))
							keyLang = "";
						
						// Keys are compared with String equality, so "en" and "EN" count as
						// different languages here.
						if(hashMap.containsKey(keyLang))
							throw new UDDIException (UDDIError.EX_languageError, 
								new String[]{"name", "name", keyLang});

						hashMap.put(keyLang, name);
						}
					}
				else
					throw new UDDIException(UDDIError.EX_unrecognizedVersion);
				}
			else
				errorMissingRequiredElement("name");

			if(null != descriptions)
			{	
				// An empty descriptions bag skips the check entirely; otherwise the same
				// one-per-language rule applies, with a repeat throwing EX_REPEATED_ELEMENT
				// instead of a language error.
				int numOfDescriptions = descriptions.size();
				if(numOfDescriptions > 0)
					{
					// at most one description per language; no language counts as ""
					WeakHashMap hashMap = new WeakHashMap(2*numOfDescriptions, 1F);
					Description desc = null;
					for(int i = 0; i < numOfDescriptions; i++)
						{
						desc = (Description)descriptions.get(i);
						desc.validate();
						
						lang = desc.getXMLLang();
						keyLang = (null == lang) ? null : lang.getValue();

						// Same folding as for names: two descriptions with no language, or one
						// with none and one with "", are treated as repeats.
						if((null == keyLang) || (0 == keyLang.length()))
							keyLang = "";
						
						if(hashMap.containsKey(keyLang))
							throw new UDDIException (UDDIError.EX_REPEATED_ELEMENT, 
								new String[]{"description", "description", keyLang});

						hashMap.put(keyLang, desc);
						}
					}
			}	
	
			// The remaining optional subelements are validated only when present; each delegates
			// to its own validate and may throw.
			if(null != contacts)
				contacts.validate();
	
			if(null != businessServices)
				businessServices.validate();
	
			if(null != identifierBag)
				identifierBag.validate();
	
			if(null != categoryBag)
				categoryBag.validate();
			}
		else
			throw new UDDIException(UDDIError.EX_BUSINESS_ENTITY_BUSINESS_KEY_MISSING);
	}
}
