package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

/**
 * The result element: carries a required <code>errno</code> attribute, an
 * optional <code>keyType</code> attribute and an optional
 * <code>errInfo</code> element.
 */
public class Result extends UDDIElement {

	public static final String TAG = "result";
	private ErrInfo errInfo = null;
	private AttrKeyType keyType = null;
	private AttrErrno errno = null;

	/**
	 * Creates the <code>errInfo</code> instance if absent and returns it.
	 */
	public ErrInfo addErrInfo() {
		if (null == errInfo)
			errInfo = new ErrInfo();
		return errInfo;
	}

	/**
	 * Returns the <code>errInfo</code> instance.
	 */
	public ErrInfo getErrInfo() {
		return errInfo;
	}

	/**
	 * Creates the <code>keyType</code> instance if absent and returns it. The
	 * keyType attribute is optional.
	 */
	public AttrKeyType addKeyType() {
		if (null == keyType) {
			keyType = new AttrKeyType();
		}
		return keyType;
	}

	/**
	 * Returns the <code>keyType</code> instance.
	 */
	public AttrKeyType getKeyType() {
		return keyType;
	}

	/**
	 * Creates the <code>errno</code> instance if absent and returns it.
	 */
	public AttrErrno addErrno() {
		if (null == errno)
			errno = new AttrErrno();
		return errno;
	}

	/**
	 * Returns the <code>errno</code> instance.
	 */
	public AttrErrno getErrno() {
		return errno;
	}

	/**
	 * errInfo is the only child element. keyType and errno arrive as attributes through
	 * setAttribute.
	 */
	public UDDIElement addElement(String namespaceURI, String elementName)
			throws UDDIException {
		if (elementName.equals("errInfo"))
			return addErrInfo();
		else
			return super.addElement(namespaceURI, elementName);
	}

	/**
	 * The add methods reuse an existing instance, so a repeated attribute overwrites the earlier
	 * value.
	 */
	public void setAttribute(String name, String value) throws UDDIException {
		if (name.equals("keyType")) {
			AttrKeyType att = addKeyType();
			att.setValue(value);
		} else if (name.equals("errno")) {
			AttrErrno att = addErrno();
			att.setValue(value);
		} else
			super.setAttribute(name, value);
	}

	public String getTag() {
		return TAG;
	}

	/**
	 * Versions 1 and 2 share one form.
	 */
	public String toXMLv1() throws UDDIException {
		String s = toXMLv2();
		return s;
	}

	/**
	 * Attribute text must be appended before the closing ">" of the start tag. The errInfo child
	 * goes inside the element.
	 */
	public String toXMLv2() throws UDDIException {

		StringBuffer s = new StringBuffer("<");
		s.append(getTag());

		if (null != keyType)
			s.append(keyType.toXMLv2());

		if (null != errno)
			s.append(errno.toXMLv2());

		s.append(">");

		if (null != errInfo)
			s.append(errInfo.toXMLv2());

		s.append("</");
		s.append(getTag());
		s.append(">");

		return s.toString();
	}

	/**
	 * errno is required. keyType is checked first when present, and errInfo is checked only once
	 * errno exists.
	 */
	public void validate() throws UDDIException {
		if (null != keyType) {
			keyType.validate();
		}

		if (null != errno) {
			errno.validate();

			if (null != errInfo) {
				errInfo.validate();
			}
		} else {
			String[] parm = { TAG, "errno" };
			throw new UDDIException(UDDIError.EX_MISSING_ATTRIBUTE, parm);
		}
	}
}
