/*
 * Holds a single findQualifier element whose text names a search option, and maps between those
 * names and bit constants. Two lookup tables, one for each protocol version, pair each constant
 * with its name. Both tables end with an FQ_TABLE_END entry that stops the scans. isV2 picks the
 * table, so the same name can be valid under v2 yet rejected otherwise. The element serializes the
 * same way for both versions.
 */
package com.hp.mw.uddi.request.inquire;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.UDDIElement;

/* 
 * FindQualifiers are represented as bit-field constants.
 */

public class FindQualifier extends UDDIElement {
	public final static String TAG = "findQualifier";

	/**
	 * Each qualifier constant is a distinct single bit, so several of them can be combined into
	 * one mask with bitwise OR.
	 */
	public final static long FQ_EXACT_NAME_MATCH		= 0x00000001;
	public final static long FQ_CASE_SENSITIVE_MATCH	= 0x00000002;
	public final static long FQ_SORT_BY_NAME_ASC		= 0x00000004;
	public final static long FQ_SORT_BY_NAME_DESC		= 0x00000008;
	public final static long FQ_SORT_BY_DATE_ASC		= 0x00000010;
	public final static long FQ_SORT_BY_DATE_DESC		= 0x00000020;

	/* V2 FindQualifiers */

	public final static long FQ_OR_LIKE_KEYS			= 0x00000040;
	public final static long FQ_OR_ALL_KEYS				= 0x00000080;
	public final static long FQ_COMBINE_CATEGORY_BAGS  	= 0x00000100;
	public final static long FQ_SERVICE_SUBSET			= 0x00000200;
	public final static long FQ_AND_ALL_KEYS			= 0x00000400;
	public final static long FQ_SOUNDEX					= 0x00000800;

/**
 * Value of the last entry in each table; scans stop when they reach it, so every table must end
 * with it.
 */
public final static long FQ_TABLE_END				= 0x0000FFFF;	// table end

	static 
	class FQConst {

		public long value = 0;
		public String str = null;

		FQConst(long value, String str) {
			this.value = value;
			this.str = str;
		}
	}
	
	public static final
	FQConst fqTableV2[] = {

		new FQConst(FQ_EXACT_NAME_MATCH, "exactNameMatch"), 
		new FQConst(FQ_CASE_SENSITIVE_MATCH, "caseSensitiveMatch"),
		new FQConst(FQ_SORT_BY_NAME_ASC, "sortByNameAsc"),
		new FQConst(FQ_SORT_BY_NAME_DESC, "sortByNameDesc"),
		new FQConst(FQ_SORT_BY_DATE_ASC, "sortByDateAsc"),
		new FQConst(FQ_SORT_BY_DATE_DESC, "sortByDateDesc"),
		new FQConst(FQ_OR_LIKE_KEYS, "orLikeKeys"),
		new FQConst(FQ_OR_ALL_KEYS, "orAllKeys"),
		new FQConst(FQ_COMBINE_CATEGORY_BAGS, "combineCategoryBags"),
		new FQConst(FQ_SERVICE_SUBSET, "serviceSubset"),
		new FQConst(FQ_AND_ALL_KEYS, "andAllKeys"), 
		new FQConst(FQ_SOUNDEX, "soundex"), 

		new FQConst(FQ_TABLE_END, "") };

	public static final
	FQConst fqTableV1[] = {

		new FQConst(FQ_EXACT_NAME_MATCH, "exactNameMatch"), 
		new FQConst(FQ_CASE_SENSITIVE_MATCH, "caseSensitiveMatch"),
		new FQConst(FQ_SORT_BY_NAME_ASC, "sortByNameAsc"),
		new FQConst(FQ_SORT_BY_NAME_DESC, "sortByNameDesc"),
		new FQConst(FQ_SORT_BY_DATE_ASC, "sortByDateAsc"),
		new FQConst(FQ_SORT_BY_DATE_DESC, "sortByDateDesc"),
		new FQConst(FQ_TABLE_END, "") };

	/**
	 * Returns the name for an exact constant, or null when the constant is not in the current
	 * version's table. Example: 0x4 gives sortByNameAsc, while 0x40 gives orLikeKeys under v2 but
	 * null otherwise, because the v1 table stops after the sort qualifiers.
	 */
	public String getFindQualifierString(int fq) {

		FQConst[] fqTable;
		
		if (isV2())
			fqTable = fqTableV2;
		else
			fqTable = fqTableV1;

		for (int i = 0; ; i++) {

			if (fqTable[i].value == FQ_TABLE_END)
				break;

			if (fqTable[i].value == fq)
				return fqTable[i].str;
		}

		return null;
	}


	private String value = null;
	
	public void setValue(String s) throws UDDIException {
		value = s;
	}
	
	public String getValue() {
		return value;
	}

	public void addText(String text) throws UDDIException {
		// Appends each text chunk to the existing value, so a call with sort followed by a call
		// with ByNameAsc leaves sortByNameAsc.
		setValue(null == getValue() ? text : getValue() + text);
	}
		
	public String toXMLv1() throws UDDIException {

		String s = null;
		
		s = toXMLv2();

		return s;
	}
	
	public String toXMLv2() throws UDDIException {

		StringBuffer s = new StringBuffer();

		s.append("<" + getTag());
		s.append(">");

		if (null != value)
			s.append(value.toString());

		s.append("</" + getTag() + ">");
		return s.toString();
	}

	public void validate() throws UDDIException {
		
		super.validate();
		
		// validate value of element

		if (null != value)
			validateValueFormat(value);
		else
			throw new UDDIException(UDDIError.EX_MISSING_VALUE, new String[] { getTag() });
	}
	
	/**
	 * Matching is an exact, case-sensitive string comparison against the table for the current
	 * version; an unknown name fails with EX_INVALID_FIND_QUALIFIER carrying that name.
	 */
	public void validateValueFormat(String qualifierName) throws UDDIException {

		boolean in = false;
		FQConst[] fqTable;
		
		if (isV2())
			fqTable = fqTableV2;
		else
			fqTable = fqTableV1;

		for (int i = 0; ; i++) {

			if (fqTable[i].value == FQ_TABLE_END)
				break;

			if (fqTable[i].str.equals(qualifierName)) {
				in = true;
				break;
			}
		}
		if (!in)
			throw new UDDIException(UDDIError.EX_INVALID_FIND_QUALIFIER, qualifierName);
	}

	public String toString() {
		return getValue();
	}

	public String getTag() {
		return TAG;
	}
}
