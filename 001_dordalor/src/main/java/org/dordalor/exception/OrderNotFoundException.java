package org.dordalor.exception;

/**
 * Exception that is thrown if a book order cannot be found in database.
 */
public class OrderNotFoundException extends Exception {

  /**
   * Carries no message; cancelOrder throws it when no order has that number.
   */
  private static final long serialVersionUID = 1L;

}//class
