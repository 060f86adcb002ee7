/*
 * Builds a SQL SELECT statement as text from pieces the caller adds: column and table names
 * collected in lists, WHERE conditions held as strings on a stack, and ORDER BY pairs. Each
 * add...Test method renders one condition and pushes it. and() and or() pop the top two entries
 * and push them back joined in parentheses, so callers push both operands first and then combine
 * them, in postfix order. The match state and the case flag must be set before addLikeTest,
 * because that method reads them while building the LIKE text. toString renders the clauses in
 * SELECT, FROM, WHERE, ORDER BY order and ANDs together any conditions still left on the stack.
 */
package com.hp.mw.uddi.dpi.sql;

import java.util.Stack;
import java.util.Vector;

public class SQLQuery {

    // Constants that define all the various types of searches that we can do
    public static final String LEFT_SIDE_MATCH_STATE = "leftSideMatch";
    public static final String CENTER_SIDE_MATCH_STATE = "centerMatch";
    public static final String RIGHT_SIDE_MATCH_STATE = "rightSideMatch";
    public static final String EXACT_NAME_MATCH_STATE = "exactNameMatch";

    private static final String DEFAULT_SORT_DIRECTION = "ASC";
    
    /**
     * Wildcard text placed before and after the filtered search string in a LIKE pattern;
     * setMatchState sets both.
     */
    private String leftMatchParticle = null;
    private String rightMatchParticle = null;

    private boolean caseSensitive;
    private boolean exactMatch = false;
    /**
     * filter sets this when it emits the '~' escape character, and addLikeTest reads it straight
     * afterwards to decide whether to append an ESCAPE clause; each filter call resets it first.
     */
    private boolean escape_required = false;
    
    private Vector select = null;
    private Vector from = null;
    /**
     * Holds rendered WHERE conditions; and(), or() and buildWhere fold the top entries into single
     * strings.
     */
    private Stack where = new Stack();
    private Vector orderBy = null;

    private String doubleQuoteEscValue="[\"]";
    private String leftBracketEscValue = "[[]";
    private String rightBracketEscValue="[]]";
    private String underScoreEscValue = "[_]";
    private String percentEscValue = "[%]";
    private String singleQuoteEscValue = "''";
    private String caretEscValue = "[^]";
    private String general_escapevalue="~";
    
    /**
     * These defaults give a case-insensitive prefix search: the search string followed by '%'.
     */
    public SQLQuery() {
        setCaseSensitive(false);
        setMatchState(LEFT_SIDE_MATCH_STATE);
    }
    
    /**
     * Maps a state to the wildcards around the pattern: left-side match turns "abc" into 'abc%',
     * and center match turns it into '%abc%'. Only the exact state touches exactMatch, and no
     * branch clears it again. An unknown state changes nothing, and a null state throws
     * NullPointerException.
     */
    public void setMatchState(String state) {
        if(state.equals(LEFT_SIDE_MATCH_STATE)) {
            rightMatchParticle = "%";
            leftMatchParticle = "";
        } else if(state.equals(CENTER_SIDE_MATCH_STATE)) {
            rightMatchParticle = "%";
            leftMatchParticle = "%";
        } else if(state.equals(RIGHT_SIDE_MATCH_STATE)) {
            rightMatchParticle = "";
            leftMatchParticle = "%";
        } else if(state.equals(EXACT_NAME_MATCH_STATE)) {
            rightMatchParticle = "";
            leftMatchParticle = "";
            setExactMatch(true);
        }            
    }    
    
    public void setExactMatch(boolean em) {
        exactMatch = em;
    }
    private boolean isExactMatch() {
        return exactMatch;
    }
    
    public void setCaseSensitive(boolean cs) {
        caseSensitive = cs;
    }

    private boolean isCaseSensitive() {
        return caseSensitive;
    }

    public void addSelect(String columnName) {
        if(null == select) select = new Vector();
        select.add(columnName);
    }

    public void addFrom(String tableName) {
        if(null == from) from = new Vector();
        from.add(tableName);
    }

    public void pushWhere(String token) {
        where.push(token);
    }

    public void and() {
        operate(" AND ");
    }

    public void or() {
        operate(" OR ");
    }

