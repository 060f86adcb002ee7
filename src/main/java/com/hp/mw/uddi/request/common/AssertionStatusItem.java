/*
 * Represents an assertionStatusItem that groups optional fromKey, toKey, keyedReference and
 * keysOwned children with a completionStatus attribute. Parsing routes the known children and the
 * attribute to lazy adders and passes anything else to UDDIElement. Only v2 serialization is
 * supported, because toXMLv1 always throws. validate checks whichever parts are present.
 */
package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

public class AssertionStatusItem extends UDDIElement {

	public static final String TAG = "assertionStatusItem";
	private FromKey fromKey = null;
	private ToKey toKey = null;
	private KeyedReference keyedReference = null;
	private KeysOwned keysOwned = null;
	private AttrCompletionStatus completionStatus = null;

	public AssertionStatusItem() {
	}

	/**
	 * Each child adder creates its object only once, so a repeated child element in the input is
	 * applied to the same object.
	 */
	public FromKey addFromKey() {
		if (null == fromKey)
			fromKey = new FromKey();
		return fromKey;
	}

	public FromKey getFromKey() {
		return fromKey;
	}

	public ToKey addToKey() {
		if (null == toKey)
			toKey = new ToKey();
		return toKey;
	}

	public ToKey getToKey() {
		return toKey;
	}

	public KeyedReference addKeyedReference() {
		if (null == keyedReference)
			keyedReference = new KeyedReference();
		return keyedReference;
	}

	public KeyedReference getKeyedReference() {
		return keyedReference;
	}

	public KeysOwned addKeysOwned() {
		if (null == keysOwned)
			keysOwned = new KeysOwned();
		return keysOwned;
	}

	public KeysOwned getKeysOwned() {
		return keysOwned;
	}

	public AttrCompletionStatus addCompletionStatus() {
		if (null == completionStatus)
			completionStatus = new AttrCompletionStatus();
		return completionStatus;
	}

	public AttrCompletionStatus getCompletionStatus() {
		return completionStatus;
	}

	public UDDIElement addElement(String namespaceURI,
			String elementName) throws UDDIException {
		if (elementName.equals("fromKey")) {
			return addFromKey();
		} else if (elementName.equals("toKey")) {
			return addToKey();
		} else if (elementName.equals("keyedReference")) {
			return addKeyedReference();
		} else if (elementName.equals("keysOwned")) {
			return addKeysOwned();
		} else {
			// Unknown child names go to UDDIElement.addElement, which decides whether to accept or
			// reject them.
			return super.addElement(namespaceURI, elementName);
		}
	}

	public void setAttribute(String name, String value)
			throws UDDIException {
		if (name.equals("completionStatus")) {
			AttrCompletionStatus att = addCompletionStatus();
			att.setValue(value);
		} else {
			// Attributes other than completionStatus are left to UDDIElement.setAttribute.
			super.setAttribute(name, value);
		}
	}

	public String getTag() {
		return TAG;
	}

	public String toXMLv1() throws UDDIException {
		// There is no v1 form for this element, so any v1 serialization of it fails with
		// EX_fatalError.
		throw new UDDIException(UDDIError.EX_fatalError);
	}

	public String toXMLv2() throws UDDIException {
		StringBuffer s = new StringBuffer();
		// The attribute is written inside the start tag, and the children follow in the fixed
		// order fromKey, toKey, keyedReference, keysOwned, whatever order they were parsed in.
		s.append("<").append(getTag());
		if (null != completionStatus) {
			s.append(completionStatus.toXMLv2());
		}
		s.append(">");
		if (null != fromKey) {
			s.append(fromKey.toXMLv2());
		}
		if (null != toKey) {
			s.append(toKey.toXMLv2());
		}
		if (null != keyedReference) {
			s.append(keyedReference.toXMLv2());
		}
		if (null != keysOwned) {
			s.append(keysOwned.toXMLv2());
		}
		s.append("</").append(getTag()).append(">");
		return s.toString();
	}

	/**
	 * Only parts that exist are validated, so an item with no parts passes; completionStatus is
	 * checked first.
	 */
	public void validate() throws UDDIException {
		if (null != completionStatus)
			completionStatus.validate();
		if (null != fromKey)
			fromKey.validate();
		if (null != toKey)
			toKey.validate();
		if (null != keyedReference)
			keyedReference.validate();
		if (null != keysOwned)
			keysOwned.validate();
	}
}
