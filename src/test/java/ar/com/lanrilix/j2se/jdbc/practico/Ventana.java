package ar.com.lanrilix.j2se.jdbc.practico;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * The program's window, started by its main as a user does, driven from the tests.
 */
class Ventana implements AutoCloseable {

	final CrearPoblarBDPractico frame;

	Ventana() throws Exception {
		CrearPoblarBDPractico.main(new String[] { "scripts" });
		frame = edt(() -> (CrearPoblarBDPractico) Arrays.stream(Frame.getFrames())
				.filter(f -> f instanceof CrearPoblarBDPractico && f.isVisible()).reduce((a, b) -> b).get());
	}

	/** Components of a type, in the order they were added. */
	<T extends Component> List<T> todos(Class<T> tipo) {
		return todos(frame.getContentPane(), tipo);
	}

	static <T extends Component> List<T> todos(Container c, Class<T> tipo) {
		List<T> result = new ArrayList<>();
		juntar(c, tipo, result);
		return result;
	}

	private static <T extends Component> void juntar(Container c, Class<T> tipo, List<T> result) {
		for (Component hijo : c.getComponents()) {
			if (tipo.isInstance(hijo))
				result.add(tipo.cast(hijo));
			if (hijo instanceof Container)
				juntar((Container) hijo, tipo, result);
		}
	}

	void motor(String motor) throws Exception {
		edt(() -> {
			todos(JComboBox.class).get(0).setSelectedItem(motor);
			return null;
		});
	}

	AbstractButton boton(String texto) {
		return todos(AbstractButton.class).stream().filter(b -> b.getText().equals(texto)).findFirst().get();
	}

	void click(String texto) throws Exception {
		edt(() -> {
			boton(texto).doClick();
			return null;
		});
	}

	/** Clicks a button that opens a modal dialog, without waiting for it, and returns the dialog once shown. */
	JDialog dialogo(String texto) throws Exception {
		SwingUtilities.invokeLater(() -> boton(texto).doClick());
		for (int i = 0; i < 100; i++) {
			Optional<JDialog> d = edt(() -> Arrays.stream(Window.getWindows()).filter(w -> w instanceof JDialog && w.isVisible())
					.map(w -> (JDialog) w).findFirst());
			if (d.isPresent())
				return d.get();
			Thread.sleep(100);
		}
		throw new AssertionError("No dialog after " + texto);
	}

	/** Delivers the text to the field as typed keys, one KEY_TYPED event a character, and waits for what they queue. */
	static void teclear(JTextField campo, String texto) throws Exception {
		edt(() -> {
			for (char c : texto.toCharArray())
				campo.dispatchEvent(new KeyEvent(campo, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c));
			return null;
		});
		edt(() -> null);
	}

	/** Clicks Iniciar! and returns what the console shows once the run ends. */
	String iniciar() throws Exception {
		click("Iniciar!");
		return edt(() -> frame.consola.getDisplay().getText());
	}

	@Override
	public void close() throws Exception {
		edt(() -> {
			frame.consola.dispose();
			frame.dispose();
			return null;
		});
	}

	static <T> T edt(Callable<T> tarea) throws Exception {
		List<T> result = new ArrayList<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.add(tarea.call());
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		return result.get(0);
	}
}
