package org.dordalor.exception;

/**
 * Exception that is thrown if the conversational state for placing a book order is incomplete.
 */
public class IncompleteConversionalStateException extends Exception {
  
  private static final long serialVersionUID = 1L;

  public IncompleteConversionalStateException() {
    super();
  }//IncompleteConversionalStateException

  /**
   * orderBooks passes a short key here, error_no_address or error_no_creditcard, not readable
   * text.
   */
  public IncompleteConversionalStateException(String message) {
    super(message);
  }//IncompleteConversionalStateException
  
}//class
