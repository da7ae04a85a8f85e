package org.dordalor.view;

import org.dordalor.common.BaseBean;
import org.dordalor.data.Address;

/**
 * JSF Managed Bean holding the address entered on the order page
 */
public class AddressBean extends BaseBean {
	private static final long serialVersionUID = 1L;

	private String name;
	private String street;
	private String zip;
	private String city;

	/**
	 * get address
	 * 
	 * @return the entered address, or null while any of its fields is empty, so the order is incomplete
	 */
	public Address getAddress () {
		// All four fields must be filled. Whitespace alone counts as empty. Each call builds a new
		// Address.
		if (isEmpty (name) || isEmpty (street) || isEmpty (zip) || isEmpty (city)) {
			return null;
		}
		Address address = new Address ();
		address.setName (name);
		address.setStreet (street);
		address.setZip (zip);
		address.setCity (city);
		return address;
	}

	/**
	 * start afresh
	 */
	public void reset () {
		name = null;
		street = null;
		zip = null;
		city = null;
	}

	private boolean isEmpty (String value) {
		return null == value || value.trim ().length () == 0;
	}

	public String getName () { return name; }
	public void setName (String name) { this.name = name; }
	public String getStreet () { return street; }
	public void setStreet (String street) { this.street = street; }
	public String getZip () { return zip; }
	public void setZip (String zip) { this.zip = zip; }
	public String getCity () { return city; }
	public void setCity (String city) { this.city = city; }
}
