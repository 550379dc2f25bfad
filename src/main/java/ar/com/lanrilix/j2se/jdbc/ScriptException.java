/*
 * Checked exception carrying only a message, thrown by EjecutarScript when a script cannot run.
 */
package ar.com.lanrilix.j2se.jdbc;

public class ScriptException extends Exception {

	public ScriptException(String msg) {
		super(msg);
	}

}
