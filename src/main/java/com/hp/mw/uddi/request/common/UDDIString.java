package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

/**
 *
 * A UDDIString holds a tag and the text value of an XML element,
 * which may include CDATA sections.
 *
 */
public class UDDIString extends UDDIElement {

	private String tag = null;

	private String value = null;

	private static final String CDSTART = "<![CDATA[";

	private static final String CDEND = "]]>";

	/**
	 * trims input string to 'maxSize' taking into account the  
	 * starting and ending tokens of CDATA and ensuring the 
	 * correct entity expansion.
	 * 
	 * @param stringToTrim String to trim and entity expand
	 * 		  maxSize maximum size of trimmed string.
	 * 
	 * @return String
	 */
	public static String trim(String stringToTrim, int maxSize) {

		// Null or empty input gives an empty string, never null.
		if (null == stringToTrim || 0 >= stringToTrim.length()) {
			return "";
		}

		// Surrounding whitespace is dropped before tokenizing, so leading blanks never count
		// toward maxSize.
		StringBuffer sb = new StringBuffer(stringToTrim.trim());
		Vector stringList = tokenizeForTrim(sb.toString());

		sb = new StringBuffer();
		int cdstartLen = CDSTART.length();
		int cdendLen = CDEND.length();
		int cdsumLen = cdstartLen + cdendLen;

		int currentLen = 0;

		int size = stringList.size();
		for (int i = 0; i < size; i++) {

			// Stops once the budget is used exactly. A token that crosses it is cut inside the
			// branches below.
			if (currentLen == maxSize) {
				break;
			}

			int sLen;
			String s = (String) stringList.get(i);

			// Only whole CDATA blocks from tokenizeForTrim start with the marker. Plain text
			// can't, since the tokenizer splits at the first marker.
			if (s.length() > cdstartLen
					&& s.substring(0, cdstartLen).equals(CDSTART)) {
				// Only the content counts toward maxSize, not the 12 marker characters.
				sLen = s.length() - cdsumLen;

				int total = currentLen + sLen;
				// The block is cut and closed again with CDEND. For example, maxSize 5 and
				// "<![CDATA[abcdefg]]>" give sLen 7, overflow 2, offset 14, and the result is
				// "<![CDATA[abcde]]>".
				if (total > maxSize) {
					int overFlowAmount = total - maxSize;
					int offset = sLen - overFlowAmount + cdstartLen;
					sLen = offset - cdstartLen;
					sb.append(new StringBuffer().append(s.substring(0, offset))
							.append(CDEND).toString());
				} else {
					sb.append(s);
				}

				currentLen = currentLen + sLen;
			} else {
				// Length is counted before expandEntityReference, so the expanded text can be
				// longer than maxSize.
				sLen = s.length();
				// Detect when maxsize is crossed
				int total = currentLen + sLen;
				if (total > maxSize) {
					int overFlowAmount = total - maxSize;
					int offset = sLen - overFlowAmount;
					s = s.substring(0, offset);
					sLen = offset;
				}
				sb.append(expandEntityReference(s));
				currentLen = currentLen + sLen;
			}

		}

		// Trimmed again, so a cut that ends in whitespace gives fewer than maxSize characters.
		return sb.toString().trim();
	}

	/*
	 * Create a vector of strings, splitting and splicing out CDATA blocks
	 * */
	private static Vector tokenizeForTrim(String stream) {

		// Keeps text and CDATA blocks in input order, with the markers kept on the blocks. For
		// example, "ab<![CDATA[x]]>cd" gives "ab", "<![CDATA[x]]>" and "cd".
		Vector stringList = new Vector();
		int fromIDX = 0;

		for (int cdstartIDX = stream.indexOf(CDSTART, fromIDX); (-1 != cdstartIDX); cdstartIDX = stream
				.indexOf(CDSTART, fromIDX)) {

			// Two adjacent blocks, or a block at the start, add no empty text token.
			if (cdstartIDX != fromIDX) {
				stringList.add(stream.substring(fromIDX, cdstartIDX));
			}
			// A block with no CDEND runs to the end of the stream and is closed here.
			if (-1 == stream.indexOf(CDEND, cdstartIDX)) {
				stringList.add(stream.substring(cdstartIDX) + CDEND);
				fromIDX = stream.length();
				break;
			}
			// offset to just past end of CDEND token
			int cdendOffset = stream.indexOf(CDEND, cdstartIDX) + CDEND.length();
			stringList.add(stream.substring(cdstartIDX, cdendOffset));
			fromIDX = cdendOffset;
		}

		if (fromIDX < stream.length()) {
			stringList.add(stream.substring(fromIDX, stream.length()));
		}

		return stringList;
	}

