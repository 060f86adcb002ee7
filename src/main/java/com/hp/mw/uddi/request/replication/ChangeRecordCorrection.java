/*
 * Wraps one nested ChangeRecord, so a correction carries a complete change record inside it.
 * Parsing, serialization and validation all pass straight through to that inner record. The inner
 * record's own attribute and changeID rules therefore apply to it.
 */
package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;

public class ChangeRecordCorrection extends UDDIElement
{
	public static final String TAG = "changeRecordCorrection";

	/**
	 * The inner record is the same class as the outer one, so it can hold a correction of its own.
	 * Each level of nesting is created only when a changeRecord tag is parsed.
	 */
	private ChangeRecord								changeRecord = null;

	public ChangeRecord addChangeRecord()
	{
		if (null == changeRecord)
		{
			changeRecord = new ChangeRecord();
		}

		return changeRecord;
	}

	public ChangeRecord getChangeRecord()
	{
		return changeRecord;
	}

	public UDDIElement addElement(String namespaceURI, String elementName)
			throws UDDIException
	{
		// The name is matched against ChangeRecord.TAG, so renaming that constant changes which
		// tag is accepted here.
		if (elementName.equals(ChangeRecord.TAG))
		{
			return addChangeRecord();
		}

		String[] parm = { "ChangeRecordCorrection", elementName };

		throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, parm);
	}

	public String toXMLv2() throws UDDIException
	{
		StringBuffer s = new StringBuffer();

		// opening tag
		s.append("<" + getTag());

		s.append(">");

		// output the children
		if (null != changeRecord)
		{
			s.append(changeRecord.toXMLv2());
		}

		// closing tag
		s.append("</" + getTag() + ">");

		return s.toString();
	}

	/**
	 * A missing inner record throws EX_MISSING_ELEMENT with {"ChangeRecordCorrection",
	 * "changeRecord"}. Otherwise any failure from the inner record's validate propagates
	 * unchanged.
	 */
	public void validate() throws UDDIException
	{
		if (null != changeRecord)
		{
			changeRecord.validate();
		}
		else
		{
			String[] parm = { "ChangeRecordCorrection", ChangeRecord.TAG };

			throw new UDDIException(UDDIError.EX_MISSING_ELEMENT, parm);
		}
	}

	public String getTag()
	{
		return TAG;
	}
}
