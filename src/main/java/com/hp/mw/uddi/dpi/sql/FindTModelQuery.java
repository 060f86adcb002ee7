/*
 * Answers a findTModel inquiry: the constructor keeps the request, the response list and the
 * connection, and passes the request's find qualifiers to the FindQuery base. execute first
 * validates the qualifiers and the identifier and category keys. If the request has a name or any
 * keyed reference, execute builds a SQL string with buildTModelQuery, runs it, and appends one
 * tModelInfo (key plus name) per row to the response, stopping at the maxRows limit. A request
 * with no name and no keyed references gets an empty tModelInfos. SQL failures become a fatal
 * UDDIException.
 */
package com.hp.mw.uddi.dpi.sql;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.request.common.CategoryBag;
import com.hp.mw.uddi.request.common.IdentifierBag;
import com.hp.mw.uddi.request.common.KeyedReference;
import com.hp.mw.uddi.request.common.Name;
import com.hp.mw.uddi.request.common.TModelInfo;
import com.hp.mw.uddi.request.common.TModelInfos;
import com.hp.mw.uddi.request.inquire.FindTModel;
import com.hp.mw.uddi.request.response.TModelList;
import com.hp.mw.uddi.util.UDDIAudit;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 *
 * Builds and runs the SQL query for a <tt>findTModel</tt> request.
 */
public class FindTModelQuery extends FindQuery {

    private static final String HIDDEN_CLAUSE = "TModel.isHidden='0'";
    private FindTModel request = null;
    private TModelList response = null;
    private Connection con = null;


    /**
     * Creates an instance of the <tt>FindTModelQuery</tt> class.
     *
     * @param newRequest The search parameters for the <tt>findTModel</tt> request.
     * @param newResponse The list the results are added to.
     * @param newConnection The database connection.
     */
    public FindTModelQuery(FindTModel newRequest, TModelList newResponse, Connection newConnection) {
        request = newRequest;
        response = newResponse;
        con = newConnection;

        // The qualifiers are handed to the base class at construction, so they are in place before
        // execute calls validateFindQualifiers and buildTModelQuery.
        this.setFindQualifiers(request.getFindQualifiers());
    }

    /**
     * Runs the query and fills the response with the matching tModels.
     */
    public void execute() throws UDDIException {
        try {
            //Check the ugly Find qualifiers
            validateFindQualifiers("findTModel");
            //First of all, validate the identifier Bag and Category bag
            validateKeys();
            //Only keys are in empty category bag or identifier bag and empty
            //name, then we will return an empty result set i.e empty tModelInfoList.
            if (true != isEmptyRequest()) {
                //Now it is time to create tModel query
                String query = null;
                ResultSet rset = null;
                Statement stmt = null;
                // The statement is created outside the inner try, so a failure here leaves nothing
                // to close and goes straight to the SQLException handler.
                stmt = con.createStatement();
                try {
                query = buildTModelQuery();
                UDDIAudit.log(query);
                rset = stmt.executeQuery(query);
                Integer mr = new Integer(this.request.getMaxRows().getValue());
                int maxRows = mr.intValue();
                // A negative maxRows is treated as a limit of 1, and 0 allows no rows at all. For
                // example, with maxRows 2 and three matching rows, the first two are added and the
                // third sets truncated.
                int numRows = (-1 < maxRows) ? (maxRows) : 1;

                // The tModelInfos container is added before any row is read, so a query with no
                // matches still returns an empty list.
                TModelInfos tModelInfos = this.response.addTModelInfos();
                TModelInfo tModelInfo = null;
                Name name = null;

                int index = 0;
                while (rset.next()) {
                    // The limit is checked only when another row has actually been fetched. With
                    // maxRows 2 and exactly two rows, truncated is never set.
                    if (numRows == 0) {
                        this.response.setTruncated("true");
                        break;
                    }
                    numRows--;
                    tModelInfo = (TModelInfo) tModelInfos.addElement("urn:uddi-org:api_v2", "tModelInfo");
                    tModelInfo.setAttribute("tModelKey", rset.getString("tModelKey"));

                    name = (Name) tModelInfo.addElement("urn:uddi-org:api_v2", "name");
                    name.setLiteral(rset.getString("name"));

                }
                } finally {
                    // The nested finally closes the statement even when closing the result set
                    // throws.
                    try {
                        if (null != rset) {
                            rset.close();
                        }
                    } finally {
                        stmt.close();
                    }
                }
            } else {
                this.response.addTModelInfos();
            }
        } catch (SQLException se) {
            // Only SQLException is turned into EX_fatalError here, including failures while
            // closing. A UDDIException from validation or query building passes through unchanged.
            se.printStackTrace();
            throw new UDDIException(UDDIError.EX_fatalError);
        }
    }

