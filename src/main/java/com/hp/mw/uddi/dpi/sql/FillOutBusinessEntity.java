/*
 * Loads stored business entity XML strings for a list of business keys and splices each entity's
 * services into it. It checks the keys, fetches all entities in one OR query, and then for each
 * entity asks FillOutBusinessService for the service XML. Those strings are wrapped in a
 * businessServices element and inserted before the identifier bag, category bag or closing tag.
 * The finished strings are appended to the caller's list in the order the keys were requested.
 */
package com.hp.mw.uddi.dpi.sql;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.BusinessKey;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public class FillOutBusinessEntity extends Schema {
	private Connection con = null;

	public FillOutBusinessEntity(Connection newConnection) {
		super();
		con = newConnection;
	}

	public void execute(ArrayList businesses, ArrayList businessKeys) throws UDDIException {

		// Validate parameterized businessKeys
		validateKeys(businessKeys);
		// A null output list is rejected with EX_DPI_FATAL_ERROR_NO_MEMORY after the keys have
		// been validated.
		if (null == businesses)
			throw new UDDIException(UDDIError.EX_DPI_FATAL_ERROR_NO_MEMORY);
		if (0 != businesses.size()) {			
		}

		ResultSet rset = null;
		PreparedStatement stmt = null;
		try {
			String key = null, clob = null, s = null;
			String query = null;
			query = buildBusinessEntityQuery(businessKeys);
			stmt = con.prepareStatement(query);
			for (int k = 0; k < businessKeys.size(); ++k) {
				stmt.setString(k + 1, (String) businessKeys.get(k));
			}
			rset = stmt.executeQuery();
			// Maps businessKey to entity XML. Map order is not request order, which is restored in
			// the final loop.
			Hashtable keyOrder = new Hashtable();
			while (true == rset.next()) {
				key = rset.getString("businessKey");
				clob = rset.getString("businessEntityXML");

				// A repeated business key overwrites the earlier entry
				keyOrder.put(key, clob);
			}
			rset.close();
			rset = null;
			stmt.close();
			stmt = null;

			Enumeration keyE = keyOrder.keys();
			FillOutBusinessService fillOutBS = new FillOutBusinessService(con);
			ArrayList businessServices = new ArrayList();
			int pos = 0;
			StringBuffer sb = null;

			// Insert the business services into each business entity XML
			while (keyE.hasMoreElements()) {
				key = (String) keyE.nextElement();
				clob = (String) keyOrder.get(key);
				s = clob;
				// The one service list is reused for every entity, so it is cleared before each
				// fetch.
				businessServices.clear();
				fillOutBS.execute(businessServices, key);
				int bsSize = businessServices.size();
				if (bsSize != 0) {
					// For example, XML with a categoryBag but no identifierBag gets the services
					// inserted just before "<categoryBag>". If none of the three markers is found,
					// the services are appended at the end.
					pos = findServicePosition(s);
					if (pos != -1) {
						sb = new StringBuffer(s.substring(0, pos));
					}
					else {
						sb = new StringBuffer(s);
					}
					sb.append("<businessServices>");
					for (int i = 0; i < bsSize; ++i) {
						sb.append((String) businessServices.get(i));
					}
					sb.append("</businessServices>");
					if (pos != -1) {
						sb.append(s.substring(pos));
					}
					s = sb.toString();
				}
				// Replacing the value of a key that already exists keeps the key set unchanged
				// while it is being enumerated.
				keyOrder.put(key, s);
			}

			key = null;
			s = null;

			// Output follows businessKeys order, so a key listed twice appends the same XML twice.
			for (int i = 0; i < businessKeys.size(); ++i) {
				key = (String) businessKeys.get(i);
				s = (String) keyOrder.get(key);
				businesses.add(s);
			}
			keyOrder.clear();
		}
		catch (SQLException se) {
			throw new UDDIException(UDDIError.EX_fatalError);
		}
		finally {
			closeResources(rset, stmt);
		}
	}

	private void validateKeys(ArrayList businessKeys) throws UDDIException {
		if ((null == businessKeys) || (0 == businessKeys.size()))
			throw new UDDIException(UDDIError.EX_BLANK_BUSINESS_KEY);

		for (int i = 0; i < businessKeys.size(); i++) {
			String theKey = (String) businessKeys.get(i);
			if ((null == theKey) || (0 == theKey.length()))
				throw new UDDIException(UDDIError.EX_BLANK_BUSINESS_KEY);

			// Throws UDDIException if the key does not exist
			SQLUUID keyHelper = new SQLUUID(con);
			keyHelper.keyExists(new BusinessKey(theKey));
		}
	}

	/**
	 * Returns the index of the first "<identifierBag>". Failing that, it returns the first
	 * "<categoryBag>", then the first "</businessEntity>", and -1 if none is present.
	 */
	private int findServicePosition(String s) {
		int pos = -1;
		pos = s.indexOf("<identifierBag>");
		if (pos == -1) {
			pos = s.indexOf("<categoryBag>");
		}
		if (pos == -1) {
			pos = s.indexOf("</businessEntity>");
		}
		return pos;
	}

	/**
	 * Builds one "businessKey = ?" term per key, joined by OR, to match the parameters bound in
	 * list order.
	 */
	private String buildBusinessEntityQuery(ArrayList businessKeys) {
		String result = "";
		StringBuffer query = new StringBuffer("SELECT businessKey, businessEntityXML FROM BusinessEntity WHERE ");

		for (int i = 0; i < businessKeys.size(); ++i) {
			if (i > 0)
				query.append(" OR ");
			query.append("businessKey = ?");
		}
		result = query.toString();
		return result;
	}
}
