/*
 * Turns an order status into display text through getText keys, while the reverse direction hands
 * back the submitted string unchanged.
 */
package org.dordalor.view;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

import org.apache.log4j.Logger;
import org.dordalor.common.BaseBean;
import org.dordalor.data.Order;

public class StatusConverter extends BaseBean implements Converter{

	private static final long serialVersionUID = 1L;
	 private static Logger LOG = Logger.getLogger(StatusConverter.class);
    
	public Object getAsObject (FacesContext context, UIComponent component, String str) throws ConverterException {
		// No parsing back to Order.Status is done; the raw string becomes the value.
		return str;
	}

	public String getAsString (FacesContext context, UIComponent component, Object obj) throws ConverterException {
		// Null and any object that is not a status skip to the unknown text at the end.
		if (null != obj && obj instanceof Order.Status){
			Order.Status status = (Order.Status)obj;
			if (status.equals (Order.Status.Open))
				return getText ("confirmation_status_1", "txt");
			if (status.equals (Order.Status.Closed))
				return getText ("confirmation_status_2", "txt");
			if (status.equals (Order.Status.Canceled))
				return getText ("confirmation_status_3", "txt");
			// A status other than the three checked is logged and also shown as unknown.
			LOG.error("unknow order status!");
			return getText ("confirmation_unknown", "txt");
		}
		LOG.error("unknow order status!");
		return getText ("confirmation_unknown", "txt");
	}

}
