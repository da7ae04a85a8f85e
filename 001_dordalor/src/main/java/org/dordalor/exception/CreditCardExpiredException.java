package org.dordalor.exception;

/**
 * Exception that is thrown if the given credit card has expired.
 */
public class CreditCardExpiredException extends Exception {

  /**
   * Carries no message; only setCreditCard throws it, before storing the card.
   */
  private static final long serialVersionUID = 1L;

}//class