	/**
	 * It is expected that clients would use this function to encode their string 
	 * as UDDI Strings encode themselves internally as UTF-8.
	 * 
	 * @param unicodeString Takes UTF-16 encoded strings.
	 * 
	 * @return output in UTF-8 encoding, throws an exception if an error occurred
	 */
	public static String encodeUTF(String unicodeString) throws UDDIException {

		// Null and empty input are returned unchanged and never raise an error.
		if (null == unicodeString || 0 == unicodeString.length()) {
			return unicodeString;
		}

		try {

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			baos.write(unicodeString.getBytes("UTF-8"));
			return baos.toString();
		} catch (UnsupportedEncodingException ue) {
			// Every failure, including unexpected throwables, becomes the same EX_fatalError.
			throw new UDDIException(UDDIError.EX_fatalError);
		} catch (IOException io) {
			throw new UDDIException(UDDIError.EX_fatalError);
		} catch (Throwable t) {
			throw new UDDIException(UDDIError.EX_fatalError);
		}

	}

	/**
	 * Constructor for UDDIString with a tag only
	 */
	public UDDIString(String newTag) {
		// The tag must not be null, because setTag copies it with new String.
		this.setTag(newTag);
	}

	/**
	 * Constructor for UDDIString
	 */
	public UDDIString(String newTag, String newValue) {
		// The tag is set before the value, because setValue checks the tag.
		this.setTag(newTag);
		this.setValue(newValue);
	}

	/**
	 * Sets the value.  If there is no tag associated with the string then  
	 * the value is copied.
	 * 
	 * @param newValue The value to set
	 */
	public void setValue(String newValue) {
		if (null == tag) {
			value = new String(newValue);
		} else {
			value = newValue;
		}
	}

	/**
	 * Returns the value.
	 * 
	 * @return String
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Return the String value
	 */
	public String toString() {
		if (null == value) {
			return "";
		} else {
			return value;
		}
	}

	/**
	 * Returns the length of the string
	 */
	public int length() {
		if (null == value) {
			return 0;
		} else {
			return value.length();
		}
	}

	/**
	 * Returns the XML string version of the instance.
	 * 
	 * @return String - the string as xml
	 */
	public String toXMLv2() throws UDDIException {
		// Version 1 and version 2 give the same XML.
		return toXML();
	}

	/**
	 * Returns the XML string version of the instance.
	 * 
	 * @return String - the string as xml
	 */
	public String toXMLv1() throws UDDIException {
		return toXML();
	}

	/*
	 * Returns the XML string version of the instance.
	 */
	private String toXML() throws UDDIException {
		// Without a tag nothing is written, not even an empty element.
		if (null == tag || 0 == tag.length()) {
			return "";
		} else {
			StringBuffer s = new StringBuffer();
			s.append("<").append(tag).append(">");
			if (null != value) {
				// Text is written entity-escaped; CDATA blocks added by startCDATA/endCDATA are
				// written as they are.
				Vector pieces = tokenizeForTrim(value);
				for (int i = 0; i < pieces.size(); i++) {
					String piece = (String) pieces.get(i);
					s.append(piece.startsWith(CDSTART) ? piece : expandEntityReference(piece));
				}
			}
			s.append("</").append(tag).append(">");
			return s.toString();
		}
	}

	/*
	 * Appends text to the value of the element.
	 */
	public void addText(String text) throws UDDIException {
		StringBuffer s = null;
		// With no value yet, the text becomes the whole value.
		if (null == value) {
			s = new StringBuffer();
		} else {
			s = new StringBuffer(value);
		}
		s.append(text);
		this.value = s.toString();
	}

	/**
	 * Begins a CDATA section
	 */
	public void startCDATA() throws UDDIException {
		StringBuffer s = new StringBuffer();
		if (null != value && 0 < value.length()) {
			s.append(value);
		}
		// The marker is stored in the value itself, so toXML and trim see the CDATA block.
		s.append("<![CDATA[");
		value = s.toString();
	}

	/**
	 * Ends a CDATA sections
	 */
	public void endCDATA() throws UDDIException {
		// Expects a value, normally opened by startCDATA. A null value makes the StringBuffer
		// constructor throw.
		StringBuffer s = new StringBuffer(value);
		s.append("]]>");
		value = s.toString();
	}

	/* Return the tag related to this XML element */
	public String getTag() {
		return tag;
	}

	/* Set the tag related to this XML element */
	private void setTag(String newTag) {
		// tag is always null when the constructors call this, so the tag is copied.
		if (null == tag) {
			tag = new String(newTag);
		} else {
			tag = newTag;
		}
	}
}
