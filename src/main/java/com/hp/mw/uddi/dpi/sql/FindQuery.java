/*
 * Turns the find qualifiers and keyed-reference bags of an inquiry request into SQL pieces and
 * checks, for a subclass to assemble into full queries. A caller first stores the qualifier list
 * with setFindQualifiers. validateFindQualifiers then checks that list and sets the boolean flags
 * that buildOrderByName, buildOrderByDate and getAllNamesQuery read later, while setMatchStyle
 * reads the stored list directly. keyedReferenceQuery builds one IN sub-select per keyed reference
 * and joins them into a parent SQLQuery with AND or OR connectors. The validate methods check
 * category, identifier and tModel bags before a query is built, filling in defaults for category
 * bags and passing keys to SQLUUID for the others.
 */
package com.hp.mw.uddi.dpi.sql;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.AttrKeyName;
import com.hp.mw.uddi.request.common.AttrKeyValue;
import com.hp.mw.uddi.request.common.AttrTModelKey;
import com.hp.mw.uddi.request.common.CategoryBag;
import com.hp.mw.uddi.request.common.IdentifierBag;
import com.hp.mw.uddi.request.common.KeyedReference;
import com.hp.mw.uddi.request.common.TModelBag;
import com.hp.mw.uddi.request.common.TModelKey;
import com.hp.mw.uddi.request.inquire.FindQualifier;
import com.hp.mw.uddi.request.inquire.FindQualifiers;
import com.hp.mw.uddi.util.UDDIAudit;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The qualifier list and the flags derived from it are instance state shared by all methods here;
 * flags start false and this class only ever sets them to true.
 */
public class FindQuery extends Schema {

    public static final String OR = " OR ";
    
    /**
     * keyedReferenceQuery compares its connector arguments against AND with equals, so any other
     * string, OR included, makes it combine with or().
     */
    public static final String AND = " AND ";

    /**
     * Selects how keyedReferenceSubQuery reads a keyed reference; identifier bags never compare
     * the key name.
     */
    protected static final int IDENTIFIER_BAG_QUERY = 0;
    
    protected static final int CATEGORY_BAG_QUERY = 1;
    
    /**
     * Qualifier values are matched with exact, case-sensitive String.equals against these
     * constants.
     */
    private static final String EXACT_NAME_MATCH = "exactNameMatch";

    private static final String CASE_SENSITIVE_MATCH = "caseSensitiveMatch";

    private static final String SORT_BY_NAME_ASC = "sortByNameAsc";

    private static final String SORT_BY_NAME_DESC = "sortByNameDesc";

    private static final String SORT_BY_DATE_ASC = "sortByDateAsc";

    private static final String SORT_BY_DATE_DESC = "sortByDateDesc";

    private static final String OR_LIKE_KEYS = "orLikeKeys";

    private static final String OR_ALL_KEYS = "orAllKeys";
    
    private static final String COMBINE_CATEGORY_BAGS="combineCategoryBags";
    
    private static final String SERVICE_SUBSET = "serviceSubset";
    
    private static final String AND_ALL_KEYS = "andAllKeys";
    
    private static final String SOUNDEX = "soundex";
    
    /**
     * Null means no qualifiers were given; setMatchStyle and validateFindQualifiers then return
     * without changing anything.
     */
    FindQualifiers fqs = null;

    /**
     * Set by validateFindQualifiers; the sort and match flags below are read by the order-by and
     * name-query builders.
     */
    protected boolean sortByDateAsc = false;

    protected boolean sortByDateDesc = false;

    protected boolean sortByNameAsc = false;

    protected boolean sortByNameDesc = false;

    protected boolean exactNameMatch = false;

    protected boolean caseSensitiveMatch = false;

    protected boolean orLikeKeys = false;

    protected boolean orAllKeys = false;

    protected boolean andAllKeys=false;
    
    protected boolean combineCategoryBags=false;
    
    protected boolean serviceSubset=false;
    
    protected boolean soundex=false;
    
    public FindQuery() {
    }

    protected void setFindQualifiers(FindQualifiers findQuals) {
        this.fqs = findQuals;
    }

    /**
     * Applied before the qualifiers are read, so exactNameMatch and caseSensitiveMatch act as
     * overrides of left-side, case-insensitive matching.
     */
    protected void setMatchDefaults(SQLQuery sqlQuery) {
        sqlQuery.setMatchState("leftSideMatch");
        sqlQuery.setCaseSensitive(false);
    }

