/*
 * Answers a find_relatedBusinesses request from SQL tables. After the find qualifiers and keys are
 * checked, it reads the RelatedBusiness rows that have the requested business on either side and
 * groups them into one RelatedBusinessInfo per other business. execute drives the work, and
 * validateKeys must run first because it can set blankResponse; when that flag is set, execute
 * returns with only the echoed business key and an empty info list. A second pass then runs
 * separate name and description queries for each grouped business on the same connection held in
 * con. SQL failures are printed and turned into a fatal-error UDDIException.
 */
package com.hp.mw.uddi.dpi.sql;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AttrDirection;
import com.hp.mw.uddi.request.common.AttrTModelKey;
import com.hp.mw.uddi.request.common.Description;
import com.hp.mw.uddi.request.common.KeyedReference;
import com.hp.mw.uddi.request.common.Name;
import com.hp.mw.uddi.request.common.RelatedBusinessInfo;
import com.hp.mw.uddi.request.common.RelatedBusinessInfos;
import com.hp.mw.uddi.request.common.SharedRelationships;
import com.hp.mw.uddi.request.inquire.FindRelatedBusinesses;
import com.hp.mw.uddi.request.response.RelatedBusinessesList;

import java.util.Enumeration;
import java.util.Hashtable;

public class FindRelatedBusinessQuery extends FindQuery {

  private FindRelatedBusinesses request = null;
  private RelatedBusinessesList response = null;
  private java.sql.Connection con = null;
  /**
   * Set by validateKeys when the request's keyed reference lacks a tModelKey or keyValue; execute
   * resets it at the start of each call so a previous run cannot leave it set.
   */
  private boolean blankResponse = false;

  /**
   * The find qualifiers go to the inherited state here, so validateFindQualifiers in execute
   * checks this request; con is used for every query, and only the statements opened on it are
   * closed in this class.
   */
  public FindRelatedBusinessQuery(FindRelatedBusinesses newRequest, RelatedBusinessesList newResponse, java.sql.Connection newConnection) {
    request = newRequest;
    response = newResponse;
    con = newConnection;
    setFindQualifiers(request.getFindQualifiers());
  }

  public void execute() throws UDDIException {
    try {
      blankResponse = false;
      //validate qualifiers first
      validateFindQualifiers("find_relatedBusinesses");

      validateKeys();
      // The info container and the echoed business key are added before the blank check, so even a
      // blank result carries the requested key and an empty RelatedBusinessInfos element.
      RelatedBusinessInfos rBInfos = response.addRelatedBusinessInfos();
      response.addBusinessKey().setValue(request.getBusinessKey().getValue());

      //if the businesskey is valid, but the tmodelkey is invalid, then return a blank 
      //relatedBusinessList
      if (blankResponse) {
        return;
      }

      String query = null;
      java.sql.ResultSet rset = null;
      java.sql.Statement stmt = null;

      stmt = con.createStatement();
      query = buildRelatedBusinessQuery(request); 

      rset = stmt.executeQuery(query);

      Hashtable keyOrder = new Hashtable();
      // A non-negative maxRows becomes the row budget: with a maxRows of 3, three rows pass, and
      // if a fourth row exists the response is marked truncated and the loop stops; otherwise the
      // budget starts at 1.
      Integer mr = new Integer(request.getMaxRows().getValue());
      int maxRows = mr.intValue();
      int numRows = 1;
      numRows = (-1 < maxRows) ? maxRows : numRows;

      RelatedBusinessInfo rBInfo = null;
      String bKey1 = null;
      String bKey2 = null;
      String bKey = null;
      String tMKey = null;
      String tMKeyName = null;
      String tMKeyValue = null;
      String status = null;

      while (rset.next()) {

        //check to see if we hit record maximum
        if (numRows == 0) {
          response.setTruncated("true");
          break;
        } 
        numRows--;

        bKey1 = rset.getString("fromKey");
        bKey2 = rset.getString("toKey");
        // Each row is oriented against the requested business: if that business is the fromKey
        // side, the related business is toKey and the direction is fromKey, else the reverse; for
        // request key B and a row A to B, bKey becomes A with direction toKey.
        if (bKey1.equals(request.getBusinessKey().getValue())) {
          bKey = bKey2;
          status = "fromKey";
        } else {
          bKey = bKey1;
          status = "toKey";
        }

        tMKey = rset.getString("tModelKey");
        tMKeyName = rset.getString("keyName");
        tMKeyValue = rset.getString("keyValue");

        // keyOrder groups rows by related business, so several relationships with the same
        // business land in one RelatedBusinessInfo; new infos are appended to rBInfos in
        // first-seen row order, which follows the query's date ordering.
        if (keyOrder.containsKey(bKey)) {
          rBInfo = (RelatedBusinessInfo)keyOrder.get(bKey);
        } else {
          rBInfo = rBInfos.addRelatedBusinessInfo();
          rBInfo.addBusinessKey().setValue(bKey);
          rBInfo.addSharedRelationships();
          keyOrder.put(bKey, rBInfo);
        }

        // A direction and a keyed reference are appended together for every row, so the n-th
        // direction in SharedRelationships belongs to the n-th keyed reference.
        AttrDirection d = rBInfo.getSharedRelationships().addDirection();
        d.setValue(status);
        KeyedReference kr = rBInfo.getSharedRelationships().addKeyedReference();
        kr.addTModelKey().setValue(tMKey);
        kr.addKeyName().setValue(tMKeyName);
        kr.addKeyValue().setValue(tMKeyValue);
      }
      // The result set and statement are closed before the name and description queries, each of
      // which opens its own statement on con.
      rset.close();
      stmt.close();

        
      //fill out names and descriptions
      bKey = null;
      rBInfo = null;
      // Hashtable enumeration order is unspecified, but it only changes the order in which infos
      // are filled; each info's position in the response was fixed when it was added above.
      Enumeration keyE = keyOrder.keys();
      while (keyE.hasMoreElements()) {
        bKey = (String)keyE.nextElement();
        rBInfo = (RelatedBusinessInfo)keyOrder.get(bKey);
        this.fillOutRelatedBusinessInfoName(rBInfo);
        this.fillOutRelatedBusinessInfoDesc(rBInfo);
      }

    } catch (java.sql.SQLException se) {
      //this will catch all non-UDDI related SQL exceptions
      se.printStackTrace();
      
      throw new UDDIException(UDDIError.EX_fatalError);
    }
  }

