package org.dordalor.model;

import java.util.List;

import javax.ejb.Local;

import org.dordalor.data.Book;
import org.dordalor.exception.BookNotFoundException;

/**
 * Local business interface offering searches on the book catalog.
 */
@Local
public interface CatalogManagerLocal {

  /**
   * Lookup a book from database.
   * 
   * @param bookId - book id!
   */
  public Book lookupBook(long bookId) throws BookNotFoundException;

  /**
   * Search the book catalog for the given parameters.
   * Either one or more parameters may be given to the method to be successfully processed.
   * 
   * @param title - book's title!
   * @param author - book's author!
   * @param publisher - book's publisher!
   * @return List<Book> - e-book!
   */
  public List<Book> searchBooks(String title, String author, String publisher);
  
}//interface