    /**
     * Pops the right operand first, then the left, and pushes " (left OP right) ". For example,
     * pushing "a" then "b" and calling and() leaves " (a AND b) ". With fewer than two entries,
     * the stack is left as it was.
     */
    private void operate(String operator) {
        String result = null;
        String rightToken = null;
        String leftToken = null;

        if(where.empty()) return;
        rightToken = (String)where.pop();
        if(where.empty()) {
            where.push(rightToken);
            return;
        }
        leftToken = (String)where.pop();
        result = (new StringBuffer()).append(" (")
                                     .append(leftToken)
                                     .append(operator)
                                     .append(rightToken)
                                     .append(") ")
                                     .toString();
        where.push(result);
    }


    /**
     * Renders a LIKE condition, pushes it on the WHERE stack and returns it. In the
     * case-insensitive branch, both sides are wrapped in UPPER and no leading space is added. With
     * column name, search "ab_c" and left-side match, the result is UPPER(name) LIKE
     * UPPER('ab~_c%' ) escape '~'.
     */
    public String addLikeTest(String columnName, String searchString) {
        String searchStr = null;

        if(isCaseSensitive()) {
            searchStr = (new StringBuffer()).append(" ")
                                            .append(columnName)
                                            .append(" LIKE ")
                                            .append("'")
                                            .append(leftMatchParticle)
                                            .append(filter(searchString))
                                            .append(rightMatchParticle)
                                            .append("' ")
                                            .toString();

        } else {
            searchStr = (new StringBuffer()).append(upper(columnName))
                                            .append(" LIKE ")
                                            .append(upper((new StringBuffer()).append("'")
                                                                              .append(leftMatchParticle)
                                                                              .append(filter(searchString))
                                                                              .append(rightMatchParticle)
                                                                              .append("' ").toString()))
                                            .toString();
        }

        // Add ESCAPE keyword.
        if(escape_required) {
            // escape_required reflects the filter call made while searchStr was built above, so
            // this step must come after that call.
            StringBuffer sb=new StringBuffer();
            sb.append(" escape '");
            sb.append(general_escapevalue);
            sb.append("'");
            searchStr=(new StringBuffer()).append(searchStr).append(sb.toString()).toString();
        }
        pushWhere(searchStr);
        return searchStr;
    }

    /**
     * Compares two values as raw SQL text with no quoting, so both arguments must be column
     * references or other SQL expressions.
     */
    public String addEqualColumnTest(String column1, String column2) {
        return addEqualTest(column1, column2);
    }

    private String addEqualTest(String column1, String column2) {
        String result = null;

        result = (new StringBuffer()).append(" ")
                                     .append(column1)
                                     .append(" = ")
                                     .append(column2)
                                     .append(" ").toString();
        pushWhere(result);
        return result;
    }

    /**
     * Quotes the value as a SQL string literal and doubles any embedded single quotes, so O'Neil
     * becomes 'O''Neil'.
     */
    public String addEqualStringTest(String columnName, String compare) {
        String result = addEqualTest(columnName, (new StringBuffer()).append("'")
                                                                     .append(compare.replace("'", "''"))
                                                                     .append("'").toString());
      
        return result;
    }

    public String addEqualNullTest(String columnName) {
        String result = (new StringBuffer()).append(" ")
                                            .append(columnName)
                                            .append(" IS NULL ").toString();
        
        pushWhere(result);
        return result;
    }

    /**
     * Escapes a search string for use inside a quoted LIKE literal. '_' and '~' are always
     * prefixed with '~'. '%' is prefixed only in exact match; otherwise it stays a wildcard.
     * Single quotes are doubled, and '[' is replaced by the DBSpecific value. escape_required is
     * reset at the start and set again by any escaped character.
     */
    private String filter(String filter) {

        int size = filter.length();
        StringBuffer sb = new StringBuffer();
        escape_required=false;
        for (int i = 0; i < size; i++) {
            char c = filter.charAt(i);
            
            switch (c) {

                case '%':
                    if (isExactMatch()) {
                        sb.append(general_escapevalue);
                        sb.append("%");
                        escape_required = true;
                    }
                    else {
                        sb.append(c);
                    }

                    break;
                case '_':
                        sb.append(general_escapevalue);
                        sb.append("_");
                        escape_required = true;
                    break;
                case '~':
                        sb.append(general_escapevalue);
                        sb.append("~");
                        escape_required = true;
                    break;
                case '\'':
                    sb.append(singleQuoteEscValue);
                    break;
                    case '[':
                    sb.append(DBSpecific.leftBrackEschapeCharacter);
                    break;
                default:
                    sb.append(c);
                    break;
            }

        }

        String sr = sb.toString();
        return sr;
    }

