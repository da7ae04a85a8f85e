package org.dordalor.model;

import java.util.List;

import javax.ejb.Remote;

import org.dordalor.data.Book;

/**
 * Remote interface offering to load the catalog with books.
 */
@Remote
public interface CatalogManagerRemote {

  /**
   * Provides a list of available books to be persisted on database.
   * 
   * @param list - list of books!
   */
  public void loadBooks(List<Book> list);

}//interface
