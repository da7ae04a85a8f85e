/*
 * JPA entity for the LINE_ITEM table: one ordered book and its quantity under a generated id.
 * OrderManagerBean.orderBooks sums quantity times the book's price over all items to get the
 * order's amount.
 */
package org.dordalor.data;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity
@Table(name = "LINE_ITEM")
public class LineItem implements Serializable {

  private static final long serialVersionUID = 1L;
  
  @Id
  @GeneratedValue
  @Column(name = "ITEM_ID")
  private long              itemId;
  
  /**
   * Many line items can point to the same Book row through the book_id foreign key.
   */
  @ManyToOne
  @JoinColumn(name = "book_id")
  private Book              book;
  
  /**
   * An Integer that may be null; orderBooks calls intValue on it, so a null quantity throws
   * NullPointerException there.
   */
  @Column(name = "QUANTITY")
  private Integer           quantity;
  
  @Override
  public String toString() {
    StringBuilder buf = new StringBuilder();
    buf.append(" --- toString() of org.dordalor.data.LineItem -------------------------------\n");
    buf.append("  item id  <");buf.append(getItemId());buf.append(">\n");
    // Unlike the other appends, this one calls toString directly, so it throws
    // NullPointerException when no book is set.
    buf.append("  book     <");buf.append(getBook().toString());buf.append(">\n");
    buf.append("  quantity <");buf.append(getQuantity());buf.append(">\n");
    buf.append(" -------------------------------------------------------------------------");
    return buf.toString();
  }//toString
  
  // getter and setter
  
  public long getItemId() { return itemId; }
  public void setItemId(long itemId) { this.itemId = itemId; }
  public Book getBook() { return book; }
  public void setBook(Book book) { this.book = book; }
  public Integer getQuantity() { return quantity; }
  public void setQuantity(Integer quantity) { this.quantity = quantity; }

}//class
