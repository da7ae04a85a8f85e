/*
 * Renders an expiration date as two HTML select lists, one for the year and one for the month, and
 * turns the posted pair back into a Date. encodeBegin writes both lists itself and preselects the
 * year and month of the current value, or of today when the value is null. decode reads the same
 * two request parameters, named from the client id plus ":year" and ":month", and submits the
 * first day of that month.
 */
package org.dordalor.view.component;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;

import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

/**
 * 有効期限入力コンポーネント.
 *
 */
public class InputExpiration extends UIInput {
	public static final String COMPONENT_TYPE = "InputExpiration";

	public InputExpiration() {
		// A null renderer type makes this component do its own encoding and decoding.
		this.setRendererType(null);
	}

	/** 
	 * {@inheritDoc}
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void encodeBegin(FacesContext context) throws IOException {
		Calendar calendar = new GregorianCalendar();
		if (this.getValue() != null) {
			calendar.setTime((Date)this.getValue());
		}
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so 1 is added to match the option values 1 to 12.
		int month = calendar.get(Calendar.MONTH) + 1;
		String id = this.getClientId(context);
		ResponseWriter writer = context.getResponseWriter();
		writer.startElement("select", this);
		writer.writeAttribute("name", id + ":year", null);
		// Ten years are offered, starting at the selected one: a value in year Y lists Y to Y+9,
		// so no earlier year can be chosen.
		for (int value = year; value < year + 10; value++) {
			writer.startElement("option", this);
			writer.writeAttribute("value", value, null);
			if (value == year) {
				writer.writeAttribute("selected", "true", null);
			}
			writer.writeText(String.format("%04d", value), null);
			writer.endElement("option");
		}
		writer.endElement("select");

		writer.writeText(" ", null);

		writer.startElement("select", this);
		writer.writeAttribute("name", id + ":month", null);
		for (int value = 1; value <= 12; value++) {
			writer.startElement("option", this);
			writer.writeAttribute("value", value, null);
			if (value == month) {
				writer.writeAttribute("selected", "true", null);
			}
			writer.writeText(String.format("%02d", value), null);
			writer.endElement("option");
		}
		writer.endElement("select");
	}

	/** 
	 * {@inheritDoc}
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void decode(FacesContext context) {
		String id = this.getClientId(context);
		Map<String, String> map = context.getExternalContext().getRequestParameterMap();
		int year = Integer.parseInt(map.get(id + ":year"));
		int month = Integer.parseInt(map.get(id + ":month"));
		// The month is shifted back to Calendar's 0-based form and the day is fixed at 1, so the
		// result is midnight on the first of the month in the default time zone.
		Calendar calendar = new GregorianCalendar(year, month - 1, 1);
		this.setSubmittedValue(calendar.getTime());
	}
}
