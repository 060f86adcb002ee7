/*
 * Models one replication change record as a node in a parsed element tree. A parser calls
 * addElement for each child tag and setAttribute for each attribute; these create each child or
 * attribute holder on first use and return the same object after that. toXMLv2 writes the
 * attribute and every child that is present, in a fixed field order. validate checks the required
 * parts and then delegates to each child. Because ChangeRecordCorrection holds another
 * ChangeRecord, both serialization and validation can recurse through nested records.
 */
package com.hp.mw.uddi.request.replication;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;

public class ChangeRecord extends UDDIElement
{
	/**
	 * Returned by getTag and written as the open and close tag name in toXMLv2.
	 * ChangeRecordCorrection also matches incoming tags against this constant.
	 */
	public static final String TAG = "changeRecord";

	/**
	 * Each child field stays null until its add method runs. toXMLv2 and validate skip null
	 * fields, so an absent child produces no output and no check.
	 */
	private ChangeID									changeID = null;
	private ChangeRecordNull							changeRecordNull = null;
	private ChangeRecordNewData							changeRecordNewData = null;
	private ChangeRecordDelete							changeRecordDelete = null;
	private ChangeRecordPublisherAssertion				changeRecordPublisherAssertion = null;
	private ChangeRecordHide							changeRecordHide = null;
	private ChangeRecordDeleteAssertion					changeRecordDeleteAssertion = null;
	private ChangeRecordCustodyTransfer					changeRecordCustodyTransfer = null;
	private ChangeRecordAcknowledgement					changeRecordAcknowledgement = null;
	private ChangeRecordCorrection						changeRecordCorrection = null;
	private ChangeRecordSetAssertions					changeRecordSetAssertions = null;

	// required attributes
	private AttrAcknowledgementRequested				acknowledgementRequested = null;

	/**
	 * Creates the child on the first call and returns that same instance afterwards, so a changeID
	 * tag repeated in the input refills one object instead of keeping two.
	 */
	public ChangeID addChangeID()
	{
		if (null == changeID)
		{
			changeID = new ChangeID();
		}

		return changeID;
	}

	public ChangeID getChangeID()
	{
		return changeID;
	}

	/**
	 * Uses the same create-or-return pattern as addChangeID; every add method below follows it as
	 * well.
	 */
	public ChangeRecordNull addChangeRecordNull()
	{
		if (null == changeRecordNull)
		{
			changeRecordNull = new ChangeRecordNull();
		}

		return changeRecordNull;
	}

	public ChangeRecordNull getChangeRecordNull()
	{
		return changeRecordNull;
	}

	public ChangeRecordNewData addChangeRecordNewData()
	{
		if (null == changeRecordNewData)
		{
			changeRecordNewData = new ChangeRecordNewData();
		}

		return changeRecordNewData;
	}

	public ChangeRecordNewData getChangeRecordNewData()
	{
		return changeRecordNewData;
	}

	public ChangeRecordDelete addChangeRecordDelete()
	{
		if (null == changeRecordDelete)
		{
			changeRecordDelete = new ChangeRecordDelete();
		}

		return changeRecordDelete;
	}

	public ChangeRecordDelete getChangeRecordDelete()
	{
		return changeRecordDelete;
	}

	public ChangeRecordPublisherAssertion addChangeRecordPublisherAssertion()
	{
		if (null == changeRecordPublisherAssertion)
		{
			changeRecordPublisherAssertion = new ChangeRecordPublisherAssertion();
		}

		return changeRecordPublisherAssertion;
	}

	public ChangeRecordPublisherAssertion getChangeRecordPublisherAssertion()
	{
		return changeRecordPublisherAssertion;
	}

	public ChangeRecordHide addChangeRecordHide()
	{
		if (null == changeRecordHide)
		{
			changeRecordHide = new ChangeRecordHide();
		}

		return changeRecordHide;
	}

	public ChangeRecordHide getChangeRecordHide()
	{
		return changeRecordHide;
	}

	public ChangeRecordDeleteAssertion addChangeRecordDeleteAssertion()
	{
		if (null == changeRecordDeleteAssertion)
		{
			changeRecordDeleteAssertion = new ChangeRecordDeleteAssertion();
		}

		return changeRecordDeleteAssertion;
	}

	public ChangeRecordDeleteAssertion getChangeRecordDeleteAssertion()
	{
		return changeRecordDeleteAssertion;
	}

