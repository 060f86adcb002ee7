package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

import java.util.WeakHashMap;

/**
 * TModel Class. <br>
 * used by UDDI Functions to define <b> tModel </b> element structures <br>
 * extends from UDDIElement
*/
public class TModel extends UDDIElement {
  
	// XML tag
	public final static String TAG 				= "tModel";
	
	// components
    private Name name 							= null;
    private UDDIElementBag descriptions 		= null;
    private OverviewDoc overviewDoc 			= null;
    private IdentifierBag identifierBag 		= null;
    private CategoryBag categoryBag 			= null;
    
	// attributes
    private AttrTModelKey tModelKey 			= null;
    private AttrOperator operator 				= null;
    private AttrAuthorizedName authorizedName 	= null;
    
    
    /**
	 * @param none
	 * @return Name or a new name object
	 */    
    public Name addName() {
    	// Lazily creates the name once, so repeated calls return the same object. The object
    	// created is a TModelName, whereas TModelInfo creates a plain Name.
    	if (null==name)
    		name = new TModelName();
    	return name;
    }    
    
	/**
	 * @param none
	 * @return Name
	 * @see com.hp.mw.uddi.request.common.UDDIElement#getName()
	 */
    public Name getName() { return name; }

    /**
   	 * @param none
  	 * @return Description the new created object
  	 */    
    public Description addDescription() {
        // Unlike the other add methods, every call appends a new Description, so n calls give n
        // descriptions in creation order. Only the bag itself is created lazily.
        if (null == descriptions)
        	descriptions = new UDDIElementBag();
            Description description = new Description();
        	descriptions.add(description);
            return description;
    }
    
    /**
    * @param i description index
	* @return Description
	* @see com.hp.mw.uddi.request.common.UDDIElement#getDescription(int)
	*/
    public Description getDescription(int i) {
       // Returns null when no description was ever added. Indexing within an existing bag is left
       // to UDDIElementBag.
       Description el = null;
        if (null != descriptions)
            el = (Description) descriptions.get(i);
    	return el;
    }
    
    /**
   	 * This method is used to create a new component.
  	 * @param none
  	 * @return OverviewDoc the new overviewDoc object to be added.
  	 */
    public OverviewDoc addOverviewDoc() {
        if (null == overviewDoc)
            overviewDoc = new OverviewDoc();
            return overviewDoc;
    }    
    
	/**
	 * This method is used to get method for overviewDoc object 
	 * @param none
	 * @return overviewDoc
	 * @see com.hp.mw.uddi.request.common.UDDIElement#getOverviewDoc()
	 */    
    public OverviewDoc getOverviewDoc() { return overviewDoc; }
    
    /**
   	 * This method is used to add a new component, IdentifierBag
  	 * @param none
  	 * @return IdentifierBag the new IdentifierBag object to be added.
  	 */
	public IdentifierBag addIdentifierBag() {
        if (null == identifierBag)
            identifierBag = new IdentifierBag();
        return identifierBag;
    }
    
    /**
   	 * This method is used to get method for identifierBag object of 
   	 * this particular TModel object.
  	 * @param none
  	 * @return identifierBag the associated identifierBag object of the calling TModel.
  	 */
    public IdentifierBag getIdentifierBag() { return identifierBag; }
    
    
    /**
 	 * This method is used to create a new component, CategoryBag.
	 * @param none
	 * @return CategoryBag the new CategoryBag to be added.
	 */   
    public CategoryBag addCategoryBag() {
        if (null == categoryBag)
            categoryBag = new CategoryBag();
        return categoryBag;
    }
    
    /**
   	 * This method is used to get the categoryBag object contained in 
   	 * the calling TModel object.
  	 * @param none
  	 * @return categoryBag an associated CategoryBag of the calling TModel.
  	 */
    public CategoryBag getCategoryBag() { return categoryBag; }
    
