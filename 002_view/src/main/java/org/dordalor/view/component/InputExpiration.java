/*
 * Renders an expiration date as a year select and a month select, and turns the submitted pair
 * back into a Date for the first day of that month. encodeBegin names the fields clientId +
 * ":year" and clientId + ":month", and decode reads the same request parameters, so the two names
 * must stay in step.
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

public class InputExpiration
  extends UIInput
{
    public static final String COMPONENT_TYPE = "InputExpiration";

    /**
     * Default constructor
     */
    public InputExpiration() {
        // A null renderer type makes the component encode and decode itself.
        setRendererType(null);
    }

    public void encodeBegin(FacesContext context)
    	throws IOException
    {
	    // With no value, the calendar holds the current date, so the current year and month are
	    // preselected.
	    Calendar calendar = new GregorianCalendar();
	    if(getValue() != null) {
	    	calendar.setTime((Date)getValue());
	    }
	    int year = calendar.get(Calendar.YEAR);
	    // Calendar.MONTH counts from zero, so adding one gives option values 1 to 12; for example,
	    // index 2 becomes 3.
	    int month = calendar.get(Calendar.MONTH) + 1;
        String clientId = getClientId(context);
        ResponseWriter writer = context.getResponseWriter();

        // year
        writer.startElement("select", this);
        writer.writeAttribute("name", clientId + ":year", null);
        // Offers ten years starting at the value's year: year Y lists Y through Y+9, never earlier
        // years.
        for(int value = year; value < year+10; ++value){
	        writer.startElement("option", this);
	        writer.writeAttribute("value", value, null);
	        if (value == year) writer.writeAttribute("selected", "true", null);
	        writer.writeText(String.format("%04d", value), null);
	        writer.endElement("option");
        }
        writer.endElement("select");
        writer.writeText(" ", null);
        // month
        writer.startElement("select", this);
        writer.writeAttribute("name", clientId + ":month", null);
        for(int value = 1; value <= 12; ++value){
	        writer.startElement("option", this);
	        writer.writeAttribute("value", value, null);
	        if (value == month) writer.writeAttribute("selected", "true", null);
	        writer.writeText(String.format("%02d", value), null);
	        writer.endElement("option");
        }
        writer.endElement("select");
    }

  public void decode(FacesContext context) {
        String clientId = getClientId(context);
        Map map = context.getExternalContext().getRequestParameterMap();
        // parseInt throws NumberFormatException if either parameter is absent or not numeric.
        int year = Integer.parseInt((String)map.get(clientId + ":year"));
        int month = Integer.parseInt((String)map.get(clientId + ":month"));
        // Subtracting one makes the month zero-based again, and day 1 with no time fields gives
        // midnight on the first of the chosen month.
        Calendar calendar = new GregorianCalendar(year, month-1, 1);
        setSubmittedValue(calendar.getTime());
  }

}