	public ChangeRecordCustodyTransfer addChangeRecordCustodyTransfer()
	{
		if (null == changeRecordCustodyTransfer)
		{
			changeRecordCustodyTransfer = new ChangeRecordCustodyTransfer();
		}

		return changeRecordCustodyTransfer;
	}

	public ChangeRecordCustodyTransfer getChangeRecordCustodyTransfer()
	{
		return changeRecordCustodyTransfer;
	}

	public ChangeRecordAcknowledgement addChangeRecordAcknowledgement()
	{
		if (null == changeRecordAcknowledgement)
		{
			changeRecordAcknowledgement = new ChangeRecordAcknowledgement();
		}

		return changeRecordAcknowledgement;
	}

	public ChangeRecordAcknowledgement getChangeRecordAcknowledgement()
	{
		return changeRecordAcknowledgement;
	}

	public ChangeRecordCorrection addChangeRecordCorrection()
	{
		if (null == changeRecordCorrection)
		{
			changeRecordCorrection = new ChangeRecordCorrection();
		}

		return changeRecordCorrection;
	}

	public ChangeRecordCorrection getChangeRecordCorrection()
	{
		return changeRecordCorrection;
	}

	public ChangeRecordSetAssertions addChangeRecordSetAssertions()
	{
		if (null == changeRecordSetAssertions)
		{
			changeRecordSetAssertions = new ChangeRecordSetAssertions();
		}

		return changeRecordSetAssertions;
	}

	public ChangeRecordSetAssertions getChangeRecordSetAssertions()
	{
		return changeRecordSetAssertions;
	}

	/**
	 * setAttribute calls this before setting the value, so a repeated attribute reuses the holder
	 * and the later value replaces the earlier one.
	 */
	public AttrAcknowledgementRequested addAcknowledgementRequested()
	{
		if (null == acknowledgementRequested)
		{
			acknowledgementRequested = new AttrAcknowledgementRequested();
		}

		return acknowledgementRequested;
	}

	public AttrAcknowledgementRequested getAcknowledgementRequested()
	{
		return acknowledgementRequested;
	}

	/**
	 * Maps a child tag name to its add method and returns the new or existing child so the caller
	 * can fill it in. Matching uses the local name only, and namespaceURI is ignored. Most
	 * branches compare against literal strings, and three compare against the child class's TAG
	 * constant. An unknown name such as "foo" throws EX_INVALID_ELEMENT with {"ChangeRecord",
	 * "foo"}. A null elementName throws NullPointerException at the first equals call.
	 */
	public UDDIElement addElement(String namespaceURI, String elementName)
			throws UDDIException
	{
		if (elementName.equals("changeID"))
		{
			return addChangeID();
		}
		else if (elementName.equals("changeRecordNull"))
		{
			return addChangeRecordNull();
		}
		else if (elementName.equals("changeRecordNewData"))
		{
			return addChangeRecordNewData();
		}
		else if (elementName.equals("changeRecordDelete"))
		{
			return addChangeRecordDelete();
		}
		else if (elementName.equals("changeRecordPublisherAssertion"))
		{
			return addChangeRecordPublisherAssertion();
		}
		else if (elementName.equals("changeRecordHide"))
		{
			return addChangeRecordHide();
		}
		else if (elementName.equals("changeRecordDeleteAssertion"))
		{
			return addChangeRecordDeleteAssertion();
		}
		else if (elementName.equals(ChangeRecordCustodyTransfer.TAG))
		{
			return addChangeRecordCustodyTransfer();
		}
		else if (elementName.equals(ChangeRecordAcknowledgement.TAG))
		{
			return addChangeRecordAcknowledgement();
		}
		else if (elementName.equals(ChangeRecordCorrection.TAG))
		{
			return addChangeRecordCorrection();
		}
		else if (elementName.equals("changeRecordSetAssertions"))
		{
			return addChangeRecordSetAssertions();
		}

		String[] parm = { "ChangeRecord", elementName };

		throw new UDDIException(UDDIError.EX_INVALID_ELEMENT, parm);
	}

	/**
	 * Only the name acknowledgementRequested is accepted, and its value is handed to the holder
	 * unchanged. Any other name throws EX_INVALID_ATTRIBUTE with {"ChangeRecord", name}.
	 */
	public void setAttribute(String name, String value) throws UDDIException
	{
		if (name.equals("acknowledgementRequested"))
		{
			AttrAcknowledgementRequested att = addAcknowledgementRequested();
			att.setValue(value);
		}
		else
		{
			String[] parm = { "ChangeRecord", name };

			throw new UDDIException(UDDIError.EX_INVALID_ATTRIBUTE, parm);
		}
	}

