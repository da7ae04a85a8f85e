/*
 * JPA entity for the CREDIT_CARD table that holds a card's type, number and expiration date under
 * a generated id. It has plain getters and setters and a toString that prints one field per line.
 * OrderManagerBean.setCreditCard checks the expiration before storing a card, and orderBooks
 * copies the card into an Order.
 */
package org.dordalor.data;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.apache.log4j.Logger;

@Entity
@Table(name = "CREDIT_CARD")
public class CreditCard implements Serializable {

  private static final long serialVersionUID = 1L;
  private static Logger     LOG              = Logger.getLogger(CreditCard.class);

  /**
   * The provider assigns the id when the entity is persisted; until then the primitive long keeps
   * its default of 0.
   */
  @Id
  @GeneratedValue
  @Column(name = "CREDIT_CARD_ID")
  private long              creditcardId;

  @Column(name = "TYPE")
  private String            type;

  @Column(name = "NUMBER")
  private String            number;

  /**
   * setCreditCard adds one month to this date and rejects the card if the result lies before the
   * current time.
   */
  @Column(name = "EXPIRATION")
  private Date              expiration;

  @Override
  public String toString() {
    // Each value sits between angle brackets on its own line; a null field prints as "null"
    // because StringBuilder.append accepts null.
    StringBuilder buf = new StringBuilder();
    buf.append(" --- toString() of org.dordalor.data.CreditCard -----------------------------\n");
    buf.append("  creditcard id <");buf.append(getCreditcardId());buf.append(">\n");
    buf.append("  type          <");buf.append(getType());buf.append(">\n");
    buf.append("  number        <");buf.append(getNumber());buf.append(">\n");
    buf.append("  expiration    <");buf.append(getExpiration());buf.append(">\n");
    buf.append(" -------------------------------------------------------------------------");
    return buf.toString();
  }//toString

  // getter
  
  public long getCreditcardId() { return creditcardId; }
  public String getType() { return type; }
  public String getNumber() { return number; }
  public Date getExpiration() { return expiration; }
  
  // setter
  
  public void setCreditcardId(long creditcardId) { this.creditcardId = creditcardId; }
  public void setType(String type) { this.type = type; }
  public void setNumber(String number) { this.number = number; }
  public void setExpiration(Date expiration) { this.expiration = expiration; }

}//class
