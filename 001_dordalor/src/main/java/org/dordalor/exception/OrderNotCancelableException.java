package org.dordalor.exception;

/**
 * Exception that is thrown if a book order cannot be canceled.
 */
public class OrderNotCancelableException extends Exception {

  /**
   * Carries no message; declared on cancelOrder in both admin interfaces.
   */
  private static final long serialVersionUID = 1L;

}//class
