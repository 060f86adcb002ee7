package com.hp.mw.uddi.util;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.TModelKey;

import java.util.StringTokenizer;

/**
 * This class just validates the generated guid keys.  If an invalid key is found an
 * exception will be thrown.
 */
public class KeyValidator {

	private static final int NUM_KEY_TOKENS = 5;
	private static final boolean VALID      = true;

	/**
	 * Constructor.
	 */
	public KeyValidator() {
	}

	
	/**
	 * Determine if a key is a valid guid format.  A valid format looks like this:
	 * <keyRef>C0B9FE90-C248-11D5-93DE-00010289BF5C</keyRef>
	 * @param key the key to examine.
	 * @throws UDDIException if the key is not valid.
	 */
	public static void validate(String key) throws UDDIException {
		if (false == isKeyValid(key)) {
			propagateException(key);
		}
	}


	/**
	 * Validate a tModelKey. The format is uuid:keyRef
	 * @param tModelKey the key to examine.
	 * @throws UDDIException if the key is not valid.
	 */
	public static void validate(TModelKey tModelKey) throws UDDIException {
		String key = tModelKey.getValue();

		// An empty tModelKey value is accepted. getValue returning null would throw
		// NullPointerException here.
		if (0 == key.length()) {
			return;
		}

		// break into components
		StringTokenizer st = new StringTokenizer(key, ":");
		// The token count is checked first, so the two nextToken calls always have tokens to
		// return. StringTokenizer skips empty tokens: "uuid::X" still gives 2 tokens, while
		// "uuid:" gives 1 and is rejected.
		if ((2 != st.countTokens()) || (validateUrn(st.nextToken()) == false) || (isKeyValid(st.nextToken()) == false)) {
			propagateException(key);
		}
	}


	/**
	 * Validate the uuid prefix, ignoring case.
	 * @param urnValue The uuid literal
	 * @return true or false depending on whether we have a valid urn.
	 */
	private static boolean validateUrn(String urnValue) {

		// tests if this string equals the specified object, ignoring case
		if (0 != urnValue.compareToIgnoreCase("UUID")) {
			return(false);
		}

		return(true);
	}
	
	
	/**
	 * A null key is invalid, but an empty key is valid.
	 */
	private static boolean isKeyValid(String theKey) {
		if (null == theKey) {
			return(false);
		} else if (0 == theKey.length()) {
			// an empty key is accepted
			return(true);
		}

		/*
		 *	The key should have 5 tokens. 8-4-4-4-12.
		 */
		String loweredKey =(theKey.toLowerCase());
		// Consecutive dashes collapse into one, so "C0B9FE90--C248-11D5-93DE-00010289BF5C" still
		// yields 5 tokens.
		StringTokenizer st = new StringTokenizer(loweredKey, "-");

		if (NUM_KEY_TOKENS != st.countTokens()) {
			return(false);
		}

		String[] tokens = new String[NUM_KEY_TOKENS];
		for (int i = 0; i < NUM_KEY_TOKENS; ++i) {
		    tokens[i] = st.nextToken();
		}

		// Groups must be 8-4-4-4-12, which is 32 hex digits in total.
		if ((8 != tokens[0].length())  || 
			(4 != tokens[1].length())  || 
			(4 != tokens[2].length())  || 
			(4 != tokens[3].length())  || 
			(12 != tokens[4].length())) { 
			return(false);
		}

		for (int i = 0; i < NUM_KEY_TOKENS; ++i) {
			String token = tokens[i];
			int len = token.length();
			for (int j = 0; j < len; ++j) {
				// getNumericValue maps letters to 10 to 35 and returns a negative value for other
				// chars. The range 0 to 15 therefore admits 0 to 9 and a to f, while "g" (16) is
				// rejected.
				int cVal = Character.getNumericValue(token.charAt(j));
				if ((cVal < 0) || (cVal > 15)) {
					return(false);
				}
			}
		}

		return(VALID);
	}
														   
		
	private static void propagateException(String theKey) throws UDDIException {
		// Initialize and populate the array of Strings which hold any substitution values 
		// to be used in the Exception
		throw new UDDIException(UDDIError.EX_INVALID_KEY_FORMAT, new String[]{theKey});
	}
}