	/**
	 * Builds the element by plain string concatenation. The attribute holder's text is appended
	 * directly after the tag name with no separator added here, and it comes before the ">". A
	 * record with nothing set comes out as "<changeRecord></changeRecord>".
	 */
	public String toXMLv2() throws UDDIException
	{
		StringBuffer s = new StringBuffer();

		// opening tag
		s.append("<" + getTag());

		if (null != acknowledgementRequested)
		{
			s.append(acknowledgementRequested.toXMLv2());
		}

		s.append(">");

		// output the children
		if (null != changeID)
		{
			s.append(changeID.toXMLv2());
		}

		if (null != changeRecordNull)
		{
			s.append(changeRecordNull.toXMLv2());
		}

		if (null != changeRecordNewData)
		{
			s.append(changeRecordNewData.toXMLv2());
		}

		if (null != changeRecordDelete)
		{
			s.append(changeRecordDelete.toXMLv2());
		}

		if (null != changeRecordPublisherAssertion)
		{
			s.append(changeRecordPublisherAssertion.toXMLv2());
		}

		if (null != changeRecordHide)
		{
			s.append(changeRecordHide.toXMLv2());
		}

		if (null != changeRecordDeleteAssertion)
		{
			s.append(changeRecordDeleteAssertion.toXMLv2());
		}

		if (null != changeRecordCustodyTransfer)
		{
			s.append(changeRecordCustodyTransfer.toXMLv2());
		}

		if (null != changeRecordAcknowledgement)
		{
			s.append(changeRecordAcknowledgement.toXMLv2());
		}

		if (null != changeRecordCorrection)
		{
			s.append(changeRecordCorrection.toXMLv2());
		}

		if (null != changeRecordSetAssertions)
		{
			s.append(changeRecordSetAssertions.toXMLv2());
		}

		// closing tag
		s.append("</" + getTag() + ">");

		return s.toString();
	}

	/**
	 * Checks the attribute first, then the changeID, then each change kind that is present, in
	 * field order. A change record carries one kind of change, so the other kinds are absent. A
	 * missing attribute throws EX_MISSING_ATTRIBUTE and a missing changeID EX_MISSING_ELEMENT. The
	 * check on changeRecordCorrection recurses into its nested ChangeRecord.
	 */
	public void validate() throws UDDIException
	{
		// The checks are nested, so the attribute is the first requirement. A record missing both
		// the attribute and the changeID reports only EX_MISSING_ATTRIBUTE.
		if (null != acknowledgementRequested)
		{
			acknowledgementRequested.validate();

			if (null != changeID)
			{
				changeID.validate();

				// No change kind is required at this level, so a record holding only the attribute
				// and a changeID passes validation.
				if (null != changeRecordNull)
					changeRecordNull.validate();
				if (null != changeRecordNewData)
					changeRecordNewData.validate();
				if (null != changeRecordDelete)
					changeRecordDelete.validate();
				if (null != changeRecordPublisherAssertion)
					changeRecordPublisherAssertion.validate();
				if (null != changeRecordHide)
					changeRecordHide.validate();
				if (null != changeRecordDeleteAssertion)
					changeRecordDeleteAssertion.validate();
				if (null != changeRecordCustodyTransfer)
					changeRecordCustodyTransfer.validate();
				if (null != changeRecordAcknowledgement)
					changeRecordAcknowledgement.validate();
				if (null != changeRecordCorrection)
					changeRecordCorrection.validate();
				if (null != changeRecordSetAssertions)
					changeRecordSetAssertions.validate();
			}
			else
			{
				String[] parm = { "ChangeRecord", "changeID" };

				throw new UDDIException(UDDIError.EX_MISSING_ELEMENT, parm);
			}
		}
		else
		{
			String[] parm = { "ChangeRecord", "acknowledgementRequested" };

			throw new UDDIException(UDDIError.EX_MISSING_ATTRIBUTE, parm);
		}
	}

	/**
	 * toXMLv2 calls this for both tags, so the tag name comes from TAG alone.
	 */
	public String getTag()
	{
		return TAG;
	}
}
