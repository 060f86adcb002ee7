/*
 * Models a relatedBusinessInfo element as a tree node: a parser fills it through addElement, which
 * routes each child name to an add method, then validate checks it and toXMLv2 writes it out. The
 * single children, businessKey and sharedRelationships, are created once and reused. Name and
 * description children pile up in bags in the order they arrive. Version 1 output is refused with
 * EX_FEATURE_NOT_SUPPORTED_V1, so the element can only be written in its version 2 form.
 */
package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * The relatedBusinessInfo element: a related business, described by its
 * businessKey, names, descriptions and shared relationships. Only supported
 * in UDDI version 2.
 */

public class RelatedBusinessInfo extends UDDIElement {

	public static final String TAG = "relatedBusinessInfo";
	/**
	 * Null until addBusinessKey or addElement("businessKey") runs; validate treats null as a
	 * missing required element.
	 */
	private BusinessKey businessKey = null;
	/**
	 * Created by the first addName call, which adds a name right away, so a non-null bag means at
	 * least one name was added and null means none were.
	 */
	private UDDIElementBag names = null;
	private UDDIElementBag descriptions = null;
	private SharedRelationships sharedRelationships = null;

	/**
	 * Creates the <code>businessKey</code> instance if absent and returns it.
	 */
	public BusinessKey addBusinessKey() {
		// Repeated calls return the same instance, so a second businessKey child from the parser
		// reuses the first one instead of adding another.
		if (null == businessKey)
			businessKey = new BusinessKey();
		return businessKey;
	}

	/**
	 * Returns the <code>businessKey</code> instance.
	 */
	public BusinessKey getBusinessKey() {
		return businessKey;
	}

	/**
	 * Creates a new <code>name</code> instance.
	 */
	public Name addName() {
		if (null == names)
			names = new UDDIElementBag();

		Name name = new Name();
		names.add((UDDIElement) name);
		return name;
	}

	/**
	 * Returns specified instance of <code>name</code> instance.
	 */
	public Name getName(int i) {
		// Returns null when no name was ever added; for an index out of range the outcome is
		// whatever UDDIElementBag.get does.
		Name el = null;
		if (null != names)
			el = (Name) names.get(i);

		return el;
	}

	/**
	 * Creates a new <code>description</code> instance.
	 */
	public Description addDescription() {
		if (null == descriptions)
			descriptions = new UDDIElementBag();

		Description description = new Description();
		descriptions.add((UDDIElement) description);
		return description;
	}

	/**
	 * Returns specified instance of <code>description</code> instance.
	 */
	public Description getDescription(int i) {
		Description el = null;
		if (null != descriptions)
			el = (Description) descriptions.get(i);

		return el;
	}

	/**
	 * Creates the <code>sharedRelationships</code> instance if absent and
	 * returns it.
	 */
	public SharedRelationships addSharedRelationships() {
		if (null == sharedRelationships)
			sharedRelationships = new SharedRelationships();
		return sharedRelationships;
	}

	/**
	 * Returns the <code>sharedRelationships</code> instance.
	 */
	public SharedRelationships getSharedRelationships() {
		return sharedRelationships;
	}

	/**
	 * Parser callback that maps a child element name to the matching add method; the namespace is
	 * not consulted, and any other name is passed to the superclass.
	 */
	public UDDIElement addElement(String namespaceURI, String elementName)
			throws UDDIException {
		if (elementName.equals("businessKey"))
			return addBusinessKey();
		else if (elementName.equals("name"))
			return addName();
		else if (elementName.equals("description"))
			return addDescription();
		else if (elementName.equals("sharedRelationships"))
			return addSharedRelationships();
		else
			return super.addElement(namespaceURI, elementName);
	}

	public String getTag() {
		return TAG;
	}

	public String toXMLv1() throws UDDIException {
		throw new UDDIException(UDDIError.EX_FEATURE_NOT_SUPPORTED_V1,
				new String[] { TAG, TAG });
	}

	public String toXMLv2() throws UDDIException {
		// Children are written in a fixed order (businessKey, names, descriptions,
		// sharedRelationships) no matter the order they were added. Absent parts are skipped
		// without error, so this method does not enforce the required children that validate
		// checks.
		StringBuffer s = new StringBuffer();
		s.append("<" + getTag());
		s.append(">");

		// Add key
		if (null != businessKey)
			s.append(businessKey.toXMLv2());

		// Add names
		if (null != names)
			for (int i = 0; i < names.size(); i++)
				s.append(((Name) names.get(i)).toXMLv2());

		// Add descriptions
		if (null != descriptions)
			for (int i = 0; i < descriptions.size(); i++)
				s.append(((Description) descriptions.get(i)).toXMLv2());

		// Add shared relationships
		if (null != sharedRelationships)
			s.append(sharedRelationships.toXMLv2());

		s.append("</" + getTag() + ">");
		return s.toString();
	}

	public void validate() throws UDDIException {
		// Checks run in nesting order, so the first missing requirement wins: with no businessKey
		// the error names businessKey even if names and sharedRelationships are missing too.
		// Descriptions are optional, while names and sharedRelationships are required.
		if (null != businessKey) {

			businessKey.validate();

			if (null != names) {

				for (int i = 0; i < names.size(); i++)
					((Name) names.get(i)).validate();

				if (null != descriptions) {
					for (int i = 0; i < descriptions.size(); i++)
						((Description) descriptions.get(i)).validate();
				}

				if (null != sharedRelationships) {
					sharedRelationships.validate();
				} else {
					String[] parm = { TAG, "sharedRelationships" };
					throw new UDDIException(UDDIError.EX_MISSING_ELEMENT, parm);
				}
			} else {
				String[] parm = { TAG, "Name" };
				throw new UDDIException(UDDIError.EX_MISSING_ELEMENT, parm);
			}
		} else {
			String[] parm = { TAG, "businessKey" };
			throw new UDDIException(UDDIError.EX_MISSING_ELEMENT, parm);
		}
	}
}
