/*
 * Represents an address element holding any number of addressLine children in a UDDIElementBag,
 * plus optional useType, sortCode and tModelKey attributes. Parsing goes through addElement and
 * setAttribute, which create children and attributes on demand. validate checks the attributes
 * first, then the key pairing of the lines, then each line. toXMLv1 and toXMLv2 write the
 * attributes in a fixed order and then the lines in insertion order.
 */
package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

public class Address extends UDDIElement {

	public static final String TAG = "address";
	/**
	 * Stays null until the first addressLine is added, so every reader checks for null before it
	 * iterates.
	 */
	private UDDIElementBag addressLines = null;
	private AttrUseType useType = null;
	private AttrSortCode sortCode = null;
	private AttrTModelKey tModelKey = null;

	public Address() {
	}

	/**
	 * Unlike the attribute adders, each call appends a new line, so the lines build up in parse
	 * order.
	 */
	public AddressLine addAddressLine() {
		if (null == addressLines) {
			addressLines = new UDDIElementBag();
		}
		AddressLine addressLine = new AddressLine();
		addressLines.add(addressLine);
		return addressLine;
	}

	/**
	 * Returns null when no line has been added yet; an index outside the bag's range is handled by
	 * UDDIElementBag.get.
	 */
	public AddressLine getAddressLine(int i) {
		AddressLine el = null;
		if (null != addressLines) {
			el = (AddressLine) addressLines.get(i);
		}
		return el;
	}

	public AttrUseType addUseType() {
		if (null == useType)
			useType = new AttrUseType();
		return useType;
	}

	public AttrUseType getUseType() {
		return useType;
	}

	public AttrSortCode addSortCode() {
		if (null == sortCode)
			sortCode = new AttrSortCode();
		return sortCode;
	}

	public AttrSortCode getSortCode() {
		return sortCode;
	}

	public AttrTModelKey addTModelKey() {
		if (null == tModelKey)
			tModelKey = new AttrTModelKey();
		return tModelKey;
	}

	public AttrTModelKey getTModelKey() {
		return tModelKey;
	}

	public UDDIElement addElement(String namespaceURI,
			String elementName) throws UDDIException {
		// Only addressLine children are accepted; any other element raises EX_INVALID_ELEMENT
		// naming "Address" and the element.
		if (elementName.equals("addressLine")) {
			return addAddressLine();
		} else {
			throw new UDDIException(UDDIError.EX_INVALID_ELEMENT,
					new String[] { "Address", elementName });
		}
	}

	public void setAttribute(String name, String value)
			throws UDDIException {

		// Each known attribute is created once, and a repeated attribute overwrites the earlier
		// value on the same object.
		if (name.equals("useType")) {
			AttrUseType att = addUseType();
			att.setValue(value);
		} else if (name.equals("sortCode")) {
			AttrSortCode att = addSortCode();
			att.setValue(value);
		} else if (name.equals("tModelKey")) {
			AttrTModelKey att = addTModelKey();
			att.setValue(value);
		} else {
			throw new UDDIException(UDDIError.EX_INVALID_ATTRIBUTE,
					new String[] { "Address", name });
		}
	}

	public String toXMLv1() throws UDDIException {
		StringBuffer s = new StringBuffer();
		s.append("<" + getTag());
		if (null != useType) {
			s.append(useType.toXMLv1());
		}
		if (null != sortCode) {
			s.append(sortCode.toXMLv1());
		}
		if (null != tModelKey) {
			s.append(tModelKey.toXMLv1());
		}
		s.append(">");
		// The v1 output delegates to each line's toXMLv1, so each line picks its own v1
		// attributes.
		if (null != addressLines) {
			for (int i = 0; i < addressLines.size(); i++) {
				s.append(((AddressLine) addressLines.get(i)).toXMLv1());
			}
		}
		s.append("</" + getTag() + ">");
		return s.toString();
	}

	public String toXMLv2() throws UDDIException {
		StringBuffer s = new StringBuffer();
		s.append("<" + getTag());
		if (null != useType) {
			s.append(useType.toXMLv2());
		}
		if (null != sortCode) {
			s.append(sortCode.toXMLv2());
		}
		if (null != tModelKey) {
			s.append(tModelKey.toXMLv2());
		}
		s.append(">");
		if (null != addressLines) {
			for (int i = 0; i < addressLines.size(); i++) {
				s.append(((AddressLine) addressLines.get(i)).toXMLv2());
			}
		}
		s.append("</" + getTag() + ">");
		return s.toString();
	}

	/**
	 * When a tModelKey with a non-empty value is present, every line must carry both a keyName and
	 * a keyValue. For example, with tModelKey "x" and two lines where only the second lacks
	 * keyValue, the loop passes line one and throws EX_KEY_VALUE_INVALID_VALUE on line two.
	 */
	public void validate() throws UDDIException {

		if (null != useType)
			useType.validate();
		if (null != sortCode)
			sortCode.validate();
		if (null != tModelKey) {
			tModelKey.validate();
			// A null or empty tModelKey value skips the pairing check entirely, so lines without
			// keys are then accepted.
			if ((null != tModelKey.getValue() && 0 != tModelKey
					.getValue().length())
					&& (null != addressLines)) {
				for (int i = 0; i < addressLines.size(); i++) {
					AddressLine al = (AddressLine) addressLines
							.get(i);
					if (null == al.getKeyName()) {
						throw new UDDIException(
								UDDIError.EX_KEY_NAME_INVALID_VALUE);
					}
					if (null == al.getKeyValue()) {
						throw new UDDIException(
								UDDIError.EX_KEY_VALUE_INVALID_VALUE);
					}
				}
			}
		}
		// Lines are validated only after the pairing check, so a pairing error is reported before
		// any error in a line's text.
		if (null != addressLines) {
			for (int i = 0; i < addressLines.size(); i++) {
				((AddressLine) addressLines.get(i)).validate();
			}
		}
	}

	public String getTag() {
		return TAG;
	}
}
