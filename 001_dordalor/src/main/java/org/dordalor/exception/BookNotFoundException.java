package org.dordalor.exception;

/**
 * Exception that is thrown if a book can not be found by CatalogManager.
 */
public class BookNotFoundException extends Exception {

  /**
   * Carries no message; lookupBook throws it when em.find returns null.
   */
  private static final long serialVersionUID = 1L;

}//class