    /**
   	 * This method is used to get set of TModelKey associated with TModel object.
   	 * @param none
   	 * @return TModelKey
  	 */
    public AttrTModelKey addTModelKey() {
        if (null == tModelKey)
            tModelKey = new AttrTModelKey();
        return tModelKey;
    }
    
    
    public AttrTModelKey getTModelKey() { return tModelKey; }
    /**
   	 * This method is used to get set of Operator associated with TModel object.
   	 * @param none
   	 * @return operator
  	 */
    public AttrOperator addOperator() {
        if (null == operator)
            operator = new AttrOperator();
        return operator;
    }
    
    public AttrOperator getOperator() { return operator; }
    
    /**
   	 * This method is used to get set of AuthorizedName associated with TModel object.
   	 * @param none
   	 * @return authorizedName
  	 */
    public AttrAuthorizedName addAuthorizedName() {
        if (null == authorizedName)
            authorizedName = new AttrAuthorizedName();
        return authorizedName;
    }    
    
    public AttrAuthorizedName getAuthorizedName() { return authorizedName; }
    
	/**
	 * @param namespaceURI
	 * @param elementName the element name
	 * @return UDDIElement, the element to be added.
	 * @throws UDDIException
	 * @see com.hp.mw.uddi.request.common.UDDIElement#addElement(String, String)
	 */
    public UDDIElement addElement(String namespaceURI, String elementName) throws UDDIException {
        // Only child element names are matched here; anything else, including the attribute names,
        // goes to the superclass. A null elementName throws NullPointerException, and namespaceURI
        // is not consulted.
        if (elementName.equals("name"))
            return addName();
        if (elementName.equals("description"))
            return addDescription();
        if (elementName.equals("overviewDoc"))
            return addOverviewDoc();
        if (elementName.equals("identifierBag"))
            return addIdentifierBag();
        if (elementName.equals("categoryBag"))
            return addCategoryBag();
        return super.addElement(namespaceURI, elementName);
    }
    
	/**
	 * @param name the attribute name
	 * @param value the attribute data value
	 * @throws UDDIException
	 * @see com.hp.mw.uddi.request.common.UDDIElement#setAttribute(String, String)
	 */
    public void setAttribute(String name, String value) throws UDDIException {
        // Setting the same attribute twice overwrites the value on the one lazily created
        // attribute object.
        if (name.equals("tModelKey")) {
        	AttrTModelKey att = addTModelKey();
        	att.setValue(value);
        	return;
        }
        if (name.equals("operator")) {
        	AttrOperator att = addOperator();
        	att.setValue(value);
        	return;
        }
        if (name.equals("authorizedName")) {
        	AttrAuthorizedName att = addAuthorizedName();
        	att.setValue(value);
        	return;
        }
        super.setAttribute(name, value);
    }
    
    /**
	 * @return XML string
	 * @throws UDDIException
	 * @see com.hp.mw.uddi.request.common.UDDIElement#toXMLv1()
	 */
    public String toXMLv1() throws UDDIException {
        StringBuffer s = new StringBuffer();
        // The attribute outputs are appended directly after the tag name and before the '>' that
        // closes the start tag.
        s.append("<").append(getTag());
        if (null != tModelKey)
        	s.append(tModelKey.toXMLv1());
         if (null != operator)
    		s.append(operator.toXMLv1());
        if (null != authorizedName)
        	s.append(authorizedName.toXMLv1());
        s.append(">");
        // Children are written in a fixed order (name, descriptions, overviewDoc, identifierBag,
        // categoryBag), whatever order they were added in. With no children the result is still an
        // open and close tag pair.
        if (null != name)
            s.append(name.toXMLv1());
        if (null != descriptions)
            for (int i = 0; i < descriptions.size(); i++)
            	s.append(((Description) descriptions.get(i)).toXMLv1());
        if (null != overviewDoc)
            s.append(overviewDoc.toXMLv1());
        if (null != identifierBag)
            s.append(identifierBag.toXMLv1());
        if (null != categoryBag)
            s.append(categoryBag.toXMLv1());
        s.append("</").append(getTag()).append(">");
        return s.toString();
    }