    protected void setMatchStyle(SQLQuery sqlQuery) {
        FindQualifier fq = null;
        int i;
        
        this.setMatchDefaults(sqlQuery);

        if (null == this.fqs) {
            return;
        }
        
        // getFindQualifier returns null past the last entry, which ends the loop; qualifiers other
        // than the two match styles are ignored here.
        for (i=0; ((fq=fqs.getFindQualifier(i))!=null); i++) {
            if (fq.getValue().equals(EXACT_NAME_MATCH)) {
                sqlQuery.setMatchState("exactNameMatch");
            } else if (fq.getValue().equals(CASE_SENSITIVE_MATCH)) {
                sqlQuery.setCaseSensitive(true);
            }
        }
    }

    /**
     * Sets one flag per recognised qualifier and rejects unknown ones and conflicting combinations
     * by throwing. A qualifier that does not suit the request type is only logged and still sets
     * its flag. At most one of orLikeKeys, orAllKeys and andAllKeys may appear: for example
     * orLikeKeys followed by andAllKeys gives keyCount 2 and an exception naming both.
     */
    protected void validateFindQualifiers(String parentRequestName) throws UDDIException {
        // Upper-casing lets callers pass "findBusiness" or "FINDBUSINESS" alike; the name must be
        // non-null even when no qualifiers are set, because it is read before the null check.
        String requestName = parentRequestName.toUpperCase();
        FindQualifier fq = null;
        String value = null;
        int i;
        int keyCount = 0;
        // Three slots suffice because each of the three key qualifiers is recorded at most once.
        String[] keyQualifiers = new String[3];
        
        if (null == this.fqs) {
            return;
        }
        
        for (i=0; ((fq = this.fqs.getFindQualifier(i)) != null); i++) {
            value = fq.getValue();            
            
            if (value.equals(EXACT_NAME_MATCH)) {
                if (requestName.equals("FINDBINDING") || requestName.equals("FINDRELATEDBUSINESS")) {
                    UDDIAudit.log("Wrong find qualifier"+value);
                }
                this.exactNameMatch = true;
            }

            else if (value.equals(CASE_SENSITIVE_MATCH)) {
                if (requestName.equals("FINDBINDING") || requestName.equals("FINDRELATEDBUSINESS")) {
                    UDDIAudit.log("Wrong find qualifier"+value);
                }
                this.caseSensitiveMatch = true;
            }

            else if (value.equals(SORT_BY_NAME_ASC)) {
                if (requestName.equals("FINDBINDING") || requestName.equals("FINDRELATEDBUSINESS")) {
                    UDDIAudit.log("Wrong find qualifier"+value);
                }
                this.sortByNameAsc = true;
            }

            else if (value.equals(SORT_BY_NAME_DESC)) {
                if (requestName.equals("FINDBINDING") || requestName.equals("FINDRELATEDBUSINESS")) {
                    UDDIAudit.log("Wrong find qualifier"+value);
                }
                this.sortByNameDesc = true;
            }

            else if (value.equals(SORT_BY_DATE_ASC)) {
                this.sortByDateAsc = true;
            }

            else if (value.equals(SORT_BY_DATE_DESC)) {
                this.sortByDateDesc = true;
            }

            else if (value.equals(OR_LIKE_KEYS)) {
                if (requestName.equals("FINDBINDING") || requestName.equals("FINDRELATEDBUSINESS")) {
                    UDDIAudit.log("Wrong find qualifier"+value);
                }
                // The flag guard makes a repeated orLikeKeys count once, so duplicates of one
                // qualifier never look like a conflict.
                if (!this.orLikeKeys) {
                    keyQualifiers[keyCount++] = OR_LIKE_KEYS;
                }
                this.orLikeKeys = true;
            }

            else if (value.equals(OR_ALL_KEYS)) {
                // Unlike orLikeKeys, orAllKeys is logged as misplaced only for
                // find_relatedBusiness requests.
                if (requestName.equals("FINDRELATEDBUSINESS")) {
                    UDDIAudit.log("Wrong find qualifier"+value);
                }
                if (!this.orAllKeys) {
                    keyQualifiers[keyCount++] = OR_ALL_KEYS;
                }
                this.orAllKeys = true;
            }
            else if(value.equals(COMBINE_CATEGORY_BAGS)){
             if (!requestName.equals("FINDBUSINESS")) {
                UDDIAudit.log("Wrong find qualifier"+value);
             }
              
              this.combineCategoryBags=true;
            }
            else if(value.equals(SERVICE_SUBSET)){
             if (!requestName.equals("FINDBUSINESS")) {
                UDDIAudit.log("Wrong find qualifier"+value);
             }
              
              this.serviceSubset=true;
            }
            else if (value.equals(AND_ALL_KEYS)) {
                // andAllKeys is logged as misplaced for every request except find_tModel and
                // find_business.
                if (!requestName.equals("FINDTMODEL") && !requestName.equals("FINDBUSINESS")) {
                    UDDIAudit.log("Wrong find qualifier"+value);
                }
                if (!this.andAllKeys) {
                    keyQualifiers[keyCount++] = AND_ALL_KEYS;
                }
                this.andAllKeys = true;
            }
            else if(value.equals(SOUNDEX)){
               throw new UDDIException(UDDIError.EX_INVALID_FIND_QUALIFIER, value);
            }
            else {
                throw new UDDIException(UDDIError.EX_INVALID_FIND_QUALIFIER, value);
            }
            
        }
        
        // keyCount lies between 0 and 3; 2 or 3 distinct key qualifiers are mutually exclusive and
        // the error lists exactly the ones seen.
        if (keyCount>1) {
            if (2 == keyCount) {
                throw new UDDIException(UDDIError.EX_MUTUALLY_EXCLUSIVE_FIND_QUALIFIERS,
                                    new String[] { keyQualifiers[0], keyQualifiers[1] });
            }
            else if (3 == keyCount) {
                throw new UDDIException(UDDIError.EX_MUTUALLY_EXCLUSIVE_FIND_QUALIFIERS, keyQualifiers);
            }
        }
            
        // Checked after the loop, so the order of the conflicting pair in the list does not
        // matter; a name sort and a date sort may still be combined.
        if (true==this.sortByNameAsc && true==this.sortByNameDesc) {
            throw new UDDIException(UDDIError.EX_MUTUALLY_EXCLUSIVE_FIND_QUALIFIERS,
                                    new String[] {SORT_BY_NAME_ASC, SORT_BY_NAME_DESC});
        }
        
        if (true==this.sortByDateAsc && true==this.sortByDateDesc) {
            throw new UDDIException(UDDIError.EX_MUTUALLY_EXCLUSIVE_FIND_QUALIFIERS,
                                    new String[] {SORT_BY_DATE_ASC, SORT_BY_DATE_DESC});
        }
        
        value=null;
        
    }

