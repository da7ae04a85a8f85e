/*
 * JPA entity for a catalog book, mapped to table BOOK: a generated key, title, authors and
 * publisher as text, and a double price. Authors are a single free-text column rather than a
 * relation, so several names share one string. toString gives a framed multi-line dump for logs.
 */
package org.dordalor.data;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "BOOK")
public class Book implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Generated on persist; a book built in memory carries 0 until it is stored, so only stored
   * books can be found by id.
   */
  @Id
  @GeneratedValue
  @Column(name = "BOOK_ID")
  private long              bookId;

  @Column(name = "TITLE")
  private String            title;

  @Column(name = "AUTHORS")
  private String            authors;

  @Column(name = "PUBLISHER")
  private String            publisher;

  /**
   * A binary double: an amount such as 2 × 40.0 + 30.0 = 110.0 comes out exact, but sums of
   * fractions like 0.1 can round, and the tests compare amounts with a tolerance of 0.001.
   */
  @Column(name = "PRICE")
  private double            price;

  @Override
  public String toString() {
    // The order of the appends fixes the layout: a header rule, one bracketed line per field, then
    // a closing rule.
    StringBuilder buf = new StringBuilder();
    buf.append(" --- toString() of org.dordalor.data.Book -----------------------------------\n");
    buf.append("  book id   <");buf.append(getBookId());buf.append(">\n");
    buf.append("  title     <");buf.append(getTitle());buf.append(">\n");
    buf.append("  authors   <");buf.append(getAuthors());buf.append(">\n");
    buf.append("  publisher <");buf.append(getPublisher());buf.append(">\n");
    buf.append("  price     <");buf.append(getPrice());buf.append(">\n");
    buf.append(" -------------------------------------------------------------------------");
    return buf.toString();
  }//toString

  // getter

  public long getBookId() { return bookId; }
  public String getTitle() { return title; }
  public String getAuthors() { return authors; }
  public String getPublisher() { return publisher; }
  public double getPrice() { return price; }

  // setter

  public void setBookId(long bookId) { this.bookId = bookId; }
  public void setTitle(String title) { this.title = title; }
  public void setAuthors(String authors) { this.authors = authors; }
  public void setPublisher(String publisher) { this.publisher = publisher; }
  public void setPrice(double price) { this.price = price; }

}//class
