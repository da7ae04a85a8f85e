/*
 * Tag handler that creates InputExpiration components and passes on its value attribute as either
 * a literal or a bound value expression.
 */
package org.dordalor.view.component;

import javax.el.ValueExpression;
import javax.faces.component.UIComponent;
import javax.faces.webapp.UIComponentELTag;

/**
 * Tag implementation for InputExpiration.
 */
public class InputExpirationTag extends UIComponentELTag {

    private ValueExpression value;

    /**
     * @see javax.faces.webapp.UIComponentTag#getComponentType()
     */
    public String getComponentType() {
        return InputExpiration.COMPONENT_TYPE;
    }

    /**
     * @see javax.faces.webapp.UIComponentTag#getRendererType()
     */
    public String getRendererType() {
        return null;
    }

    public void setValue(ValueExpression value) {
		this.value = value;
	}
    
    /**
     * @see javax.faces.webapp.UIComponentTag#setProperties(javax.faces.component.UIComponent)
     */
    public void setProperties(UIComponent component) {
        super.setProperties(component);
        // Literal text is stored as a plain attribute; anything else is bound so it is evaluated
        // against the model.
        if (value.isLiteralText()) {
        	component.getAttributes().put("value", value.getExpressionString());
        } else {
            component.setValueExpression("value", value);
        }
    }

	@Override
	public void release() {
		super.release();
		// Cleared so a reused tag instance does not carry the previous value.
		value = null;
	}
}