    /**
     * Builds an equality test on a quoted literal, e.g. lhs "keyValue" and rhs "a'b" give
     * keyValue= 'a''b'; a null rhs is appended by StringBuffer as the text null inside the quotes.
     */
    private String makeEqualsString(String lhs, String rhs) {
        StringBuffer buff = new StringBuffer();
        // quotes in the value are doubled so it stays one SQL string literal
        String literal = (rhs == null) ? null : rhs.replace("'", "''");
        buff.append(lhs).append("= '").append(literal).append("'");
        return buff.toString();
    }

    /**
     * Returns a parenthesised condition on one keyed reference, such as (tkey= 'k' AND tkname= 'n'
     * AND tkvalue= 'v'), with the name test left out when checkName is false. The reference must
     * carry a tModel key and a key value, and category references also a key name, since their
     * getters are dereferenced without checks.
     */
    private String keyedReferenceSubQuery(int queryType,
                                          KeyedReference kRef,
                                          String tkey,
                                          String tkname,
                                          String tkvalue) throws UDDIException {
        String tModelKey = null;
        String tModelName = null;
        String tModelValue = null;
        boolean checkName = true;
        
        if (queryType==IDENTIFIER_BAG_QUERY) {
            tModelKey = kRef.getTModelKey().getValue();
            tModelValue = kRef.getKeyValue().getLiteral();
            checkName = false;
        }
        
        // The key name is compared only for the tModel key that validateCategoryBag also fills in
        // as the default, so other category references match on key and value alone.
        if (queryType==CATEGORY_BAG_QUERY) {
            tModelKey = kRef.getTModelKey().getValue();
            tModelValue = kRef.getKeyValue().getLiteral();
            tModelName = kRef.getKeyName().getLiteral();
            // the key name is only compared for this particular tModel
            if (!tModelKey.equals("uuid:a035a07c-f362-44dd-8f95-e2b134bf43b4")) {
                checkName = false;
            }
        }
        
        StringBuffer buff = new StringBuffer();

        buff.append("(");
        buff.append(makeEqualsString(tkey, tModelKey));
        buff.append(AND);
        if (checkName) {
            buff.append(makeEqualsString(tkname, tModelName));
            buff.append(AND);
        }
        buff.append(makeEqualsString(tkvalue, tModelValue));
        buff.append(")");

        return buff.toString();
    }