  /**
   * Checks that the business key exists, then inspects the optional keyed reference: a missing
   * tModelKey or keyValue sets blankResponse instead of failing, and a missing keyName is given an
   * empty literal so buildRelatedBusinessQuery can read getKeyName().getLiteral(); UDDIExceptions
   * are printed and rethrown unchanged.
   */
  private void validateKeys() throws UDDIException {
    try {
      SQLUUID sqluuid = new SQLUUID(con);

      //validate that the businesskey exists
      sqluuid.keyExists(request.getBusinessKey()); 

      KeyedReference kRef = request.getKeyedReference();
      if (kRef != null) {
        AttrTModelKey tmk = kRef.getTModelKey();
        //validate that the tmodelkey exists
        if (tmk != null) {
          sqluuid.keyExists(tmk);
        } else {
          //if tmk == null, return empty response
          blankResponse = true;
        }

        if (kRef.getKeyValue() == null) {
          blankResponse = true;
        }

        if (kRef.getKeyName() == null ) {
          kRef.addKeyName().setValue("");
        }
      }
      sqluuid = null;
    } catch (UDDIException ue) {
      ue.printStackTrace();
      throw ue;
    } 
  }

  /**
   * Reports whether the info stored for bKey holds a keyed reference equal to the given tModelKey,
   * keyName and keyValue, and returns false when bKey is absent; the loop walks indices until
   * getKeyedReference returns null and keeps scanning after a match.
   */
  private boolean contains(Hashtable keyOrder, String bKey, String tMKey, String tMKeyName, String tMKeyValue) throws UDDIException {

    RelatedBusinessInfo rBInfo = null;
    SharedRelationships sr = null;
    KeyedReference kr = null; 
    boolean contains = false;

    //if businesskey is in hashtable, check to see if keyedreference matches
    if (keyOrder.containsKey(bKey)) {
      rBInfo = (RelatedBusinessInfo)keyOrder.get(bKey);
      sr = rBInfo.getSharedRelationships();
      for(int i = 0; (kr = sr.getKeyedReference(i)) != null; i++ ) {
        if ((tMKey.equals(kr.getTModelKey().getValue())) &&
            (tMKeyName.equals(kr.getKeyName().getLiteral())) &&
            (tMKeyValue.equals(kr.getKeyValue().getLiteral()))) {
          contains = true;
        }
      }
      return contains;
    } else {
      return contains;
    }
  }

