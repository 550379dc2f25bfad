/*
 * Sends text either to a print stream or to a Swing text area, and can also update a progress bar
 * and a status label. Swing components are changed only through SwingUtilities.invokeLater, so
 * callers on worker threads can report progress. The stream path prints at once on the calling
 * thread.
 */
package ar.com.lanrilix.j2se.utiles;

import java.io.PrintStream;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class TuboDeDatos {

	private JProgressBar barraProgreso = null;
	private PrintStream salidaStream = null;
	private JTextArea salidaJText = null;
	private JLabel label = null;

	public TuboDeDatos(PrintStream salida, JProgressBar barraProgreso, JLabel label) {
		salidaStream = salida;
		this.barraProgreso = barraProgreso;
		this.label = label;
	}

	public TuboDeDatos(PrintStream salida) {
		this(salida, null, null);
	}

	public TuboDeDatos(JTextArea salida, JProgressBar barraProgreso, JLabel label) {
		salidaJText = salida;
		this.barraProgreso = barraProgreso;
		this.label = label;
	}

	public TuboDeDatos(JTextArea salida) {
		this(salida, null, null);
	}

	/**
	 * With zeros and an empty caption, any attached label is cleared and the bar gets maximum 0.
	 */
	public void putDato(String dato) {
		putDato(dato, 0, 0, "");
	}

	public void putDato(final String dato, final int actual, final int total, final String cartel) {
		if (label != null) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					label.setText(cartel);
				}
			});
		}
		if (barraProgreso != null) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					barraProgreso.setMinimum(1);
					barraProgreso.setMaximum(total);
					barraProgreso.setValue(actual);
				}
			});
		}
		// The stream is used only when no text area was given. Blank or whitespace-only data is
		// dropped for the text area but still printed to a stream.
		if (salidaJText == null) {
			salidaStream.println(dato);
		} else if (!dato.trim().equals("")) {
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					salidaJText.append(dato + "\n");
				}
			});
		}
	}
}
