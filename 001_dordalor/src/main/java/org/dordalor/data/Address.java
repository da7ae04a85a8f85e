/*
 * JPA entity for a postal address, mapped to table ADDRESS, with a generated key and four text
 * columns. Order holds one through its ADDRESS_ID join column with cascade ALL, so an address is
 * stored, merged and removed together with its order. toString renders the values as a framed,
 * multi-line block for logging. Nothing here validates, so any text field may be null or empty.
 */
package org.dordalor.data;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "ADDRESS")
public class Address implements Serializable {

  private static final long serialVersionUID = 1L;

  /**
   * The provider assigns the key when the entity is persisted; until then the primitive holds 0,
   * so 0 marks an address not yet stored.
   */
  @Id
  @GeneratedValue
  @Column(name = "ADDRESS_ID")
  private long              addressId;

  @Column(name = "NAME")
  private String            name;

  @Column(name = "STREET")
  private String            street;

  @Column(name = "ZIP")
  private String            zip;

  @Column(name = "CITY")
  private String            city;

  @Override
  public String toString() {
    // Each value sits in angle brackets, so an empty string shows as <> and a null field as
    // <null>, which StringBuilder appends for a null reference.
    StringBuilder buf = new StringBuilder();
    buf.append(" --- toString() of org.dordalor.data.Address --------------------------------\n");
    buf.append("  address id <");buf.append(getAddressId());buf.append(">\n");
    buf.append("  name       <");buf.append(getName());buf.append(">\n");
    buf.append("  street     <");buf.append(getStreet());buf.append(">\n");
    buf.append("  zip        <");buf.append(getZip());buf.append(">\n");
    buf.append("  city       <");buf.append(getCity());buf.append(">\n");
    buf.append(" -------------------------------------------------------------------------");
    return buf.toString();
  }//toString

  // getter

  public long getAddressId() { return addressId; }
  public String getName() { return name; }
  public String getStreet() { return street; }
  public String getZip() { return zip; }
  public String getCity() { return city; }

  // setter

  public void setAddressId(long addressId) { this.addressId = addressId; }
  public void setName(String name) { this.name = name; }
  public void setStreet(String street) { this.street = street; }
  public void setZip(String zip) { this.zip = zip; }
  public void setCity(String city) { this.city = city; }

}//class