  /**
   * The two key tests joined by or() match rows with the business on either end, and only rows
   * with status:complete are kept; rows are ordered by fromDatestamp in the direction set by the
   * inherited sortByDateDesc flag, and that order decides the order of the grouped infos in
   * execute.
   */
  private String  buildRelatedBusinessQuery(FindRelatedBusinesses request) throws UDDIException {
    String result = null;

    String bKey = request.getBusinessKey().getValue();

    SQLQuery query = new SQLQuery();

    query.addSelect("fromKey");
    query.addSelect("toKey");
    query.addSelect("tModelKey");
    query.addSelect("keyName");
    query.addSelect("keyValue");
    query.addFrom("RelatedBusiness");
    query.addEqualStringTest("fromKey", bKey);
    query.addEqualStringTest("toKey", bKey);
    query.or();
    KeyedReference kr = request.getKeyedReference();
    if (kr != null) {
      // The keyed reference's parts are read without null checks: validateKeys has already filled
      // a missing keyName, and a missing tModelKey or keyValue makes execute return before this
      // method is called.
      query.addEqualStringTest("tModelKey", kr.getTModelKey().getValue());
      query.and();
      query.addEqualStringTest("keyName", kr.getKeyName().getLiteral());
      query.and();
      query.addEqualStringTest("keyValue", kr.getKeyValue().getLiteral());
      query.and();
    }
    query.addEqualStringTest("status", "status:complete");
    query.and();

    if (true == sortByDateDesc) query.addOrderBy("fromDatestamp", "DESC");
    else query.addOrderBy("fromDatestamp", "ASC");

    result = query.toString();
    return result;
  }

  /**
   * Selects the names of one business, ordered by sortCode and descending when the inherited
   * sortByNameDesc flag is set.
   */
  private String getAllNamesQuery(String businessKey) {
    String sort = null;
    if (true == sortByNameDesc) sort = "DESC";
    else sort = "ASC";

    SQLQuery query = new SQLQuery();
    query.addSelect("name");
    query.addSelect("xmlLang");
    query.addFrom("BusinessEntityName");
    query.addEqualStringTest("businessKey",businessKey);
    query.addOrderBy("sortCode", sort);
    return query.toString();
  }

  /**
   * Descriptions carry no ORDER BY, so they come back in whatever order the database returns.
   */
  private String getAllDescriptionQuery(String businessKey) {
    SQLQuery query = new SQLQuery();
    query.addSelect("description");
    query.addSelect("xmlLang");
    query.addFrom("BusinessEntityDescription");
    query.addEqualStringTest("businessKey",businessKey);
    return query.toString();
  }

  /**
   * Adds one Name with its xmlLang for each BusinessEntityName row of the info's business key, so
   * a business with no rows gets no names; it uses its own statement and closes it after reading.
   */
  private void fillOutRelatedBusinessInfoName(RelatedBusinessInfo rBInfo) throws UDDIException {
    try {
      String query = null;
      java.sql.ResultSet rset = null;
      java.sql.Statement stmt = null;

      stmt = con.createStatement();
      query = getAllNamesQuery(rBInfo.getBusinessKey().getValue());

      rset = stmt.executeQuery(query);

      String name = null;
      String lang = null;
      Name n = null;

      while (rset.next()) {
        name = rset.getString("name");
        lang = rset.getString("xmlLang");
        n = rBInfo.addName();
        n.setLiteral(name);
        n.addXMLLang().setValue(lang);
      }
      rset.close();
      stmt.close();
    } catch (java.sql.SQLException se) {
      //this will catch all non-UDDI related SQL exceptions
      se.printStackTrace();
      throw new UDDIException(UDDIError.EX_fatalError);
    }
  }

  /**
   * Follows the same steps as the name fill, adding one Description with its xmlLang for each
   * BusinessEntityDescription row.
   */
  private void fillOutRelatedBusinessInfoDesc(RelatedBusinessInfo rBInfo) throws UDDIException {
    try {
      String query = null;
      java.sql.ResultSet rset = null;
      java.sql.Statement stmt = null;

      stmt = con.createStatement();
      query = getAllDescriptionQuery(rBInfo.getBusinessKey().getValue());

      rset = stmt.executeQuery(query);

      String desc = null;
      String lang = null;
      Description d = null;

      while (rset.next()) {
        desc = rset.getString("description");
        lang = rset.getString("xmlLang");
        d = rBInfo.addDescription();
        d.setLiteral(desc);
        d.addXMLLang().setValue(lang);
      }
      rset.close();
      stmt.close();
    } catch (java.sql.SQLException se) {
      //this will catch all non-UDDI related SQL exceptions
      se.printStackTrace();
      throw new UDDIException(UDDIError.EX_fatalError);
    }
  }


}
