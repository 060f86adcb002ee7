/*
 * Loads stored binding template XML strings from the BindingTemplate table into a caller's list.
 * One execute overload takes a list of binding keys: it checks that each key exists, runs a single
 * OR query, and returns the XML in the order the keys were requested. The other overload takes a
 * service key and returns that service's templates sorted by bindingKey. Both share one connection
 * and close their statements through the inherited closeResources.
 */
package com.hp.mw.uddi.dpi.sql;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.BindingKey;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

public class FillOutBindingTemplate extends Schema {
	private Connection con = null;

	public FillOutBindingTemplate(Connection newConnection) {
		super();
		con = newConnection;
	}

	/**
	 * bindingTemplates is appended to and never cleared. A null or empty key list throws
	 * EX_EMPTY_SERVICE_KEY_LIST, and a blank key throws EX_BLANK_BINDING_KEY before any query
	 * runs.
	 */
	public void execute(ArrayList bindingTemplates, ArrayList bindingKeys) throws UDDIException {
		ResultSet rset = null;
		PreparedStatement stmt = null;
		String query = null;
		validateKeys(bindingKeys);

		try {
			String key = null, xml = null;
			// One placeholder per key, bound in list order. For example, keys [k1,k2] give
			// "bindingKey = ? OR bindingKey = ?" with k1 at position 1 and k2 at position 2.
			query = buildQuery(bindingKeys);
			stmt = con.prepareStatement(query);
			for (int k = 0; k < bindingKeys.size(); ++k) {
				stmt.setString(k + 1, (String) bindingKeys.get(k));
			}
			rset = stmt.executeQuery();
			int numTemplates = bindingKeys.size();
			Hashtable keyToXmlMap = new Hashtable(numTemplates);
			int i = 0;

			// This loop associates the result of the raw query with the
			// arraylist of bindingKeys (non-sorted). We will need to
			// make a lookup in the hashtable to get the correct XML
			// that corresponds to the bindingKey from the reqst object
			while (rset.next()) {
				keyToXmlMap.put(rset.getString("bindingKey"), rset.getString("bindingTemplateXML"));
				i++;
			}
			rset.close();
			rset = null;
			stmt.close();
			stmt = null;

			// Results are returned in request order through the map, so a key listed twice adds
			// the same XML twice. A key with no row throws EX_INVALID_KEY naming that key.
			for (int i1 = 0; i1 < numTemplates; ++i1) {
				key = (String) bindingKeys.get(i1);
				xml = (String) keyToXmlMap.get(key);

				if (null == xml) {
					throw new UDDIException(UDDIError.EX_INVALID_KEY, new String[] { "bindingKey", key, "bindingKey" });
				}
				bindingTemplates.add(xml);
			}
		}
		catch (SQLException se) {
			throw new UDDIException(UDDIError.EX_fatalError);
		}
		finally {
			closeResources(rset, stmt);
		}
	}

	/**
	 * Appends the XML of every template whose serviceKey matches. A service with no templates
	 * leaves the list unchanged.
	 */
	public void execute(ArrayList bindingTemplates, String serviceKey) throws UDDIException {
		ResultSet rset = null;
		PreparedStatement stmt = null;
		String query = null;

		try {
			Vector keyList = new Vector();
			Vector xmlList = new Vector();
			query = buildBindingTemplateQueryByServiceKey(serviceKey);
			stmt = queryByKey(query, serviceKey);
			rset = stmt.executeQuery();
			int numKeys = 0;
			int i = 0;
			String st;
			
			while (rset.next()) {				
				// Inserting at i, which equals the current size, appends, so both lists keep the
				// ascending bindingKey order set by the query.
				keyList.insertElementAt(rset.getString("bindingKey"), i);
				st = rset.getString("bindingTemplateXML");
				xmlList.insertElementAt(st, i);
				numKeys++;				
				i++;
			}			
			rset.close();
			stmt.close();

			for (int i1 = 0; i1 < numKeys; ++i1) {
				bindingTemplates.add((String)xmlList.elementAt(i1));
			}
		}
		catch (SQLException se) {
			se.printStackTrace();
			System.out.println(se.getMessage());
			throw new UDDIException(UDDIError.EX_fatalError); 
		}
		finally {
			closeResources(rset, stmt);
		}
	}

	/**
	 * Rejects a null or empty list and any null or empty key string, without any database lookup.
	 */
	private void isValid(ArrayList bindingKeys) throws UDDIException {
		if ((null == bindingKeys) || (0 == bindingKeys.size()))
			throw new UDDIException(UDDIError.EX_EMPTY_BINDING_KEY_LIST);

		for (int i = 0; i < bindingKeys.size(); i++) {
			String strKey = (String) bindingKeys.get(i);
			if ((null == strKey) || (strKey.equals("")))
				throw new UDDIException(UDDIError.EX_BLANK_BINDING_KEY);
			strKey = null;
		}
		return;
	}

	private String buildQuery(ArrayList bindingKeys) throws UDDIException {
		String result = "";
		StringBuffer query = new StringBuffer("SELECT BindingTemplate.bindingKey, BindingTemplate.bindingTemplateXML FROM BindingTemplate WHERE ");

		for (int i = 0; i < bindingKeys.size(); ++i) {
			if (i > 0)
				query.append(" OR ");
			query.append("BindingTemplate.bindingKey = ?");
		}
		result = query.toString();
		return result;
	}

	private String buildBindingTemplateQueryByServiceKey(String sKeyStr) {
		String result = "SELECT bindingKey, bindingTemplateXML FROM BindingTemplate WHERE serviceKey = ? ORDER BY bindingKey ASC";
		return result;
	}

	private PreparedStatement queryByKey(String queryTemplate, String key) throws SQLException {
		PreparedStatement pstmt = con.prepareStatement(queryTemplate);
		pstmt.setString(1, key);
		return pstmt;
	}

	/**
	 * Each key gets its own SQLUUID, and keyExists is used to throw when the key is not in the
	 * database.
	 */
	private void validateKeys(ArrayList bindingKeys) throws UDDIException {
		
		if ((null == bindingKeys) || (0 == bindingKeys.size()))
			throw new UDDIException(UDDIError.EX_EMPTY_SERVICE_KEY_LIST);
		
		int numKeys = bindingKeys.size();
		for (int i = 0; i < numKeys; i++) {
			String theKey = (String) bindingKeys.get(i);
			if ((null == theKey) || (0 == theKey.length()))
				throw new UDDIException(UDDIError.EX_BLANK_BINDING_KEY);

			// Throws UDDIException if the key does not exist
			SQLUUID keyHelper = new SQLUUID(con);
			keyHelper.keyExists(new BindingKey(theKey));
		}
	}
}
