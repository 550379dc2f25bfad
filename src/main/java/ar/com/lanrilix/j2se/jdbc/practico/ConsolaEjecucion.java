package ar.com.lanrilix.j2se.jdbc.practico;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Muestra la salida del proceso de generación de los datos.
 * 
 */
public class ConsolaEjecucion extends JFrame {

	private JPanel jContentPane = null;

	private JScrollPane jScrollPane = null;

	private JTextArea display = null;

	private JProgressBar barraProgreso = null;

	/**
	 * Parent window, disabled while this console is active. It must not be null.
	 */
	JFrame frame = null;

	/**
	 * @param frame Frame padre de esta ventana.
	 */
	public ConsolaEjecucion(JFrame frame) {
		super();
		this.frame = frame;
		initialize();

	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setSize(413, 500);
		this.setContentPane(getJContentPane());
		this.setTitle("Consola");
		// The window is hidden rather than disposed, so the text and progress bar keep their
		// state.
		this.setDefaultCloseOperation(javax.swing.JFrame.HIDE_ON_CLOSE);
		// This gives a modal-like effect: the parent is disabled while the console has focus and
		// is re-enabled when the console loses it.
		this.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowDeactivated(java.awt.event.WindowEvent e) {
				frame.setEnabled(true);
				frame.requestFocus();
			}

			public void windowActivated(java.awt.event.WindowEvent e) {
				frame.setEnabled(false);
			}
		});
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = new JPanel();
			jContentPane.setLayout(new BorderLayout());
			jContentPane.add(getJScrollPane(), BorderLayout.CENTER);
			// The progress bar sits on top, and the text area takes the remaining space.
			jContentPane.add(getBarraProgreso(), BorderLayout.NORTH);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jScrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setViewportView(getDisplay());
		}
		return jScrollPane;
	}

	/**
	 * This method initializes display
	 * 
	 * @return javax.swing.JTextArea
	 */
	public JTextArea getDisplay() {
		if (display == null) {
			display = new JTextArea();
			display.setEditable(false);
			display.setWrapStyleWord(true);
			display.setLineWrap(true);
		}
		return display;
	}

	/**
	 * This method initializes barraProgreso
	 * 
	 * @return javax.swing.JProgressBar
	 */
	public JProgressBar getBarraProgreso() {
		if (barraProgreso == null) {
			barraProgreso = new JProgressBar();
		}
		return barraProgreso;
	}
}