    /**
     * keyOrder maps a group key to an ArrayList of KeyedReference. For every reference it adds an
     * IN test "parentKey IN (SELECT column FROM table WHERE ...)" to the parent, then issues
     * and()/or() once at least two tests exist. For groups A = [r1, r2] and B = [r3] with
     * connector2 OR and connector1 AND, the call order is r1, r2, or, r3, and. Hashtable
     * enumeration order is not defined, so groups may arrive in any order.
     */
    protected void keyedReferenceQuery(int queryType,
                                       SQLQuery parentQuery,
                                       String parentKey,
                                       String column,
                                       String table,
                                       Hashtable keyOrder,                                      
                                       String connector1,
                                       String connector2,
                                       String tkey,
                                       String tkname,
                                       String tkvalue) throws UDDIException {
        
        // A null parent query means nothing to filter; keyOrder itself must be non-null.
        if (parentQuery == null) {
            return;
        }

        String key = null;
        ArrayList keyedRefList = null;
        Enumeration keyE = keyOrder.keys();
        int num = 0;
        String tmp = null;
        while (keyE.hasMoreElements()) {
            key = (String) keyE.nextElement();
            keyedRefList = (ArrayList) keyOrder.get(key);
            int size = keyedRefList.size();

            KeyedReference keyedReference = null;
            for (int i = 0; i < size; i++) {
                SQLQuery bagQuery = new SQLQuery();
                bagQuery.addSelect(column);
                bagQuery.addFrom(table);
                keyedReference = (KeyedReference) keyedRefList.get(i);
                tmp = this.keyedReferenceSubQuery(queryType, 
                                                  keyedReference,
                                                  tkey,
                                                  tkname,
                                                  tkvalue);

                bagQuery.pushWhere(tmp);
                parentQuery.addInTest(parentKey, bagQuery);                
                // connector2 joins references within one group, skipped for the first because it
                // has nothing to join yet.
                if (i > 0) {
                    if (connector2.equals(AND)) {
                        parentQuery.and();
                    } else {
                        parentQuery.or();
                    }
                }
            }

            // connector1 joins each group after the first to what came before it.
            if (num >0) {
                if (connector1.equals(AND)) {
                    parentQuery.and();
                } else {
                    parentQuery.or();
                }
            }
            num++;
        } // end while
    } // end function

    /**
     * Adds at most one name ordering, descending taking precedence, and returns whether an ORDER
     * BY was added so the caller can choose a fallback such as date ordering.
     */
    protected boolean buildOrderByName(SQLQuery sqlQuery) {
        boolean sortByName=false;
        if (true == this.sortByNameDesc) {
            sqlQuery.addOrderBy("name", "DESC");
            sortByName = true;
        }
        else if(true == this.sortByNameAsc) {
            sqlQuery.addOrderBy("name", "ASC");
            sortByName = true;
        }
        return sortByName;
    }

    /**
     * Same scheme as buildOrderByName but on the datestamp column.
     */
    protected boolean buildOrderByDate(SQLQuery sqlQuery) {
        boolean sortByDate = false;
        if (true == this.sortByDateDesc) {
            sqlQuery.addOrderBy("datestamp", "DESC");
            sortByDate = true;
        }
        else if(true == this.sortByDateAsc) {
            sqlQuery.addOrderBy("datestamp", "ASC");
            sortByDate = true;
        }
        return sortByDate;
    }
    
