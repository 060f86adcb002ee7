/*
 * Models an overviewDoc element with any number of description children and at most one
 * overviewURL child, both created through addElement as the parser meets them. Descriptions are
 * kept in insertion order in a UDDIElementBag and written out in that order before the
 * overviewURL, in both protocol versions. validate checks each description and refuses two
 * descriptions with the same language, where a missing or empty language counts as one shared key.
 * It then checks the overviewURL.
 */
package com.hp.mw.uddi.request.common;

import com.hp.mw.uddi.exception.UDDIError;
import com.hp.mw.uddi.exception.UDDIException;

import java.util.WeakHashMap;

/**
 * Class that represents a 'overviewDoc' element.
 */
public class OverviewDoc extends UDDIElement
{
  /** The tag name */
  public static final String TAG = "overviewDoc";

  private UDDIElementBag descriptions = null;
  private OverviewURL overviewURL = null;

  /**
   * Every call adds a fresh Description, unlike addOverviewURL, which returns the existing object
   * on repeat calls.
   */
  public Description addDescription()
  {
    if (null == descriptions) descriptions = new UDDIElementBag();

    Description description = new Description();
    descriptions.add(description);

    return description;
  }

  /**
   * Returns null when no description was ever added; otherwise the lookup by index is left to
   * UDDIElementBag.get.
   */
  public Description getDescription(int i)
  {
    Description el = null;

    if (null != descriptions) el = (Description) descriptions.get(i);

    return el;
  }

  public OverviewURL addOverviewURL()
  {
    if (null == overviewURL) overviewURL = new OverviewURL();

    return overviewURL;
  }

  public OverviewURL getOverviewURL() { return overviewURL; }

  public UDDIElement addElement(String namespaceURI, String elementName) throws UDDIException
  {
    if (elementName.equals("description")) return addDescription();
    else if (elementName.equals("overviewURL")) return addOverviewURL();
    else return super.addElement(namespaceURI, elementName);
  }

  public String toXMLv1() throws UDDIException
  {
    StringBuffer s = new StringBuffer();
    s.append("<").append(getTag()).append(">");

    if (null != descriptions)
    {
      int len = descriptions.size();

      if (0 < len)
      {
        Description desc = null;

        for (int i = 0; i < len; i++)
        {
          desc = (Description) descriptions.get(i);
          // Null entries in the bag are skipped rather than failing the output.
          if (null != desc) s.append(desc.toXMLv1());
        }
      }
    }

    if (null != overviewURL) s.append(overviewURL.toXMLv1());

    s.append("</").append(getTag()).append(">");

    return s.toString();
  }

  public String toXMLv2() throws UDDIException
  {
    StringBuffer s = new StringBuffer();
    s.append("<").append(getTag()).append(">");

    if (null != descriptions)
    {
      int len = descriptions.size();

      if (0 < len)
      {
        Description desc = null;

        for (int i = 0; i < len; i++)
        {
          desc = (Description) descriptions.get(i);
          if (null != desc) s.append(desc.toXMLv2());
        }
      }
    }

    if (null != overviewURL) s.append(overviewURL.toXMLv2());

    s.append("</").append(getTag()).append(">");

    return s.toString();
  }

  public void validate() throws UDDIException
  {
    if (null != descriptions)
    {
      int i = 0, numOfDescriptions = descriptions.size();

      if (numOfDescriptions > 0)
      {
        Description desc = null;
        AttrXMLLang lang = null;
        String keyLang = null;

        // The map serves only to detect repeated languages during this call. Sizing it at twice
        // the description count with load factor 1 keeps it from resizing; e.g. 3 descriptions ask
        // for capacity 6, well above the 3 entries stored.
        WeakHashMap hashMap = new WeakHashMap(2 * numOfDescriptions, 1);

        for (i = 0; i < numOfDescriptions; i++)
        {
          desc = (Description) descriptions.get(i);
          // Each description is validated before its language is read, so a description failing
          // its own checks is reported ahead of any duplicate.
          desc.validate();
          lang = desc.getXMLLang();

          keyLang = null;

          if (null != lang) keyLang = lang.getValue();

          // Descriptions with no language attribute and those with an empty one share the key "",
          // so two such descriptions count as repeats.
          if ((null == keyLang) || (0 == keyLang.length())) keyLang = "";

          // The error names the repeated language; e.g. two descriptions both tagged en fail on
          // the second, with en as the third argument.
          if (hashMap.containsKey(keyLang))
          {
            throw new UDDIException(UDDIError.EX_REPEATED_ELEMENT,
                                    new String[] { "description", "description", keyLang });
          }

          // The description is stored only after the duplicate test, so the first occurrence of
          // each language is accepted and a later one is rejected.
          hashMap.put(keyLang, desc);
        }
      }
    }

    // The overviewURL is checked only after every description has passed.
    if (null != overviewURL) overviewURL.validate();
  }

  public String getTag() { return TAG; }
}
