/*
 * Wraps a single acknowledgedChange child. addElement creates or reuses it during parsing, toXMLv2
 * writes it between changeRecordAcknowledgement tags, and validate requires it to be present
 * before delegating to its own validate.
 */
package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;

public class ChangeRecordAcknowledgement extends UDDIElement
{
	public static final String TAG = "changeRecordAcknowledgement";

	private AcknowledgedChange							acknowledgedChange = null;

	/**
	 * Returns the existing child if there is one, so a repeated acknowledgedChange tag refills the
	 * same object.
	 */
	public AcknowledgedChange addAcknowledgedChange()
	{
		if (null == acknowledgedChange)
		{
			acknowledgedChange = new AcknowledgedChange();
		}

		return acknowledgedChange;
	}

	public AcknowledgedChange getAcknowledgedChange()
	{
		return acknowledgedChange;
	}

	/**
	 * Accepts only the name acknowledgedChange and ignores namespaceURI. Any other name throws
	 * EX_INVALID_ELEMENT with {"ChangeRecordAcknowledgement", name}.
	 */
	public UDDIElement addElement(String namespaceURI, String elementName)
			throws UDDIException
	{
		if (elementName.equals("acknowledgedChange"))
		{
			return addAcknowledgedChange();
		}

		String[] parm = { "ChangeRecordAcknowledgement", elementName };

		throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, parm);
	}

	/**
	 * With no child set, this still writes an empty open and close pair; only validate rejects
	 * that case.
	 */
	public String toXMLv2() throws UDDIException
	{
		StringBuffer s = new StringBuffer();

		// opening tag
		s.append("<" + getTag());

		s.append(">");

		// output the children
		if (null != acknowledgedChange)
		{
			s.append(acknowledgedChange.toXMLv2());
		}

		// closing tag
		s.append("</" + getTag() + ">");

		return s.toString();
	}

	public void validate() throws UDDIException
	{
		if (null != acknowledgedChange)
		{
			acknowledgedChange.validate();
		}
		else
		{
			String[] parm = { "ChangeRecordAcknowledgement",
					"acknowledgedChange" };

			throw new UDDIException(UDDIError.EX_MISSING_ELEMENT, parm);
		}
	}

	public String getTag()
	{
		return TAG;
	}
}
