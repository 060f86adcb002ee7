package com.hp.mw.uddi.dpi.sql;

/**
*     DBSpecific Holder for strings that are Specific to a vendor or Database
*/

public class DBSpecific {

	/**
	 * Defaults to "["; initStatements overwrites it for every caller.
	 */
	public static String leftBrackEschapeCharacter = "[";

	// Set the vendor-specific strings for a given database name
	public static void initStatements(String db) {

		if (db.equalsIgnoreCase("SQLServer")) {
			// In SQL Server LIKE patterns "[" opens a character class, so "[[]" is needed to match
			// a literal bracket. Names not listed leave the current value unchanged.
			leftBrackEschapeCharacter = "[[]";
		} else if (db.equalsIgnoreCase("Oracle")) {
			leftBrackEschapeCharacter = "[";
		} else if (db.equalsIgnoreCase("HSQL")) {
			leftBrackEschapeCharacter = "[";
		}

	} // End of initStatements

} // End of Class Declarations