   /* Not used within this class. */
    private String filterExactMatch(String filter) {

        
        int size = filter.length();
        StringBuffer sb = new StringBuffer();
        // Replaces each '%' with percentEscValue and copies every other character unchanged.
        for (int i = 0; i < size; i++) {
            char c = filter.charAt(i);
            
            switch (c) {

                case '%':
                    sb.append(percentEscValue);
                    break;
                default:
                    sb.append(c);
                    break;
            }

        }

        String sr = sb.toString();
        return sr;
    }


    /**
     * Renders the subquery through its own toString, which also folds that subquery's WHERE stack,
     * and wraps the result as column IN (...).
     */
    public String addInTest(String columnName, SQLQuery subQuery) {
        String result = null;

        result = (new StringBuffer()).append(columnName)
                                     .append(" IN (")
                                     .append(subQuery.toString())
                                     .append(")").toString();
        pushWhere(result);
        return result;
    }

    /**
     * Each entry is a two-element array of expression and direction; entries render in insertion
     * order.
     */
    public void addOrderBy(String orderParticle, String sortDirection) {
        if(null == orderBy) orderBy = new Vector();
        String [] pair = new String[2];
        pair[0] = orderParticle;
        pair[1] = sortDirection;
        orderBy.add(pair);
    }

    public void addOrderBy(String orderParticle) {
        addOrderBy(orderParticle, DEFAULT_SORT_DIRECTION);
    }

    /**
     * Each clause begins with a space, and an absent clause renders as empty text. With select a,
     * b and from T, the result is " SELECT a, b FROM T".
     */
    public String toString() {
        StringBuffer query = new StringBuffer();

        query.append(vectorToSQL(select, "SELECT"));
        query.append(vectorToSQL(from, "FROM"));
        query.append(buildWhere());
        query.append(orderByToSQL(orderBy, "ORDER BY"));

        return query.toString();
    }

    /**
     * ANDs stack entries until only one remains. This changes the stack, so later toString calls
     * see the already combined condition. With x, y, z pushed in that order, the result is " WHERE
     * (x AND  (y AND z) ) ".
     */
    private String buildWhere() {
        StringBuffer result = new StringBuffer();

        if(where.empty()) return "";
        result.append(" WHERE ");
        while(where.size() > 1) {
            and();
        }
        result.append((String)where.peek());
        return result.toString();
    }

    /**
     * Joins each pair's expression and direction with a space and separates pairs with commas; a
     * null list gives empty text.
     */
    private String orderByToSQL(Vector vect, String header) {
        StringBuffer result = new StringBuffer();

        if(vect != null) {
            result.append( (new StringBuffer()).append(" ")
                                               .append(header)
                                               .append(" ").toString());
            for(int i = 0; i < vect.size(); i++) {
                String[] pair = (String[])vect.get(i);
                result.append((new StringBuffer()).append(pair[0])
                                                  .append(" ")
                                                  .append(pair[1]).toString());
                if(i < vect.size() - 1) result.append(", ");
            }
            return result.toString();
        }
        return "";
    }

    /**
     * Lays out the select and from lists in the same way, for example " SELECT a, b"; a null list
     * gives empty text.
     */
    private String vectorToSQL(Vector vect, String header) {
        StringBuffer result = new StringBuffer();

        if(vect != null) {
            result.append( (new StringBuffer()).append(" ")
                                               .append(header)
                                               .append(" ").toString());
            for(int i = 0; i < vect.size(); i++) {
                result.append(vect.get(i));
                if(i < vect.size() - 1) result.append(", ");
            }
            return result.toString();
        }
        return "";
    }

    private String upper(String particle) {
        return (new StringBuffer()).append("UPPER(")
                                   .append(particle)
                                   .append(")").toString();
    }
    
    /**
     * Replaces every non-overlapping occurrence of replace in in, scanning left to right and
     * resuming just after each match.
     */
    private String replace(String replace, String replacement, String in) {
        StringBuffer buffer = new StringBuffer();
        int prevIndex = 0;
        int nextIndex=in.indexOf(replace);
        while (nextIndex!=-1) {
            buffer.append(in.substring(prevIndex, nextIndex));
            buffer.append(replacement);
            int len=replacement.length();
            prevIndex = nextIndex + replace.length();
            nextIndex=in.indexOf(replace,prevIndex);
        }
        buffer.append(in.substring(prevIndex));
        return buffer.toString();
    }
    



}