    /**
	 * @return XML string
	 * @throws UDDIException
	 * @see com.hp.mw.uddi.request.common.UDDIElement#toXMLv2()
	 */
    public String toXMLv2() throws UDDIException {
        StringBuffer s = new StringBuffer();
        // Same layout and child order as toXMLv1; only the v2 serialisation of each part differs.
        s.append("<").append(getTag());
        if (null != tModelKey)
        	s.append(tModelKey.toXMLv2());
         if (null != operator)
    		s.append(operator.toXMLv2());
    	 if (null != authorizedName)
        	s.append(authorizedName.toXMLv2());
        s.append(">");
        if (null != name)
            s.append(name.toXMLv2());
        if (null != descriptions)
            for (int i = 0; i < descriptions.size(); i++)
            	s.append(((Description) descriptions.get(i)).toXMLv2());
        if (null != overviewDoc)
            s.append(overviewDoc.toXMLv2());
        if (null != identifierBag)
            s.append(identifierBag.toXMLv2());
        if (null != categoryBag)
            s.append(categoryBag.toXMLv2());
        s.append("</").append(getTag()).append(">");
        return s.toString();
    }
    
	/**
	 * @throws UDDIException
	 * @see com.hp.mw.uddi.request.common.UDDIElement#validate()
	 */
    public void validate() throws UDDIException {
    	String keyLang = null;
    	Description desc = null;
    	AttrXMLLang lang = null;
    	
		// A tModelKey is required, and nothing else is checked without it. After the key, each
		// part is validated in the order below, so the first failing part decides which error is
		// reported.
		if (null != tModelKey) {
			tModelKey.validate();
			
			if (null != operator)
				operator.validate();
    		
    		if (null != authorizedName)
    			authorizedName.validate();
    		
    		// A missing name is passed to errorMissingRequiredElement rather than thrown here.
    		if (null != name)
				name.validate();
			else	
				errorMissingRequiredElement("name");
				
			// hash table to check for repeated xml:lang
			// , which should be unique for description
			if (null != descriptions) {
				int numOfDescriptions = descriptions.size();
				if (numOfDescriptions > 0) {
					// The initial capacity is twice the number of descriptions with load factor 1,
					// so the table never needs to grow while all descriptions are inserted. For
					// example, 3 descriptions give capacity 6.
					WeakHashMap hashMap = new WeakHashMap(2 * numOfDescriptions, 1);
					
					for (int i=0 ; i<numOfDescriptions ; i++) {
                		desc = (Description)descriptions.get(i);
                		// Each description is validated before its xml:lang is checked, so an
                		// invalid description reports its own error before any duplicate is
                		// detected.
                		desc.validate();
                		
                		// check for repeated xml:lang
                		// which should be unique for description
                		lang = desc.getXMLLang();
                		keyLang = null;
                		if (null != lang)
									keyLang = lang.getValue();
						// A missing xml:lang and an empty one both map to "". Two descriptions
						// without a language therefore count as duplicates. The comparison is
						// exact String equality, so "en" and "EN" are distinct.
						if ((null == keyLang) || (0 == keyLang.length()))
							keyLang = "";
								
						// check for repeatance in hash table		
						if (hashMap.containsKey(keyLang)) {
							// The duplicated xml:lang value is passed as the third parameter; it
							// is empty when the language was absent.
							String[] parm = {"description", "description", keyLang};
							throw new UDDIException(UDDIError.EX_REPEATED_ELEMENT, parm);
						} else
							hashMap.put(keyLang, desc);
					} // for                
				}
			}
			
			if (null != overviewDoc)
				overviewDoc.validate();
			
			if (null != identifierBag)
				identifierBag.validate();
			
			if (null != categoryBag)
				categoryBag.validate();			
				
        } else {
			// Thrown only when tModelKey is null; the key's own content is checked by
			// tModelKey.validate().
			String[] parm = {"TModel", "tModelKey"};
        	throw new UDDIException(UDDIError.EX_MISSING_ATTRIBUTE, parm);
        }
    }
    
    /**
	 * Returns the tag for the TModel class
	 * @return String
	 */
    public String getTag() {
        return this.TAG;
    }
}