    /*
     * Builds the findTModel SQL statement.
     *
     * @return String
     */
    public String buildTModelQuery() throws UDDIException {
        // SQLQuery collects the select, from, where and order-by parts, and toString renders them
        // at the end.
        SQLQuery tModelQuery = new SQLQuery();

        tModelQuery.addSelect("tm_alias.tModelKey"); // Select tModelKey, name from TModel
        tModelQuery.addSelect("tm_alias.name");

        tModelQuery.addFrom("TModel tm_alias"); // from TModel

        //The Hidden Clause
        tModelQuery.addEqualStringTest("tm_alias.isHidden", "0"); // Hidden Clause

        //Handle all conditions in request
        Name name = this.request.getName();
        if (null != name) {
            String nameValue = name.getValue();
            name.getXMLLang();
            if (null != nameValue) {
                // The match style from the qualifiers is applied before the LIKE test is added, so
                // it governs how nameValue is compared. A Name with a null value adds no name
                // condition.
                this.setMatchStyle(tModelQuery);
                tModelQuery.addLikeTest("tm_alias.name", nameValue);
                tModelQuery.and();
            }
        }

        IdentifierBag iBag = this.request.getIdentifierBag();
        if (null != iBag) {
            //Divide them (KeyedReferences) into different groups according the declaring
            //tModelKeys.
            KeyedReference kRef = null;
            // Keyed references are grouped by their tModelKey. For example, refs with keys A, B, A
            // give {A:[r0,r2], B:[r1]}. Hashtable keeps no insertion order, so groups may come out
            // in any order.
            Hashtable keyOrder = new Hashtable();
            String key = null;
            ArrayList keyedRefList = null;
            int i = 0, num = 0;
            // Indexing starts at 0 and stops at the first null, so num is the number of references
            // before that null.
            while (null != (kRef = iBag.getKeyedReference(i))) {
                key = kRef.getTModelKey().getValue();
                if (keyOrder.containsKey(key)) {
                    keyedRefList = (ArrayList) keyOrder.get(key);
                } else {
                    keyedRefList = new ArrayList();
                }
                keyedRefList.add(kRef);
                keyOrder.put(key, keyedRefList); // key, keyedRefList
                i++;
                num++;
            }

            if (num > 0) {
                // For identifiers, both the operator between tModelKey groups and the one within a
                // group are AND under andAllKeys, and OR otherwise.
                keyedReferenceQuery(0,
                        tModelQuery,
                        "tm_alias.tModelKey",
                        "tiden.parentTModelKey",
                        "TModelIdentifiers tiden",
                        keyOrder,
                        (true == andAllKeys ? (" AND ") : (" OR ")),
                        (true == andAllKeys ? (" AND ") : (" OR ")),
                        "tiden.tModelKey",
                        "tiden.keyName",
                        "tiden.keyValue");

                tModelQuery.and();
            }
        }

        CategoryBag cBag = this.request.getCategoryBag();
        if (null != cBag) {
            //Divide them (KeyedReferences) into different groups according the declaring
            //tModelKeys.
            KeyedReference kRef = null;
            Hashtable keyOrder = new Hashtable();
            String key = null;
            ArrayList keyedRefList = null;
            int i = 0, num = 0;
            while (null != (kRef = cBag.getKeyedReference(i))) {
                key = kRef.getTModelKey().getValue();
                if (keyOrder.containsKey(key)) {
                    keyedRefList = (ArrayList) keyOrder.get(key);
                } else {
                    keyedRefList = new ArrayList();
                }
                keyedRefList.add(kRef);
                keyOrder.put(key, keyedRefList); // key, keyedRefList
                i++;
                num++;
            }

            if (num > 0) {
                // For categories, groups are joined by OR only under orAllKeys. References within
                // a group use OR under orLikeKeys or orAllKeys. For example, orLikeKeys alone ANDs
                // the groups but ORs the references inside each group.
                keyedReferenceQuery(1,
                        tModelQuery,
                        "tm_alias.tModelKey",
                        "tcat.parentTModelKey",
                        "TModelCategories tcat",
                        keyOrder,
                        (true == orAllKeys ? (" OR ") : (" AND ")), // operator between the tModelKey groups
                        (true == orLikeKeys || true == orAllKeys ? (" OR ") : (" AND ")), // operator within a tModelKey group
                        "tcat.tModelKey",
                        "tcat.keyName",
                        "tcat.keyValue");

                tModelQuery.and();
            }
        }

        //Build order by name
        boolean sortByName = buildOrderByName(tModelQuery);

        //Build order by date
        boolean sortByDate = buildOrderByDate(tModelQuery);


        //The default: order by Name datestamp
        if ((false == sortByName) && (false == sortByDate)) {
            // The default ordering by name and then datestamp is added only when neither sort
            // qualifier added an ordering. The tModelKey ordering that follows always comes last
            // as a tiebreaker.
            tModelQuery.addOrderBy("name", "ASC");
            tModelQuery.addOrderBy("datestamp", "ASC");
        }


        //Sort result by tModelKey
        tModelQuery.addOrderBy("tModelKey", "ASC");


        return tModelQuery.toString();
    }

