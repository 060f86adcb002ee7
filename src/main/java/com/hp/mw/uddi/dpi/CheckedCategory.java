/*
 * Keeps a registry from tModel key to the set of code values allowed for that key, and answers
 * membership queries against it. The constructor seeds one built-in key with a fixed set. It then
 * reads the classpath resource codeList.txt, whose lines are key#filename, and loads each named
 * file through loadCodes. isChecked reports whether a key has a set, and isValidValue whether a
 * value belongs to it; the static map is built once under getInstance's lock.
 */
package com.hp.mw.uddi.dpi;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;
import com.hp.mw.uddi.util.UDDIAudit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class CheckedCategory {

  private static CheckedCategory instance = null;
  private static Hashtable map = null;// key= tModelKey, value = codes list
  private static final String CODE_LIST =  "codeList.txt";

  private CheckedCategory() throws UDDIException {
    HashSet set = null;
    map = new Hashtable();
    //
    //  First add UDDI classification scheme ("always known", "self-evident")
    //
    set = new HashSet();
    set.add("tModel");
    set.add("identifier");
    set.add("namespace");
    set.add("categorization");
    set.add("postalAddress");
    set.add("relationship");
    set.add("specification");
    set.add("xmlSpec");
    set.add("soapSpec");
    set.add("wsdlSpec");
    set.add("protocol");
    set.add("transport");
    set.add("signatureComponent");
    set.add("unvalidatable");
    set.add("checked");
    set.add("unchecked");
    // This key is stored in lower case. isValidValue tries the key as given and then lowercased,
    // while isChecked uses the key as given. Keys read from codeList.txt are stored as written.
    map.put("uuid:c1acf26d-9672-4404-9d70-39b756e62ab4", set);
    // Runs after the built-in key is stored, so a codeList.txt line with the same key replaces
    // that set, and a later line repeating a key replaces the earlier one.
    loadCodeList();
  }

  /**
   * If the constructor throws, instance stays null, so the next call rebuilds the map from
   * scratch.
   */
  public static synchronized CheckedCategory getInstance() throws UDDIException {
    if (null == instance)
      instance = new CheckedCategory();
    return instance;
  }

  public boolean isValidValue(String tModelKey, String value) {
    HashSet set = (HashSet)map.get(tModelKey);
    if (null == set)
      set = (HashSet)map.get(tModelKey.toLowerCase());
    if (null != set && set.contains(value)) {
      return true;
    }
    return false;
  } 
  
  public boolean isChecked(String tModelKey) {
    if (map.containsKey(tModelKey)) {
      return true;
    } else 
      return false;
  }
  
  /**
   * A missing resource throws a fatal UDDIException, while a file with no usable lines or a logged
   * read error returns null.
   */
  public HashSet loadCodes(String filename) throws UDDIException {

    BufferedReader data = openResource(filename);
    if (null == data)
      throw(new UDDIException(UDDIError.EX_fatalError));
    try {
      String line = null;
      HashSet set = null;
      set = new HashSet();
      //
      // e.g.,
      // ADM#Administrative Areas
      // ADM01#United States
      //
      while ((null != (line = data.readLine()))) {
        // StringTokenizer drops empty tokens, so the second non-empty field is kept: "ADM01#United
        // States" adds "United States", and "##X" adds nothing because X counts as the first
        // field.
        StringTokenizer st = new StringTokenizer(line,"#",false);
        if (st.hasMoreTokens())
          st.nextToken();  // skip the first field
        if (st.hasMoreTokens())
          set.add(st.nextToken().trim());
      }
      if (set.size() > 0) {
        return set;
      } else {
        return null;
      }
    } catch (IOException io) {
      UDDIAudit.log(io);
    } finally {
      try {
        data.close();
      } catch (IOException e) {
        UDDIAudit.log(e);
      }
    }
    return null;
  }

  private BufferedReader openResource(String filename) throws UDDIException {
    InputStream codeData = null;

    // A name without a leading slash resolves relative to this class's package, so the listed
    // files must sit beside this class on the classpath.
    codeData = this.getClass().getResourceAsStream(filename);
    if (null == codeData)
      return null;

    String tModelKey = null;
    BufferedReader data = new BufferedReader( new InputStreamReader(codeData));

    return data;

  }

  private void loadCodeList() throws UDDIException {
    String line = null;

    BufferedReader data = openResource(CODE_LIST);
    // A missing codeList.txt is not an error; only the built-in key is then checked.
    if (null == data) 
      return;
    try {
      while ((null != (line = data.readLine()))) {
        StringTokenizer st = new StringTokenizer(line,"#",false);
        String tModelKey = null;
        if (st.hasMoreTokens())
          tModelKey = st.nextToken().trim();
        String filename = null;
        if (st.hasMoreTokens())
          filename = st.nextToken().trim();
        HashSet codeList = null;
        // A blank line or one without # aborts loading with a fatal UDDIException, as does any
        // listed file that yields no codes.
        if (null == filename)
          throw(new UDDIException(UDDIError.EX_fatalError));
        codeList = loadCodes(filename);
        if (null != codeList && null != tModelKey) {
            map.put(tModelKey, codeList);
        } else
          throw(new UDDIException(UDDIError.EX_fatalError));
      }
    } catch (IOException io) {
        UDDIAudit.log(io);
        throw(new UDDIException(UDDIError.EX_fatalError));
    } finally {
      try {
        data.close();
      } catch (IOException e) {
        UDDIAudit.log(e);
      }
    }
  }
}
