/*
 * Builds a version-2-only sharedRelationships element from a direction attribute, set through
 * setAttribute, and keyedReference children, added through addElement. Unlike the sibling classes,
 * setAttribute accepts only direction and raises EX_INVALID_ATTRIBUTE for any other name instead
 * of deferring to the superclass. Both toXMLv2 and validate treat direction as required.
 */
package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * The sharedRelationships element: describes the relationship between
 * businesses through a required <code>direction</code> attribute and a list
 * of keyedReference elements. Only supported in UDDI version 2.
 */
public class SharedRelationships extends UDDIElement {

	public static final String TAG = "sharedRelationships";
	private AttrDirection direction = null;
	private UDDIElementBag keyedReferences = null;

	/**
	 * Creates the <code>direction</code> instance if absent and returns it.
	 */
	public AttrDirection addDirection() throws UDDIException {
		// Repeated direction attributes reuse this one holder, and setAttribute then replaces its
		// value.
		if (null == direction)
			direction = new AttrDirection();

		return direction;
	}

	/**
	 * Returns the <code>direction</code> instance.
	 */
	public AttrDirection getDirection() {
		return direction;
	}

	/**
	 * Creates a new <code> keyedReference </code> instance
	 */
	public KeyedReference addKeyedReference() {
		if (null == keyedReferences)
			keyedReferences = new UDDIElementBag();

		KeyedReference keyedReference = new KeyedReference();
		keyedReferences.add(keyedReference);
		return keyedReference;
	}

	/**
	 * Returns specified instance of <code>keyedReference</code>
	 */
	public KeyedReference getKeyedReference(int i) {
		KeyedReference el = null;

		if (null != keyedReferences)
			el = (KeyedReference) keyedReferences.get(i);

		return el;
	}

	public void setAttribute(String name, String value) throws UDDIException {
		if (name.equals("direction")) {
			AttrDirection att = addDirection();
			att.setValue(value);
		} else
			throw new UDDIException(UDDIError.EX_INVALID_ATTRIBUTE,
					new String[] { TAG, name });
	}

	public UDDIElement addElement(String namespaceURI, String elementName)
			throws UDDIException {
		if (elementName.equals("keyedReference"))
			return addKeyedReference();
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

	/**
	 * Unlike the other serializers here, this one checks its required attribute itself: with no
	 * direction nothing is written and EX_MISSING_ATTRIBUTE is thrown. With a direction but no
	 * keyedReferences, the result is an empty element that carries only the attribute.
	 */
	public String toXMLv2() throws UDDIException {
		StringBuffer s = new StringBuffer();
		s.append("<" + getTag());

		// Required attribute
		if (null != direction) {
			s.append(direction.toXMLv2());
			s.append(">");

			// Add key references
			if (null != keyedReferences) {
				for (int i = 0; i < keyedReferences.size(); i++) {
					s.append(((KeyedReference) keyedReferences.get(i))
							.toXMLv2());
				}
			}
			s.append("</" + getTag() + ">");
			return s.toString();
		} else
			throw new UDDIException(UDDIError.EX_MISSING_ATTRIBUTE,
					new String[] { TAG, "direction" });
	}

	/**
	 * Validation needs the keyedReferences bag to exist, which means addKeyedReference ran at
	 * least once; without it the method throws EX_ATTRIBUTE_VALUE_INCORRECT. Children are checked
	 * before direction, so a bad keyedReference is reported ahead of a missing direction.
	 */
	public void validate() throws UDDIException {
		if (null != keyedReferences) {
			for (int i = 0; i < keyedReferences.size(); i++)
				((KeyedReference) keyedReferences.get(i)).validate();

			if (null != direction)
				direction.validate();
			else
				throw new UDDIException(UDDIError.EX_MISSING_ATTRIBUTE,
						new String[] { TAG, "direction" });

		} else {
			String[] parm = { TAG, "direction" };
			throw new UDDIException(UDDIError.EX_ATTRIBUTE_VALUE_INCORRECT,
					parm);
		}
	}
}