    /**
     * Both bags are checked against the database through the connection. A failure is printed and
     * rethrown unchanged, so execute stops before any query is built.
     */
    private void validateKeys() throws UDDIException {
        try {
            this.validateIdentifierBag(con, this.request.getIdentifierBag());
            this.validateCategoryBag(con, this.request.getCategoryBag());
        } catch (UDDIException ue) {
            ue.printStackTrace();
            throw ue;
        }
    }

    /**
     * Returns true only when each bag is absent or holds no keyed reference and no Name element is
     * present. A present Name with a null value still counts as non-empty, so the query then
     * filters only on isHidden and ordering.
     */
    private boolean isEmptyRequest() {
        boolean isIdEmpty = false;
        boolean isCatEmpty = false;
        boolean isNameEmpty = false;

        IdentifierBag id = this.request.getIdentifierBag();
        CategoryBag cat = this.request.getCategoryBag();

        Name name = this.request.getName();

        if (null != id) {
            int idCount = 0;
            int i = 0;
            // Counts references until the first null index. Any nonzero count returns false at
            // once, without checking the remaining parts.
            while (null != id.getKeyedReference(i)) {
                idCount++;
                i++;
            }
            if (idCount != 0) {
                return false;
            } else {
                isIdEmpty = true;
            }
        } else {
            isIdEmpty = true;
        }
        if (null != cat) {
            int catCount = 0;
            int i = 0;
            while (null != cat.getKeyedReference(i)) {
                catCount++;
                i++;
            }
            if (catCount != 0) {
                return false;
            } else {
                isCatEmpty = true;
            }
        } else {
            isCatEmpty = true;
        }
        if (null != name) {
            isNameEmpty = false;
        } else {
            isNameEmpty = true;
        }
        return (isIdEmpty && isCatEmpty && isNameEmpty);
    }
} //END class
