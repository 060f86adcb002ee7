package com.hp.mw.uddi.request.common;

/**
 * Interface for message handlers. 
 */
public interface UDDIRequestHandler {

  /**
   * Maps a namespace URI and element name to a new element.
   */
  public UDDIElement create(String namespaceURI, String element);

}
