package org.dordalor.view.component;

import javax.el.ValueExpression;
import javax.faces.application.Application;
import javax.faces.context.FacesContext;
import javax.faces.validator.Validator;
import javax.faces.webapp.ValidatorELTag;
import javax.servlet.jsp.JspException;

public class RegexValidatorTag extends ValidatorELTag {

	private static final long serialVersionUID = 1L;

	private ValueExpression pattern;

	@Override
	protected Validator createValidator() throws JspException {
		FacesContext context = FacesContext.getCurrentInstance();
		Application app = context.getApplication();
		RegexValidator validator = (RegexValidator) app
				.createValidator("RegexValidator");
		// A literal pattern is passed as written, so no EL evaluation happens; otherwise the
		// expression is evaluated once here, when the validator is created. pattern must be set
		// before this runs.
		if (pattern.isLiteralText()) {
			validator.setPattern(pattern.getExpressionString());
		} else {
			validator.setPattern((String) pattern.getValue(context
					.getELContext()));
		}
		return validator;
	}

	public void setPattern(ValueExpression pattern) {
		this.pattern = pattern;
	}

	@Override
	public void release() {
		super.release();
		// Tag handlers may be pooled, so the pattern is cleared to keep it from carrying over to
		// the next use.
		pattern = null;
	}

}