    /**
     * Builds a query for the name and xmlLang rows of one entity, selected by keyName = keyValue.
     * For version "1.0", either a name pattern, matched with the stored match style, or sortCode
     * "0" is added and joined to the key test with and(); for other versions every name row is
     * returned. version must be non-null.
     */
    protected String getAllNamesQuery(String version, String requiredNameStr, String tableName, String keyName, String keyValue) {
        SQLQuery query = new SQLQuery();
        query.addSelect("name");
        query.addSelect("xmlLang");
        query.addFrom(tableName);
        query.addEqualStringTest(keyName, keyValue);

        if (version.equals("1.0")) {
            if (requiredNameStr != null) {
                this.setMatchStyle(query);
                query.addLikeTest("name", requiredNameStr);
            }
            else {
                query.addEqualStringTest("sortCode", "0");
            }
            query.and();
        }

        // Rows are ordered by sortCode, descending only when sortByNameDesc was set.
        if (true == sortByNameDesc) {
            query.addOrderBy("sortCode", "DESC");
        }
        else {
            query.addOrderBy("sortCode", "ASC");
        }

        return query.toString();
    }

    /**
     * Fills in each category keyed reference in place before it is queried: a missing or empty
     * tModel key gets the fixed default key, and a missing key name becomes an empty string. A
     * missing key value throws, stopping at the first bad reference; a null bag is accepted and
     * left alone.
     */
    protected void validateCategoryBag(Connection con,CategoryBag cBag) throws UDDIException
    {

     try{
      if (null!=cBag) {
          KeyedReference kRef = null;
          AttrTModelKey tModelKey = null;
          AttrKeyName tModelName = null;

          for (int i=0; null != (kRef = cBag.getKeyedReference(i)); i++) {
              tModelKey = kRef.getTModelKey();
              if (tModelKey == null) {
                  tModelKey = kRef.addTModelKey();
                  // Defaulting here is what makes keyedReferenceSubQuery compare key names for
                  // references that gave no tModel key.
                  tModelKey.setValue("uuid:a035a07c-f362-44dd-8f95-e2b134bf43b4");
              }else if(tModelKey.getValue().equals("")){
                    tModelKey.setValue("uuid:a035a07c-f362-44dd-8f95-e2b134bf43b4");
              }
                
              if (kRef.getKeyValue() == null || kRef.getKeyValue().equals("\ufffe")) {
                  throw new UDDIException(UDDIError.EX_KEYED_REFERENCE_KEY_VALUE_MISSING);
              }
              else {
                  tModelName = kRef.getKeyName();

                  if (tModelName == null || tModelName.equals("\ufffe")) {
                      tModelName= kRef.addKeyName();
                      tModelName.setValue("");
                  }
              }
          }
      }
  }
  catch(UDDIException ue){
            // The stack trace is printed and the same exception rethrown, so callers still receive
            // the original error; other exception types pass through untouched.
            ue.printStackTrace();
            throw ue;
  }

   }



    /**
     * Unlike category bags, identifier references get no defaults: a missing tModel key throws,
     * each key is passed to SQLUUID.tModelKeyExists, and a missing key value throws. A null bag is
     * accepted.
     */
    protected void validateIdentifierBag(Connection con, IdentifierBag iBag) throws UDDIException {
        try {
         if (null != iBag) {
             SQLUUID sqluuid = new SQLUUID(con);
             KeyedReference kRef = null;
             AttrTModelKey tModelKey = null;
             AttrKeyValue tModelValue = null;

             for (int i=0; null != (kRef = iBag.getKeyedReference(i)); i++) {
                 if (kRef.getTModelKey() == null) {
                     throw new UDDIException(UDDIError.EX_KEYED_REFERENCE_TMODEL_KEY_MISSING);
                 }
                 tModelKey = kRef.getTModelKey();
                 sqluuid.tModelKeyExists(tModelKey.getValue());

                 if (kRef.getKeyValue() == null || kRef.getKeyValue().equals("\ufffe")) {
                     throw new UDDIException(UDDIError.EX_KEYED_REFERENCE_KEY_VALUE_MISSING);
                 }
            }
     }
  }
  catch(UDDIException ue){
            ue.printStackTrace();
            throw ue;
  }

 }


    /**
     * Passes each tModel key in the bag, in order, to SQLUUID.keyExists; the loop ends when
     * getTModelKey returns null, and a null bag is accepted.
     */
    protected void validateTModelBag(Connection con, TModelBag tBag) throws UDDIException {
       try {
        if (null != tBag) {
            SQLUUID sqluuid = new SQLUUID(con);
            TModelKey tKey = null;

            for (int i=0; ((tKey=tBag.getTModelKey(i))!=null); i++) {
                sqluuid.keyExists(tKey);
            }
        }
     }
  catch(UDDIException ue){
            ue.printStackTrace();
            throw ue;
  }
 }

}
