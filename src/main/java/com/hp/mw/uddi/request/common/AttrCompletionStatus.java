/*
 * Holds the completionStatus attribute, which is limited to status:complete,
 * status:toKey_incomplete or status:fromKey_incomplete. setValue rejects any other value before
 * storing it, and validate requires a value and checks it again. Only v2 serialization is
 * supported.
 */
package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

public class AttrCompletionStatus extends UDDIElement {

	public static final String TAG = "completionStatus";
	private String value = null;

	public AttrCompletionStatus() {
	}

	/**
	 * An invalid value raises EX_INVALID_COMPLETION_STATUS before assignment, so the previous
	 * value stays in place.
	 */
	public void setValue(String s) throws UDDIException {
		validateValueFormat(s);
		if (null == value)
			value = new String(s);
		else
			value = s;
	}

	public String getValue() {
		return value;
	}

	public void addText(String text) throws UDDIException {
		setValue(text);
	}

	public String toXMLv1() throws UDDIException {
		// This attribute has no v1 form, so v1 serialization raises EX_FEATURE_NOT_SUPPORTED_V1.
		throw new UDDIException(
				UDDIError.EX_FEATURE_NOT_SUPPORTED_V1,
				new String[] { "completionStatus",
						"completionStatus" });

	}

	public String toXMLv2() throws UDDIException {
		StringBuffer s = new StringBuffer();
		if (null != value) {
			s.append(" ").append(getTag()).append("=");
			s.append("\"").append(value.toString()).append("\"");
		} else {
			s.append("");
		}
		return s.toString();
	}

	public void validate() throws UDDIException {
		// An unset value raises EX_MISSING_VALUE; a set value is trimmed and then checked against
		// the three allowed strings.
		if (null != value) {
			value = value.trim();
			validateValueFormat(value);
		} else {
			throw new UDDIException(UDDIError.EX_MISSING_VALUE,
					new String[] { getTag() });
		}
	}

	public void validateValueFormat(String s)
			throws UDDIException {

		// A null string passes this check. The comparison is exact and case-sensitive, so
		// "status:Complete" is rejected.
		if ((null != s)
				&& (!s.equals("status:complete")
						&& !s.equals("status:toKey_incomplete") && !s
						.equals("status:fromKey_incomplete"))) {
			throw new UDDIException(
					UDDIError.EX_INVALID_COMPLETION_STATUS,
					new String[] { getTag(), s });
		}
	}

	public String toString() {
		return getValue();
	}

	public String getTag() {
		return TAG;
	}

}
