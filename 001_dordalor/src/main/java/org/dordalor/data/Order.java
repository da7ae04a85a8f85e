/*
 * JPA entity for one book order, stored in BOOK_ORDER with its number, timestamp, total amount and
 * status. It owns its delivery address, credit card and line items: all three associations cascade
 * every operation and load eagerly. Persisting or merging an order therefore writes them too, and
 * an order handed to a remote or detached client already carries them. Status values are stored by
 * name.
 */
package org.dordalor.data;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * ORDER alone is a reserved word in SQL, so the table takes a distinct name.
 */
@Entity
@Table(name = "BOOK_ORDER")
public class Order implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * Processing state of a book order.
   */
  public enum Status { Open, Closed, Canceled }

  /**
   * Surrogate key, 0 until persisted, and separate from the order number below.
   */
  @Id
  @GeneratedValue
  @Column(name = "ORDER_ID")
  private long              orderId;

  /**
   * A wrapper type, so null means no number assigned yet; compare numbers with equals, as the
   * tests do, because == on Integer objects compares identity outside the small cached range.
   */
  @Column(name = "ORDER_NUMBER")
  private Integer           number;

  @Temporal(TemporalType.TIMESTAMP)
  @Column(name = "ORDER_DATE")
  private Date              date;

  @Column(name = "AMOUNT")
  private double            amount;

  /**
   * Stored as the constant's name, e.g. "Canceled", so renaming a constant orphans existing rows
   * while reordering the constants is harmless.
   */
  @Enumerated(EnumType.STRING)
  @Column(name = "STATUS")
  private Status            status;

  @OneToOne(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
  @JoinColumn(name = "ADDRESS_ID")
  private Address           address;

  @OneToOne(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
  @JoinColumn(name = "CREDIT_CARD_ID")
  private CreditCard        creditCard;

  /**
   * No mappedBy: the ORDER_ID foreign key lives in the line-item table and is maintained from this
   * side.
   */
  @OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER)
  @JoinColumn(name = "ORDER_ID")
  private List<LineItem>    items;

  /**
   * Leaves out address, card and items, so logging an order prints no card data and does not walk
   * the item list.
   */
  @Override
  public String toString() {
    StringBuilder buf = new StringBuilder();
    buf.append(" --- toString() of org.dordalor.data.Order ----------------------------------\n");
    buf.append("  order id <");buf.append(getOrderId());buf.append(">\n");
    buf.append("  number   <");buf.append(getNumber());buf.append(">\n");
    buf.append("  date     <");buf.append(getDate());buf.append(">\n");
    buf.append("  amount   <");buf.append(getAmount());buf.append(">\n");
    buf.append("  status   <");buf.append(getStatus());buf.append(">\n");
    buf.append(" -------------------------------------------------------------------------");
    return buf.toString();
  }//toString

  // getter

  public long getOrderId() { return orderId; }
  public Integer getNumber() { return number; }
  public Date getDate() { return date; }
  public double getAmount() { return amount; }
  public Status getStatus() { return status; }
  public Address getAddress() { return address; }
  public CreditCard getCreditCard() { return creditCard; }
  public List<LineItem> getItems() { return items; }

  // setter

  public void setOrderId(long orderId) { this.orderId = orderId; }
  public void setNumber(Integer number) { this.number = number; }
  public void setDate(Date date) { this.date = date; }
  public void setAmount(double amount) { this.amount = amount; }
  public void setStatus(Status status) { this.status = status; }
  public void setAddress(Address address) { this.address = address; }
  public void setCreditCard(CreditCard creditCard) { this.creditCard = creditCard; }
  public void setItems(List<LineItem> items) { this.items = items; }

}//class
