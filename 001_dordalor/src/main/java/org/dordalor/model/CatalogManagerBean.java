package org.dordalor.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.dordalor.data.Book;
import org.dordalor.exception.BookNotFoundException;

/**
 * EJB stateless session bean to manage/search the book catalog.
 * 
 * The following business methods are offered:
 * <ul>
 *  <li><code>lookupBook</code> - to lookup a book by given book id</li>
 *  <li><code>searchBooks</code> - to search book by given author, title and/or publisher</li>
 *  <li><code>loadBooks</code> - to persist a list of books</li>
 * </ul>
 */
@Stateless
public class CatalogManagerBean implements CatalogManagerLocal, CatalogManagerRemote {

  private transient Logger     LOG = Logger.getLogger(CatalogManagerBean.class);

  @PersistenceContext(unitName = "bookstore")
  private EntityManager em;

  /**
   * Lookup a book from database.
   * 
   * @param bookId - book id!
   */
  @Override
  public Book lookupBook(long bookId) throws BookNotFoundException {
    Book book = em.find(Book.class, bookId);
    if (book == null) {
      throw new BookNotFoundException();
    }//if
    return book;
  }//lookupBook

  /**
   * Search the book catalog for the given parameters.
   * Either one or more parameters may be given to the method to be successfully processed.
   * 
   * @param title - book's title!
   * @param author - book's author!
   * @param publisher - book's publisher!
   */
  @Override
  public List<Book> searchBooks(String title, String author, String publisher) {

    // create all parts of the queryString
    List<Book> resultList = new ArrayList<Book>();
    // Keys are entity field names and are pasted into the query text, so they must stay fixed
    // literals. Only the values are bound as parameters.
    Map<String, String> tokens = new HashMap<String, String>();
    // Null or blank criteria are ignored. Values are lowercased but not trimmed, so surrounding
    // spaces take part in the match.
    if (title != null && title.trim().length() > 0) {
      tokens.put("title", title.toLowerCase());
    }
    if (author != null && author.trim().length() > 0) {
      // The entity field searched is named authors.
      tokens.put("authors", author.toLowerCase());
    }
    if (publisher != null && publisher.trim().length() > 0) {
      tokens.put("publisher", publisher.toLowerCase());
    }
    // With no criteria the result is an empty list, not the whole catalog.
    if (tokens.size() == 0) {
      return resultList;
    }//if

    // prepare the queryString, each field is bound as named parameter
    StringBuilder query = new StringBuilder("from Book b where ");
    // HashMap order varies between runs. That does not matter, because every condition is joined
    // by and.
    for (String field : tokens.keySet()) {
      query.append("lower(b." + field + ")");
      query.append(" like ");
      query.append(":" + field + " ");
      query.append("and ");
    }//for
    // Drops the trailing "and " (4 chars). For example, "... like :title and " becomes "... like
    // :title ".
    String queryString = query.substring(0, query.length() - 4);
    if (LOG.isInfoEnabled()) {
      LOG.info("queryString is: <" + queryString + ">");
    }//if

    // get the result the list
    Query jpaQuery = em.createQuery(queryString);
    for (String field : tokens.keySet()) {
      // Wrapping in % gives a substring match. A % or _ in the input also acts as a wildcard.
      jpaQuery.setParameter(field, "%" + tokens.get(field) + "%");
    }//for
    List queryList = jpaQuery.getResultList();
    for (Object row : queryList) {
      resultList.add((Book) row);
    }//for

    return resultList;
  }//searchBooks

  /**
   * Each list item is persisted through EntityManager.
   * 
   * @param list - eBooks!
   */
  @Override
  public void loadBooks(List<Book> list) {
    // All books are persisted in the caller's transaction; a null list throws at once.
    for (Iterator iter = list.iterator(); iter.hasNext();) {
      Book book = (Book) iter.next();
      em.persist(book);
      if (LOG.isDebugEnabled()) {
        LOG.debug(book.toString());
      }//if
    }//for
  }//loadBooks

}//class
