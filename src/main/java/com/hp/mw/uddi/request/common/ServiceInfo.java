/*
 * Represents a serviceInfo element whose serviceKey and businessKey are XML attributes, filled
 * through setAttribute, and whose names are child elements, filled through addElement. Both key
 * holders are created once and rewritten on each set, while names pile up. toXMLv1 and toXMLv2
 * write the attributes in the same order but differ in how many names they include. validate
 * requires serviceKey, businessKey and at least one name.
 */
package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * The serviceInfo element: a summary of a businessService, made of its
 * serviceKey and businessKey attributes and its names.
 */
public class ServiceInfo extends UDDIElement {

	public static final String TAG = "serviceInfo";
	/**
	 * Null until addName runs; a non-null bag means at least one name was added.
	 */
	private UDDIElementBag names = null;
	private AttrServiceKey serviceKey = null;
	private AttrBusinessKey businessKey = null;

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
		Name el = null;

		if (null != names)
			el = (Name) names.get(i);

		return el;
	}

	/**
	 * Creates the <code>serviceKey</code> instance if absent and returns it.
	 */
	public AttrServiceKey addServiceKey() {
		// Idempotent: a later serviceKey attribute reaches this same object and replaces its value
		// through setValue.
		if (null == serviceKey)
			serviceKey = new AttrServiceKey();

		return serviceKey;

	}

	/**
	 * Returns the <code>serviceKey</code> instance.
	 */
	public AttrServiceKey getServiceKey() {
		return serviceKey;
	}

	/**
	 * Creates the <code>businessKey</code> instance if absent and returns it.
	 */
	public AttrBusinessKey addBusinessKey() {
		if (null == businessKey)
			businessKey = new AttrBusinessKey();

		return businessKey;
	}

	/**
	 * Returns the <code>businessKey</code> instance.
	 */
	public AttrBusinessKey getBusinessKey() {
		return businessKey;
	}

	public UDDIElement addElement(String namespaceURI, String elementName)
			throws UDDIException {
		if (elementName.equals("name"))
			return addName();
		else
			return super.addElement(namespaceURI, elementName);
	}

	/**
	 * Parser callback for attributes: serviceKey and businessKey go to their lazily created
	 * holders, and any other attribute name goes to the superclass.
	 */
	public void setAttribute(String name, String value) throws UDDIException {
		if (name.equals("serviceKey")) {
			AttrServiceKey att = addServiceKey();
			att.setValue(value);
		} else if (name.equals("businessKey")) {
			AttrBusinessKey att = addBusinessKey();
			att.setValue(value);
		} else
			super.setAttribute(name, value);
	}

	public String getTag() {
		return TAG;
	}

	public String toXMLv1() throws UDDIException {
		// The keys are attributes, so they are appended before the '>' that closes the start tag,
		// with serviceKey always ahead of businessKey.
		StringBuffer s = new StringBuffer();
		s.append("<" + getTag());

		if (null != serviceKey)
			s.append(serviceKey.toXMLv1());

		if (null != businessKey)
			s.append(businessKey.toXMLv1());

		s.append(">");

		// Version 1 writes only the first name
		if (null != names)
			s.append(((Name) names.get(0)).toXMLv1());

		s.append("</" + getTag() + ">");
		return s.toString();
	}

	/**
	 * Matches toXMLv1 except that every name is written, each in its version 2 form; with three
	 * names added, all three appear in the order they were added.
	 */
	public String toXMLv2() throws UDDIException {
		StringBuffer s = new StringBuffer();
		s.append("<" + getTag());

		if (null != serviceKey)
			s.append(serviceKey.toXMLv2());

		if (null != businessKey)
			s.append(businessKey.toXMLv2());

		s.append(">");

		// Write out all names(if any)
		if (null != names) {
			for (int i = 0; i < names.size(); i++)
				s.append(((Name) names.get(i)).toXMLv2());
		}

		s.append("</" + getTag() + ">");
		return s.toString();
	}

	/**
	 * Checks run serviceKey, then businessKey, then names, and stop at the first failure. Missing
	 * keys raise EX_MISSING_ATTRIBUTE and missing names raise EX_MISSING_ELEMENT, which fits their
	 * attribute versus element form.
	 */
	public void validate() throws UDDIException {
		if (null != serviceKey) {
			serviceKey.validate();

			if (null != businessKey) {
				businessKey.validate();

				if (null != names) {
					for (int i = 0; i < names.size(); i++)
						((Name) names.get(i)).validate();
				} else {
					String[] parm = { TAG, "Name" };
					throw new UDDIException(UDDIError.EX_MISSING_ELEMENT, parm);
				}
			} else {
				String[] parm = { TAG, "businessKey" };
				throw new UDDIException(UDDIError.EX_MISSING_ATTRIBUTE, parm);

			}
		} else {
			String[] parm = { TAG, "serviceKey" };
			throw new UDDIException(UDDIError.EX_MISSING_ATTRIBUTE, parm);
		}
	}

}
